/*
 * Shows a bottom-anchored dialog that shares a ShareInfo through WeChat, WeChat Moments or QQ, or
 * copies its link. Callers must open it through show(activity, shareInfo), which stores both
 * values before adding the fragment. onStart then moves the dialog to the bottom and binds the
 * buttons. Each share button sets the target on the stored ShareInfo, passes it to ShareHelper and
 * closes the dialog.
 */
package com.galdero.tryq.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.galdero.tryq.R
import com.galdero.tryq.helper.ShareHelper
import com.galdero.tryq.model.ShareInfo
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.utils.DialogUtil

/**
 * 分享Dialog
 *
 */
class ShareDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_share, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses the BottomDialog style, and the !! means it must only be built while the
        // fragment is attached to an activity.
        return Dialog(getActivity()!!, R.style.BottomDialog)
    }

    private lateinit var mShareInfo: ShareInfo
    private lateinit var activity: RxAppCompatActivity
    /**
     * Both fields are set before the visibility check, so calling this again while the dialog is
     * showing still swaps the share info.
     */
    fun show(activity: RxAppCompatActivity,shareInfo: ShareInfo) {
        mShareInfo = shareInfo
        this.activity = activity
        if (isVisible) return
        super.show(activity.supportFragmentManager, "login")
    }

    override fun onStart() {
        super.onStart()
        // A dialog that the system restores has no share info to share, as ShareInfo is not saved,
        // so it closes.
        if (!::mShareInfo.isInitialized) {
            dismiss()
            return
        }
        DialogUtil.setDialogBottom(dialog!!)
        // This runs on every onStart, so the listeners are bound again each time the dialog comes
        // back.
        initDialogView()
    }

    /**
     * 视图 初始化
     */
    private fun initDialogView() {
        //微信
        dialog?.findViewById<View>(R.id.btnWeChat) ?. let {
            it.setOnClickDelay {
                // This changes shareMedia on the same ShareInfo object the caller passed in.
                mShareInfo.shareMedia = SHARE_MEDIA.WEIXIN
                ShareHelper.share(activity as Activity, mShareInfo,{})
                dismiss() }
        }
        //微信朋友圈
        dialog?.findViewById<View>(R.id.btnWeChatC) ?. let {
            it.setOnClickDelay {
                mShareInfo.shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
                ShareHelper.share(activity as Activity, mShareInfo,{})
                dismiss() }
        }
        //QQ
        dialog?.findViewById<View>(R.id.layout_qq) ?. let {
            it.setOnClickDelay {
                mShareInfo.shareMedia = SHARE_MEDIA.QQ
                ShareHelper.share(activity as Activity, mShareInfo,{})
                dismiss() }
        }
        //复制链接
        dialog?.findViewById<View>(R.id.layout_link) ?. let {
            // Copying the link sends nothing through ShareHelper.
            it.setOnClickDelay { OtherUtil.copyStr(mShareInfo.url);dismiss() }
        }

        //取消
        dialog?.findViewById<View>(R.id.btnCancel) ?. let {
            // Cancel uses a plain listener, not the delayed one.
            it.setOnClickListener { dismiss() }
        }
    }

    private fun shareSucNet() {

    }
}
