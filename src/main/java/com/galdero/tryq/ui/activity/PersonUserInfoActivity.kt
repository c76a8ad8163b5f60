/*
 * Lets the user change their avatar and nickname. A picked image is uploaded through
 * QiniuOssManager and must pass its checkYellow step before it becomes the pending avatar.
 * mCurrentAvatarUrl links the steps: initData fills it from App.mCurrentUser, a passing check
 * replaces it with the upload key, and commit sends it to updateUserInfo together with the
 * nickname. Any upload still running is cancelled in onDestroy.
 */
package com.galdero.tryq.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.hx.base.model.BaseConstants
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.PicSelHelper
import com.galdero.tryq.helper.QiniuOssManager
import com.galdero.tryq.helper.SimpleOnFileUploadListener
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.selEnd
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast

import kotlinx.android.synthetic.main.activity_person_user_info.*

class PersonUserInfoActivity : BaseTitleActivity() {

    // Request code passed to PicSelHelper.selAvatar and matched in onActivityResult to recognise
    // the picker's result.
    private val REQUEST_SELECT_PIC = 1

    // Sent as "avatar" on commit. It holds the stored avatar value, or the bare upload key without
    // IMG_PRE_URL once a check has passed.
    private var mCurrentAvatarUrl: String = ""

    override fun getContentId() = R.layout.activity_person_user_info

    override fun initView(savedInstanceState: Bundle?) {
        layout_sel_avatar.setOnClickListener {
            PicSelHelper.selAvatar(this, null, REQUEST_SELECT_PIC)
        }

        btn_confirm.setOnClickDelay {
            commit()
        }
    }

    override fun initData() {
        // Without a current user, both the avatar and the nickname fall back to empty strings.
        mCurrentAvatarUrl = App.mCurrentUser?.avatar ?: ""
        loadAvatar(iv_avatar, mCurrentAvatarUrl)

        et_username.setText(App.mCurrentUser?.nickName ?: "")
        et_username.selEnd()

        QiniuOssManager.loadToken { }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_SELECT_PIC) {
                // Only the first selected item is used. An empty result list gives null, so
                // nothing is uploaded.
                val result = PictureSelector.obtainMultipleResult(data).getOrNull(0)

                result?.let {
                    OtherUtil.getPath(result)

                    uploadImg(result)
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    private fun uploadImg(localMedia: LocalMedia) {
        val path = OtherUtil.getPath(localMedia)

        QiniuOssManager.upload(path, object : SimpleOnFileUploadListener() {
            override fun onSuccess(key: String) {
                // An empty key is ignored, so the pending avatar stays unchanged.
                if (key.isNotEmpty()) {
                    checkYellow(key)
                }
            }
        })
    }

    // The uploaded image is only taken as the new avatar if it passes the content check
    private fun checkYellow(key: String) {
        // The check and the preview use the full URL, for example key "a.jpg" becomes IMG_PRE_URL
        // + "a.jpg", while the field keeps only the key.
        val fullPath = BaseConstants.IMG_PRE_URL + key
        QiniuOssManager.checkYellow(fullPath) {
            if (it) {
                mCurrentAvatarUrl = key
                loadAvatar(iv_avatar, fullPath)
            }
        }
    }


    private fun commit() {
        val map = HashMap<String, Any>()
        val nickName = et_username.text.toString()
        // Only an empty string is rejected, with the field's hint as the message. Whitespace still
        // passes, and no request is sent on rejection.
        if (nickName.isEmpty()) {
            toast(et_username.hint)
            return
        }
        map["avatar"] = mCurrentAvatarUrl
        map["nickName"] = nickName

        NetClient.api.updateUserInfo(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Any>>(this) {
                override fun success(data: RestResult<Any>) {
                    // On success the cached user is refreshed before the screen closes. A rejected
                    // result only shows the message and leaves the form open for another try.
                    if (data.isSuccess) {
                        toast(data.message)

                        UserHelper.refreshUserInfo()

                        finish()
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    override fun onDestroy() {
        // Cancels any upload still in progress so its callbacks are not started for a destroyed
        // screen.
        QiniuOssManager.cancelTask()
        super.onDestroy()
    }
}
