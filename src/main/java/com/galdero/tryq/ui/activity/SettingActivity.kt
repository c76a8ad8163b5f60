/*
 * Builds the settings screen. It shows labels that depend on the account, a mute switch and the
 * combined cache size, and sends each row tap to another screen, a helper or a dialog. initView
 * sets the labels and the switch, then wires the listeners through initClicks, and initData fills
 * in the cache size. Logging out and deleting the account both end in logoutUser, which closes the
 * screen at once and clears user and IM state 200 ms later. The mute choice is kept under the
 * "mute" key in SPUtils.
 */
package com.galdero.tryq.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.AppUpdateHelper
import com.galdero.tryq.helper.ImUserHelper
import com.galdero.tryq.helper.ProtocolHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.DialogUtil
import kotlinx.android.synthetic.main.activity_setting.*

import org.greenrobot.eventbus.EventBus

/**
 * 设置页
 */
@SuppressLint("CheckResult")
class SettingActivity : BaseTitleActivity() {


    override fun initView(savedInstanceState: Bundle?) {
      UserHelper.getUserToken().let {
          // The logout button is shown only when a token exists. A null or empty token hides it.
          btn_logout.setVisible(!it.isNullOrEmpty())
      }
        UserHelper.let {
            // A null App.mCurrentUser is treated the same as isDeal being false, so the "set"
            // label is shown.
            tv_deal_pwd.text = if (App.mCurrentUser?.isDeal == true) getString(R.string.modify_deal_pwd) else getString(R.string.set_deal_pwd)
        }

        // Reads the same key that the switch handler writes, with false as the default.
        sw_mute.isChecked = SPUtils.getInstance().getBoolean("mute", false)

        initClicks()
    }

    override fun onResume() {
        // This runs again on every resume, so a change to App.mCurrentUser made while another
        // screen was open appears when the user returns.
        tv_deal_pwd.text = if (App.mCurrentUser?.isDeal == true) getString(R.string.modify_deal_pwd) else getString(R.string.set_deal_pwd)
        super.onResume()
    }

    private fun initClicks() {
        // Unlike the deal password label, this label is set only once and is not refreshed in
        // onResume.
        tv_bind_phone.text=if(UserHelper.hasBindPhone()) getString(R.string.modify_bind_phone) else getString(R.string.bind_phone)
        layout_bind_phone.setOnClickListener { startActivity(Intent(this, BindPhoneActivity::class.java)) }
        layout_login_pwd.setOnClickListener { startActivity(Intent(this, SetLoginPwdActivity::class.java)) }//设置登陆密码
        layout_black_list.setOnClickListener { startActivity(Intent(this, BlackListActivity::class.java)) }//黑名单
        btn_logout.setOnClickListener {
            // UserHelper.logout() runs first. logoutUser then finishes the activity and schedules
            // the local cleanup.
            UserHelper.logout();logoutUser()
        }//退出登录
        // The deal password screen opens only when checkBindPhone passes true to its callback.
        layout_set_deal_pwd.setOnClickListener { UserHelper.checkBindPhone { if(it) ActivityBuilder.startSetDealActivity(this) } }//设置交易密码
        layout_about_us.setOnClickListener { startActivity(Intent(this, AboutUsActivity::class.java)) }//关于我们
        layout_update.setOnClickListener { AppUpdateHelper.checkNewVersion(this, true) }//检查更新
        layout_protocol.setOnClickListener { ProtocolHelper.startProtocol(this, ProtocolHelper.ProtocolType.PRIVATE) }//隐私协议
        layout_protocol_user.setOnClickListener { ProtocolHelper.startProtocol(this, ProtocolHelper.ProtocolType.USER) }//用户协议
        layout_feedback.setOnClickListener { startActivity(Intent(this, FeedbackActivity::class.java)) }//反馈意见
        layout_clear_cache.setOnClickListener { cleanCache() }//清理缓存

        sw_mute.setOnLoginClickDelay{
            // Stores whatever isChecked is when the handler runs.
            SPUtils.getInstance().put("mute",sw_mute.isChecked)//是否静音
        }

        layout_dismiss_account.setOnLoginClickDelay{  //注销
            DialogUtil.showDoubleTitleContentDialog(this,
                "注销账号",
                "账号注销后您的账号将在系统中清除!账号将无法登录!是否要注销您的账号",
                "取消", "注销") { isOk ->
                if (isOk) {
                   // Runs only after the user confirms the dialog. Cancelling does nothing.
                   dismissAccount()
                }
            }
        }

        layout_connect_sesrvice.setOnClickDelay{ //联系客服
            DialogUtil.showSingleTitleContentDialog(this,
                getString(R.string.connect_service_account),
                getString(R.string.service_account),
                getString(R.string.i_know),) {  }
        }
    }

    private fun logoutUser() {
        //退出登录
        Handler(Looper.getMainLooper()).postDelayed({
            // Posted to the main looper with a 200 ms delay, so the cleanup and the "logout" event
            // happen after finish() below has already been called.
            UserHelper.clearUser()
            ImUserHelper.logout()
            EventBus.getDefault().post(MessageEvent("logout"))
        }, 200)
        finish()
    }

    @SuppressLint("CheckResult")
    fun dismissAccount(){
        // The call goes through NetworkScheduler.compose(). NetResponse then routes the result to
        // success or to failure.
        NetClient.api.dismissAccount()
            .compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Any>>() {
                // Logs out only when the server reports success. On failure a message is shown and
                // the user stays signed in.
                override fun success(data: RestResult<Any>) {
                    if (data.isSuccess) {
                        logoutUser()
                    } else {
                        toast(data.message)
                    }
                }
                // A request failure only shows the error text, and the account state is left
                // unchanged.
                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    override fun initData() {
        loadCache()
    }

    private fun loadCache() {
        // Adds the byte lengths of the internal cache, the external cache and Glide's photo cache,
        // then formats the total with a precision of 1.
        tv_cache_size.text = ConvertUtils.byte2FitMemorySize(
            FileUtils.getLength(cacheDir) + FileUtils.getLength(externalCacheDir)
                    + FileUtils.getLength(Glide.getPhotoCacheDir(this)), 1
        )
    }

    private fun cleanCache() {
        CleanUtils.cleanInternalCache()
        CleanUtils.cleanExternalCache()
        // cacheDir is cleaned a second time by path, right after cleanInternalCache.
        CleanUtils.cleanCustomDir(cacheDir.absolutePath)
        CleanUtils.cleanCustomDir(Glide.getPhotoCacheDir(this)?.absolutePath)
        toast(R.string.clear_suc)
        // The label is set to a fixed text instead of calling loadCache again to measure the
        // directories.
        tv_cache_size.text="0kb"
    }

    /**
     * Supplies the layout that the synthetic view references above are bound to.
     */
    override fun getContentId(): Int = R.layout.activity_setting
}
