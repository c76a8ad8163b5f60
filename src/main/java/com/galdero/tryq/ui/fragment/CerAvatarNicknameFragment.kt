/*
 * Lets the user choose an avatar image and enter a nickname, both prefilled from the current user,
 * and hands them to a callback. A picked image is uploaded through QiniuOssManager, and its URL is
 * passed to checkYellow. Only when that check reports true is the stored avatar replaced and
 * shown. confirm requires both a non-empty avatar and a trimmed nickname before invoking the
 * listener set by setSuccessListener.
 */
package com.galdero.tryq.ui.fragment

import android.app.Activity
import android.content.Intent
import com.hx.base.model.BaseConstants
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.PicSelHelper
import com.galdero.tryq.helper.QiniuOssManager
import com.galdero.tryq.helper.SimpleOnFileUploadListener
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.base.BaseFragmentX
import kotlinx.android.synthetic.main.fragment_cer_avatar_nickname.*

class CerAvatarNicknameFragment : BaseFragmentX() {
    private var complete: ((String, String) -> Unit)? = null
    private val REQUEST_SELECT_PIC = 1
    // Starts as the current user's avatar from initData and later holds the upload key of an image
    // that passed the check; while it is empty, confirm refuses to proceed.
    private var mCurrentAvatarUrl = ""

    override fun getFragmentLayoutID(): Int = R.layout.fragment_cer_avatar_nickname

    override fun initView() {
        initClicks()
        // Requests an upload token when the view is set up, with an empty callback.
        QiniuOssManager.loadToken {}
    }

    private fun initClicks() {
        layout_sel_avatar.setOnClickListener {
            PicSelHelper.selAvatar(null, this, REQUEST_SELECT_PIC)
        }
        btn_certificate.setOnClickDelay { confirm() }
    }

    override fun initData() {
        App.mCurrentUser?.let {
            mCurrentAvatarUrl = it.avatar
            iv_avatar.loadAvatar(it.avatar)
            et_username.setText(it.nickName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_SELECT_PIC) {
                val select = PictureSelector.obtainMultipleResult(data)
                // Only the first selected item is used.
                val media = select[0]
                media?.let {
                    OtherUtil.getPath(media)
                    uploadImg(it)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun uploadImg(localMedia: LocalMedia) {
        val path = OtherUtil.getPath(localMedia)
        QiniuOssManager.upload(path, object : SimpleOnFileUploadListener() {
            override fun onSuccess(key: String) {
                // An empty key is ignored, so the previous avatar stays in place.
                if (key.isNotEmpty()) {
                    checkYellow(key)
                }
            }
        })
    }

    private fun checkYellow(key: String) {
        // The check and the preview use the full URL, but only the bare key is stored for confirm.
        val url = BaseConstants.IMG_PRE_URL + key
        QiniuOssManager.checkYellow(url) { b ->
            if (b) {
                mCurrentAvatarUrl = key
                iv_avatar.loadAvatar(url)
            }
        }
    }

    private fun confirm() {
        if (mCurrentAvatarUrl.isNullOrEmpty()) {
            toast(R.string.pls_sel_avatar)
            return
        }
        val username = et_username.text.toString().trim()
        if (username.isEmpty()) {
            // The field's hint text doubles as the error message.
            toast(et_username.hint)
            return
        }
        // Does nothing if no listener has been set.
        complete?.invoke(mCurrentAvatarUrl, username)
    }

    fun setSuccessListener(complete: (eare: String, name: String) -> Unit) {
        this.complete = complete
    }
}
