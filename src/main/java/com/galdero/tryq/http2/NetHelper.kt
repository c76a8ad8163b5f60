package com.galdero.tryq.http2

import android.app.Activity
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.http.LoadingDialog
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.toast
import kotlin.coroutines.cancellation.CancellationException

/**
 * Returns net's result, or null after toasting the error if it throws; cancellation is rethrown.
 * The dialog is dismissed on both paths, and is shown only with an activity and showDialog set.
 */
suspend fun <T> loadNetData(activity: Activity? = null, showDialog: Boolean = true, message: String = App.mContext.getString(R.string.loading), net: suspend () -> T?): T? {
    try {
        if (activity != null && showDialog) showLoading(activity, message)
        val t = net()
        dismissLoading(activity)
        return t
    } catch (c: CancellationException) {
        dismissLoading(activity)
        throw c
    } catch (t: Throwable) {
        val error = RestResult<T>(t)
        dismissLoading(activity)
        toast(error.message)
    }
    return null
}

private fun showLoading(activity: Activity?, message: String) {
    // Posted to the UI thread because this can be called from any coroutine context.
    activity?.runOnUiThread {
        LoadingDialog.show(activity, message)
    }
}

private fun dismissLoading(activity: Activity?) {
    activity?.runOnUiThread {
        LoadingDialog.cancel()
    }
}
