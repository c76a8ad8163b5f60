/*
 * Dismisses the given dialog once a reply returns a comment; a null result leaves the dialog open.
 */
package com.galdero.tryq.ui.activity

import android.app.Dialog
import com.galdero.tryq.model.TrendCommentModel

/**
 * 回复结束后关闭弹框外部类
 */
internal class DismissDialogOnReply(private val dialog: Dialog) :
    (TrendCommentModel?) -> Unit {
    override fun invoke(result: TrendCommentModel?) {
        if (result != null) {
            dialog.dismiss()
        }
    }
}
