/*
 * Lets the user pick an avatar picture, uploads it, and keeps its key only after
 * QiniuOssManager.checkYellow reports true for the uploaded URL. Control runs from the avatar area
 * through PicSelHelper.selAvatar to onActivityResult, then uploadImg, then checkYellow, which
 * stores the key in mCurrentAvatarUrl and shows the image. The next button hands that key to the
 * listener the host sets, so setOnNextStepListener must be called before an avatar can be
 * accepted.
 */
package com.galdero.tryq.ui.fragment

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.hx.base.model.BaseConstants
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.galdero.tryq.R
import com.galdero.tryq.helper.PicSelHelper
import com.galdero.tryq.helper.QiniuOssManager
import com.galdero.tryq.helper.SimpleOnFileUploadListener
import com.galdero.tryq.http.LoadingDialog
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.toast
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.ui.base.BaseFragmentX
import java.io.File

class FillInfoAvatarFragment : BaseFragmentX() {

    /**
     * Request code sent to the picker and matched in onActivityResult to recognise its result.
     */
    private val REQUEST_SELECT_PIC = 1

    /**
     * Being lateinit, tapping next with a stored avatar before setOnNextStepListener has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mNextStepListener: (avatar: String) -> Unit

    /**
     * Holds the upload key, not the full URL, and stays empty until checkYellow's callback reports
     * true.
     */
    private var mCurrentAvatarUrl = ""

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_fill_info_avatar
    }

    override fun initView() {

        initClicks()

        QiniuOssManager.loadToken {

        }

    }

    private fun initClicks() {

        view!!.findViewById<Button>(R.id.btn_next).setOnClickListener {
            if (mCurrentAvatarUrl.isEmpty()) {
                toast(R.string.pls_sel_avatar)
            } else {
                mNextStepListener(mCurrentAvatarUrl)
            }
        }

        view!!.findViewById<FrameLayout>(R.id.layout_sel_avatar).setOnClickListener {
            PicSelHelper.selAvatar(null, this, REQUEST_SELECT_PIC)
        }

    }

    override fun initData() {

    }

    fun setOnNextStepListener(click: (avatar: String) -> Unit) {
        mNextStepListener = click
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK, so a cancelled pick leaves the current avatar as it was.
        if (resultCode == -1 && data != null) {
            if (requestCode == REQUEST_SELECT_PIC) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Only the first selected item is used.
                val result = selectList[0]
                if (result != null) {
                    val mediaPath = OtherUtil.getPath(result)
                    val uri = Uri.fromFile(File(mediaPath))
                    uploadImg(result)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The loading dialog is closed on both outcomes; checkYellow runs only for a non-empty key
     * while the fragment is still added, because it calls requireContext, which throws once the
     * fragment is detached.
     */
    private fun uploadImg(localMedia: LocalMedia) {
        val mediaPath = OtherUtil.getPath(localMedia)
        LoadingDialog.show(requireContext(), getString(R.string.uploading))
        QiniuOssManager.upload(mediaPath, object : SimpleOnFileUploadListener() {
            override fun onSuccess(key: String) {
                LoadingDialog.cancel()
                if (key.isNotEmpty() && isAdded) {
                    checkYellow(key)
                }
            }

            override fun onError() {
                LoadingDialog.cancel()
            }
        })
    }

    /**
     * A false result leaves any earlier key and image in place, and the dialog opened here is
     * closed either way.
     */
    private fun checkYellow(key: String) {
        val url = BaseConstants.IMG_PRE_URL + key
        LoadingDialog.show(requireContext(), getString(R.string.checking))
        QiniuOssManager.checkYellow(url) {
            if (it) {
                mCurrentAvatarUrl = key
                // The view is accessed with safe calls because this callback may arrive after the
                // view is gone.
                view?.findViewById<ImageView>(R.id.iv_avatar)?.loadAvatar(url)
            }
            LoadingDialog.cancel()
        }
    }

}
