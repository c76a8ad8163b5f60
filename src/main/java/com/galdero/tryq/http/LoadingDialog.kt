/*
 * Keeps at most one loading dialog referenced app-wide. show builds a fresh Dialog from the
 * loading layout, cancel tears it down, and isShowing reports its state. show always calls cancel
 * first, so a second call replaces the earlier dialog instead of stacking another on screen.
 */
package com.galdero.tryq.http

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.galdero.tryq.R

object LoadingDialog {

    private var dialog: Dialog? = null
    private var tvMessage: TextView? = null

    fun show(context: Context, message: String?, canCancel: Boolean = true) {
        cancel()
        dialog = Dialog(context, R.style.NormalDialog)
        val view = View.inflate(context, R.layout.dialog_loading, null)
        tvMessage = view.findViewById(R.id.tv_message)
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            tvMessage?.text = message
        }
        dialog?.setCancelable(canCancel)
        dialog?.setCanceledOnTouchOutside(canCancel)
        dialog?.setContentView(view)
        dialog?.show()
    }

    fun show(context: Context) {
        show(context, null)
    }

    fun isShowing() : Boolean {
        return dialog?.isShowing ?: false
    }

    fun cancel() {
        if (dialog?.isShowing == true)
            dialog?.cancel()
        // References are cleared even when the dialog was not showing, so the view and its Context
        // are no longer held here.
        dialog = null
        tvMessage = null
    }

}
