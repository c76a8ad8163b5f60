/*
 * Manages the IM login session. Credentials are persisted in SPUtils under "im_account" and
 * "im_token"; login() reads them back and hands them to login(account, token), which logs in
 * through NimUIKit. On success that method re-saves the returned credentials, records the account
 * in DemoCache, posts an "im_login" EventBus event and configures push. logout ends the session
 * and clears the stored credentials, while checkImLogin brings the IM state in line with whether
 * App.mCurrentUser is set.
 */
package com.galdero.tryq.helper

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.mixpush.MixPushService
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.galdero.tryq.base.App
import com.galdero.tryq.im.DemoCache
import com.galdero.tryq.other.MessageEvent
import org.greenrobot.eventbus.EventBus

object ImUserHelper {

    fun login() {
        // SPUtils returns an empty string for a missing key, which the empty check in
        // login(account, token) then rejects.
        val imAccount = SPUtils.getInstance().getString("im_account")
        val imToken = SPUtils.getInstance().getString("im_token")
        login(imAccount, imToken)
    }

    fun login(account: String?, token: String?) {
        // Missing credentials return silently with no callback or event.
        if (account.isNullOrEmpty() || token.isNullOrEmpty()) return

        NimUIKit.login(LoginInfo(account, token), object : RequestCallback<LoginInfo> {
            override fun onSuccess(loginInfo: LoginInfo?) {
                DemoCache.setAccount(loginInfo?.account)
                // The values stored come from the returned LoginInfo, not from the arguments.
                SPUtils.getInstance().put("im_account", loginInfo?.account)
                SPUtils.getInstance().put("im_token", loginInfo?.token)
                EventBus.getDefault().post(MessageEvent("im_login"))

                initPush()
                LogUtils.d("---------IM登录成功 account:$account-----------")
            }

            override fun onFailed(code: Int) {
                LogUtils.d("---------IM登录失败 code:$code account:$account-----------")
            }

            override fun onException(exception: Throwable?) {
                LogUtils.d("---------IM登录异常 exception:$exception  account:$account-----------")
            }
        })
    }

    fun logout() {
        NIMClient.getService(AuthService::class.java).logout()
        SPUtils.getInstance().remove("im_account")
        SPUtils.getInstance().remove("im_token")
    }

    /**
     * complete receives no data and runs on success, failure and exception alike; the fetched user
     * list is not passed on.
     */
    fun refreshUser(list: List<String>, complete: () -> Unit) {
        NIMClient.getService(UserService::class.java)
            .fetchUserInfo(list)
            .setCallback(object : RequestCallback<List<NimUserInfo>> {
                override fun onSuccess(users: List<NimUserInfo>?) {
                    complete.invoke()
                }

                override fun onFailed(code: Int) {
                    complete.invoke()
                }

                override fun onException(exception: Throwable?) {
                    complete.invoke()
                }
            })
    }

    fun checkImLogin() {
        if (App.mCurrentUser == null) {
            // This path does not remove the stored credentials, unlike logout().
            NimUIKit.logout()
        } else if (App.mCurrentUser != null && NIMClient.getStatus() == StatusCode.UNLOGIN) {
            // Only the UNLOGIN status triggers a re-login from stored credentials; any other
            // status is left unchanged.
            login()
        }
    }

    fun initPush() {
        if (!RomUtils.isVivo() && !RomUtils.isOppo() && !RomUtils.isXiaomi()) {
            isHuawei()
        }

        // This call runs on every ROM, whatever the branch above does.
        setPushEnable(true)
    }

    fun isHuawei(): Boolean {
        val romName = RomUtils.getRomInfo().name
        // The match is case-sensitive, so only lowercase "huawei" or "honor" in the ROM name
        // counts.
        return romName.contains("huawei") || romName.contains("honor")
    }

    fun setPushEnable(showNoDetail: Boolean) {
        val service = NIMClient.getService(MixPushService::class.java)
        // The value is passed straight to setPushShowNoDetail, and the callback ignores the
        // result.
        service.setPushShowNoDetail(showNoDetail)
            .setCallback(object : RequestCallbackWrapper<Void>() {
                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                }
            })
    }


}
