/*
 * Runs the anchor certification flow in one container, swapping four step fragments. On start, the
 * status request decides the first screen: no record opens the avatar and nickname step, and an
 * existing record opens the result screen with its status. The steps then chain through listeners
 * set in initView, from avatar and nickname to real-name to info to result. Each fragment is
 * created lazily once and reused, so listeners and data set on it survive later swaps.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.QiniuOssManager
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.CerResultModel
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.fragment.CerAvatarNicknameFragment
import com.galdero.tryq.ui.fragment.CerInfoFragment
import com.galdero.tryq.ui.fragment.CerRealFragment
import com.galdero.tryq.ui.fragment.CerResultFragment
import com.galdero.tryq.utils.DialogUtil

class CertificateActivity : BaseTitleActivity() {
    override fun getContentId() = R.layout.activity_certificate

    // 头像昵称
    private val mCerAvatarNicknameFragment by lazy { CerAvatarNicknameFragment() }

    // 实名认证
    private val mCerRealFragment by lazy { CerRealFragment() }

    // 信息填写
    private val mCerInfoFragment by lazy { CerInfoFragment() }

    // 结果
    private val mCerResultFragment by lazy { CerResultFragment() }
    override fun initView(savedInstanceState: Bundle?) {
        // Called with an empty callback, so nothing in this activity waits on the token.
        QiniuOssManager.loadToken { }
        // Step one hands avatar and nickname to the info step, then the real-name step comes
        // before it.
        mCerAvatarNicknameFragment.setSuccessListener { avatar, nickName ->
            mCerInfoFragment.setInfo(avatar, nickName)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mCerRealFragment).commit()
        }
        // The four values from the real-name step are ignored; reaching it only moves the flow on.
        mCerRealFragment.setRealSuccess { _, _, _, _ ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mCerInfoFragment).commit()
        }
        // A successful submit always shows the result screen as in review (ING), without asking
        // the server again.
        mCerInfoFragment.setCommitSuccess {
            val bundle = Bundle()
            // The bundle is attached before it is filled; this works because the fragment keeps
            // the same Bundle object.
            mCerResultFragment.arguments = bundle
            bundle.putInt("type", Constants.ANCHOR_CER_STATUS.ING)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mCerResultFragment).commit()
        }
        // The callback receives the status the result screen was opened with; other values fall
        // through and do nothing.
        mCerResultFragment.setOnConfirmClick {
            // 0、1 关闭页面，2 重新提交
            when (it) {
                Constants.ANCHOR_CER_STATUS.ING, Constants.ANCHOR_CER_STATUS.SUC -> {
                    finish()
                }
                // A failed review restarts the flow at the first step, keeping the fragment
                // instances created earlier.
                Constants.ANCHOR_CER_STATUS.FAIL -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_container, mCerAvatarNicknameFragment).commit()
                }
            }
        }
    }

    override fun initData() {
        getCerResult()
    }

    private fun getCerResult() {
        // 获取认证状态
        NetClient.api.getAnchorCerResult()
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<CerResultModel>>(this) {
                override fun success(data: RestResult<CerResultModel>) {
                    if (data.isSuccess) {
                        // A successful response with null data means no certification record
                        // exists yet.
                        if (data.data == null) {
                            // 信息填写
                            supportFragmentManager.beginTransaction().replace(
                                R.id.fl_container,
                                mCerAvatarNicknameFragment
                            )
                                .commit()
                        } else {
                            val bundle = Bundle()
                            // The server status, such as ING, SUC or FAIL, decides what the result
                            // screen's confirm button does later.
                            bundle.putInt("type", data.data!!.status)
                            mCerResultFragment.arguments = bundle
                            // Uses add here, unlike the replace calls elsewhere.
                            supportFragmentManager.beginTransaction()
                                .add(R.id.fl_container, mCerResultFragment).commit()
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

    override fun onBackPressed() {
        // Only the three form steps ask for confirmation; the result screen or an empty container
        // falls back to the default back handling.
        if (mCerAvatarNicknameFragment.isVisible || mCerRealFragment.isVisible || mCerInfoFragment.isVisible) {
            DialogUtil.showDoubleTitleContentDialog(
                this,
                getString(R.string.notice),
                getString(R.string.exit_this_cer),
                getString(R.string.exit),
                getString(R.string.cancel)
            ) {
                // The activity finishes only when the dialog callback passes false.
                if (!it) {
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }
}
