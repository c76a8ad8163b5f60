/*
 * Checks the server for a newer build and, when one exists, shows a dialog that downloads and
 * installs the APK. checkNewVersion compares the server versionCode with the installed one and
 * passes the model to showNewVersionDialog. The dialog's button starts FileDownLoad.downloadApk,
 * and the listener updates the button's text until the install. showLoading decides whether every
 * outcome is reported to the user or only the dialog appears.
 */
package com.galdero.tryq.helper

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.http.download.FileDownLoad
import com.galdero.tryq.http.download.FileDownloadListener
import com.galdero.tryq.model.VersionModel
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast

/**
 * APP更新apk
 */
object AppUpdateHelper {

	/**
	 * 检测新版本
	 */
	fun checkNewVersion(activity: RxAppCompatActivity, showLoading: Boolean = false) {
		NetClient.api.getNewVersion().compose(NetworkScheduler.compose())
			.bindToLifecycle(activity)
			.subscribe(object : NetResponse<RestResult<VersionModel>>(if (showLoading) activity else null) {
				override fun success(data: RestResult<VersionModel>) {
					if (data.isSuccess && data.data != null) {
						// A dialog appears only for a strictly higher code: server 12 against
						// installed 11 shows it, while 11 against 11 does not.
						if (data.data!!.versionCode.toInt() > AppUtils.getAppVersionCode()) {
							showNewVersionDialog(activity, data.data!!)
						} else {
							if (showLoading) toast(R.string.current_version_is_new) //当前版本已是最新
						}
					} else {
						// Without showLoading, server errors and failures are silent, so a
						// background check leaves no visible trace.
						if (showLoading) toast(data.message)
					}
				}

				override fun failure(statusCode: Int, errorModel: ErrorModel) {
					if (showLoading) toast(errorModel.message)
				}
			})
	}

	/**
	 * 显示更新Dialog
	 */
	fun showNewVersionDialog(activity: RxAppCompatActivity, model: VersionModel) {
		Dialog(activity, R.style.NormalDialog).apply {
			// A mandatory update cannot be dismissed by back, by an outside touch or by the exit
			// icon, which is hidden below.
			setCanceledOnTouchOutside(!model.isMust)
			setCancelable(!model.isMust)
			val mRootView = View.inflate(activity, R.layout.dialog_app_update, null)
			setContentView(mRootView)

			val exitLayout = mRootView.findViewById<ImageView>(R.id.layout_exit)
			exitLayout.setVisible(!model.isMust)
			exitLayout.setOnClickListener { dismiss() }
			val tvUpdateContent = mRootView.findViewById<TextView>(R.id.tv_update_content)
			val tvVersionName = mRootView.findViewById<TextView>(R.id.tv_version_name)
			val btnUpdate = mRootView.findViewById<Button>(R.id.btn_update)
			tvUpdateContent.text = if (null == model.updateContent) "" else model.updateContent!!
			tvVersionName.text = if (null == model.versionName) "" else model.versionName!!
			btnUpdate.setOnClickListener {
				// Disabling stops repeated taps from starting parallel downloads; onComplete
				// enables it again.
				btnUpdate.isEnabled = false
				btnUpdate.text = activity.getString(R.string.downloading_waiting)
				FileDownLoad.downloadApk(model, object : FileDownloadListener {
					override fun onProgress(progress: Long, total: Long) {
						// The percentage is rounded to a whole number: 512 of 2048 bytes gives
						// 25.0, shown as 25%.
						val progressLong = String.format("%.0f", progress.toFloat() / total.toFloat() * 100)
						// runOnUiThread lets listener callbacks change the button whatever thread
						// they arrive on.
						activity.runOnUiThread { btnUpdate.text = progressLong + "%" }
					}

					override fun onComplete(success: Boolean, filePath: String?) {
						activity.runOnUiThread {
							btnUpdate.isEnabled = true
							btnUpdate.text = activity.getString(R.string.download_and_install)
							// A failed download only resets the button, so the user can tap again.
							if (success) AppUtils.installApp(filePath)
						}
					}
				})
			}
			show()
		}
	}

}
