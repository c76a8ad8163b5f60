/*
 * Shows short toasts through one cached Toast. The first call creates it, and later calls change
 * its text and show it again, so a new message replaces the current one. Null, zero or empty input
 * shows nothing.
 */
package com.galdero.tryq.other

import android.widget.Toast

import com.galdero.tryq.base.App

object ToastUtils {
    var mToast: Toast? = null
    /**
     * 显示toast
     * 加show
     * @param resId
     */
    fun showToast(resId: Int?) {
        if (resId == null || resId == 0) return
        val msg: String = App.mContext.getString(resId)
        showToast(msg)
    }

    /**
     * 显示toast
     * 加show
     * @param msg
     */
    fun showToast(msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        if (mToast == null) {
            mToast = Toast.makeText(App.mContext, msg, Toast.LENGTH_SHORT)
        } else mToast?.setText(msg)
        mToast?.show()
    }
}
