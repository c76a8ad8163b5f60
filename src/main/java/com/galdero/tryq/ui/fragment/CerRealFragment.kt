/*
 * Collects a name and ID number, asks the server for a signing URL, opens it outside the app, and
 * checks the server for the verification result when the user comes back. A click on the button
 * starts getCertificateUrl2. Storing the returned URL in mSignUrl makes each later onResume call
 * getCertifiResult2. A success on either route is reported to the host through the complete
 * callback set with setRealSuccess. The other route is getCertificateUrl, then certificate, then
 * getCertifiResult, and it keeps mCurrentCerModel for the same lookup by certifyId.
 */
package com.galdero.tryq.ui.fragment

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncodeUtils
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.helper.JumpHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.AliCertificateUrlModel
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.base.BaseFragmentX
import com.galdero.tryq.utils.DialogUtil
import kotlinx.android.synthetic.main.fragment_cer_real.*

class CerRealFragment : BaseFragmentX() {

    override fun getFragmentLayoutID(): Int = R.layout.fragment_cer_real

    override fun initData() {

    }

    override fun initView() {
        initClicks()
    }

    private fun initClicks() {
        // The click goes to the sign-URL route (getCertificateUrl2), not to getCertificateUrl.
        btn_certificate.setOnClickDelay { getCertificateUrl2() }
    }

    // Set only by a successful getCertificateUrl response; while it is null, getCertifiResult does
    // nothing.
    private var mCurrentCerModel: AliCertificateUrlModel? = null
    // Once this is set it is never reset in this class, so every later resume repeats the result
    // query.
    private var mSignUrl: String? = null

    private fun getCertificateUrl() {
        // The install check runs before the input checks, so the user is asked to install the app
        // before being told about empty fields.
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            toast(R.string.pls_install_alipay)
            return
        }
        val name = et_name.text.toString()
        if (name.isEmpty()) {
            toast(et_name.hint)
            return
        }
        val idcard = et_idcard.text.toString()
        if (idcard.isEmpty()) {
            toast(et_idcard.hint)
            return
        }

        NetClient.api
            .getAliCertificate(name, idcard, "tryq://face/certify")
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<AliCertificateUrlModel>>(activity) {

                override fun success(data: RestResult<AliCertificateUrlModel>) {
                    if (data.isSuccess() && data.data != null) {
                        // Kept so that getCertifiResult can query by its certifyId after the user
                        // returns.
                        mCurrentCerModel = data.data!!
                        certificate(data.data!!.url)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

            })
    }


    fun certificate(url: String) {
        val action = Intent(Intent.ACTION_VIEW)
        // The certify URL is encoded because it is carried as one query value of the outer URI; an
        // unencoded "&" or "?" in it would split it into extra parameters.
        val myUri = "alipays://platformapi/startapp?appId=20000067&url=${EncodeUtils.urlEncode(url)}"
        action.data = Uri.parse("$myUri")
        startActivity(action)
    }



    private fun getCertificateUrl2() {
        val name = et_name.text.toString()
        if (name.isEmpty()) {
            toast(et_name.hint)
            return
        }
        val idcard = et_idcard.text.toString()
        if (idcard.isEmpty()) {
            toast(et_idcard.hint)
            return
        }

        NetClient.api.getPiggyUrl(name, idcard)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<String>>(activity) {

                override fun success(data: RestResult<String>) {
                    if (data.isSuccess()) {
                        // Code 3000 counts as already signed: no URL is opened, and the dialog
                        // button reports completion with an empty certifyId.
                        if(data.code == 3000) {
                            DialogUtil.showSingleTitleContentDialog(
                                    activity!!,
                                    getString(R.string.notice),
                                    getString(R.string.u_already_sign),
                                    getString(R.string.next_step)
                            ) {
                                complete(true, "", name, idcard)
                            }
                        } else if (data.data != null) {
                            // Stored before the URL is opened, so the onResume that follows the
                            // user's return triggers getCertifiResult2.
                            mSignUrl = data.data
                            JumpHelper.openUrl(context!!, data.data!!)
                        }
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one; getCertifiResult2 returns at once until a
        // sign URL has been stored.
        getCertifiResult2()
    }

    private fun getCertifiResult() {
        if (mCurrentCerModel != null) {
            NetClient.api
                .getAliCertificateResult(mCurrentCerModel!!.certifyId)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<Boolean>>(activity, true, getString(R.string.certificate_status_finding)) {

                    override fun success(data: RestResult<Boolean>) {
                        // Only a true payload counts as certified; false or null falls through to
                        // showing the server message.
                        if (data.isSuccess() && data.data != null && data.data!!) {
                            toast(data.message)
                            complete(true, mCurrentCerModel!!.certifyId,
                                    et_name.text.toString(), et_idcard.text.toString())
                        } else {
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                    }

                })
        }
    }


    private fun getCertifiResult2() {
        // The isVisible check skips the query when the fragment resumes while hidden.
        if (mSignUrl != null && isVisible) {
            // The fields are read again at resume time, so edits made after the URL was opened
            // change what is queried.
            val name = et_name.text.toString()
            val idcard = et_idcard.text.toString()
            NetClient.api
                    .getPiggyResult(name,idcard)
                    .compose(NetworkScheduler.compose())
                    .bindToLifecycle(this)
                    .subscribe(object : NetResponse<RestResult<Boolean>>(activity, true, getString(R.string.certificate_status_finding)) {

                        override fun success(data: RestResult<Boolean>) {
                            if (data.isSuccess() && data.data != null && data.data!!) {
                                toast(data.message)
                                // This route has no certifyId, so an empty string is passed in its
                                // place.
                                complete(true, "",
                                        et_name.text.toString(), et_idcard.text.toString())
                            } else {
                                toast(data.message)
                            }
                        }

                        override fun failure(statusCode: Int, errorModel: ErrorModel) {
                            toast(errorModel.message)
                        }

                    })
        }
    }


    // Starts as a no-op, so results that arrive before setRealSuccess is called are dropped.
    private var complete: (success: Boolean, certifyId: String, realname: String, idCardNo: String) -> Unit = { _, _, _, _ -> }
    fun setRealSuccess(complete: (success: Boolean, certifyId: String, realname: String, idCardNo: String) -> Unit) {
        this.complete = complete
    }
}
