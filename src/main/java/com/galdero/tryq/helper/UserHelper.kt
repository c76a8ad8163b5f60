/*
 * Keeps the signed-in user's token and profile in the "sp_user" preferences store and mirrors the
 * profile in App.mCurrentUser, then runs the account network calls on top of that state. login
 * picks an endpoint by login type, saves the returned token and calls refreshUserInfo, which
 * fetches the profile, stores it and posts a "refresh_userinfo" event before login passes an IM
 * token to ImUserHelper. getUserId, hasBindPhone and getPhoneX read only the in-memory user, so
 * they return defaults until the profile has been set. clearUser wipes both the token and the
 * profile.
 */
package com.galdero.tryq.helper

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.base.App
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.TokenModel
import com.galdero.tryq.model.UserInfoModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.dialog.BindPhoneDialog
import org.greenrobot.eventbus.EventBus

object UserHelper {


    const val LOGIN_TYPE_THIRD = 1 // 三方登录
    const val LOGIN_TYPE_PHONE = 2 // 手机登录
    const val LOGIN_TYPE_PWD = 3 // 密码登录

    /**
     * Lazy, so the preferences file is opened only on first use.
     */
    private val mUserSp by lazy { SPUtils.getInstance("sp_user") }


    // 保存user token
    
    fun setUserToken(token: String?) {
        // Null is stored as an empty string, and the true flag commits synchronously, so the token
        // is on disk before any following read.
        mUserSp.put("sp_user_token", if (token == null) "" else token, true)
    }

    fun hasBindPhone(): Boolean {
        // A missing user counts as having no phone here, while checkBindPhone treats a missing
        // user as bound.
        return !App.mCurrentUser?.phone.isNullOrEmpty()
    }

    fun checkLogin(context: Context?): Boolean {
        // With a null context, a missing token still returns true and no login screen opens.
        if (getUserToken().isNullOrEmpty() && context != null) {
            ActivityBuilder.startLoginActivity(context)
            return false
        }
        return true
    }

    fun getPhoneX(): String {
        val phone = App.mCurrentUser?.phone ?: ""
        var masked = "****"
        try {
            // For "13812345678" this gives "138****5678". A phone shorter than seven characters
            // makes substring throw, so the plain mask is returned.
            masked = phone.substring(0, 3) + "****" + phone.substring(7, phone.length)
        } catch (e: Exception) {
            // 手机号长度不足时返回默认掩码
        }
        return masked
    }

    fun getUserToken(): String? {
        return mUserSp.getString("sp_user_token")
    }

    fun getUserInfo(): UserInfoModel? {
        val gsonInfo = mUserSp.getString("sp_user_info")
        if (gsonInfo.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(gsonInfo, UserInfoModel::class.java)
    }

    fun setUserInfo(userInfoModel: UserInfoModel?) {
        if (userInfoModel == null) {
            // Storing an empty string makes getUserInfo return null afterwards.
            mUserSp.put("sp_user_info", "")
            App.mCurrentUser = null
        } else {
            App.mCurrentUser = userInfoModel
            val gsonInfo = Gson().toJson(userInfoModel)
            mUserSp.put("sp_user_info", gsonInfo)
        }
    }

    fun clearUser() {
        setUserToken("")
        setUserInfo(null)
    }

    /**
     * Sends only the given fields. On success it starts a profile refresh but calls complete(true)
     * at once, before the new profile has arrived.
     */
    fun setUserInfo(
        activity: RxAppCompatActivity,
        map: HashMap<String, Any>,
        complete: (Boolean)->Unit
    ) {
        NetClient.api.updateUserInfo(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(activity)
            .subscribe(object : NetResponse<RestResult<Any>>(activity) {
                override fun success(data: RestResult<Any>) {
                    if (data.isSuccess) {
                        toast(data.message)
                        refreshUserInfo()
                        complete.invoke(true)
                    } else {
                        toast(data.message)
                        complete.invoke(false)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                    complete.invoke(false)
                }
            })
    }

    /**
     * A non-empty token argument is saved and used. Otherwise the stored token is used, and with
     * neither, complete receives null without a request.
     */
    fun refreshUserInfo(token: String? = null, complete: (UserInfoModel?) -> Unit = {}) {
        var realToken: String? = ""
        if (!token.isNullOrEmpty()) {
            setUserToken(token)
            realToken = token
        } else {
            realToken = getUserToken()
        }

        if (realToken.isNullOrEmpty()) {
            complete.invoke(null)
            return
        }
        // The token only decides whether this request runs; it is not passed to the call.
        NetClient.api.getUserInfo()
            .compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<UserInfoModel>>() {
                override fun success(data: RestResult<UserInfoModel>) {
                    if (data.isSuccess) {
                        val userInfo = data.data
                        setUserInfo(userInfo)
                        val eventUserInfo = MessageEvent("refresh_userinfo", userInfo)
                        EventBus.getDefault().post(eventUserInfo)
                        // If the response carries no data, the id sent here is the string "null".
                        ImUserHelper.refreshUser(arrayListOf(userInfo?.id.toString())) {}
                        complete.invoke(userInfo)
                    } else {
                        complete.invoke(null)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    complete.invoke(null)
                }
            })
    }

    fun getUserId(): Int {
        return App.mCurrentUser?.id ?: -1
    }

    fun login(
        activity: Activity?,
        loginType: Int,
        map: HashMap<String, Any>,
        complete: ((Boolean, TokenModel?) -> Unit)
    ) {
        // Any unknown login type falls back to phone login.
        when (loginType) {
            LOGIN_TYPE_PHONE -> {
                NetClient.api.loginByPhone(map)
            }
            LOGIN_TYPE_PWD -> {
                NetClient.api.loginByPwd(map)
            }
            LOGIN_TYPE_THIRD -> {
                NetClient.api.loginByThird(map)
            }
            else -> {
                NetClient.api.loginByPhone(map)
            }
        }.compose(NetworkScheduler.compose()).subscribe(object : NetResponse<RestResult<TokenModel>>(activity) {
            override fun success(data: RestResult<TokenModel>) {
                if (data.isSuccess && data.data != null) {
                    val token = data.data!!.token
                    setUserToken(token)

                    refreshUserInfo(token) {
                        if (it != null) {
                            val userId = it.accId.toString()
                            // Takes the last 128 characters of the login token. For a
                            // 300-character token that is indices 172 to 299, so the token must be
                            // at least 128 long.
                            val imToken = token.substring(token.length - 128)
                            ImUserHelper.login(userId, imToken)
                        }
                    }

                    // The event and the success callback fire right away, before the profile
                    // request returns, so listeners cannot rely on App.mCurrentUser yet.
                    EventBus.getDefault().post(MessageEvent("user_login"))

                    // 登陆成功
                    complete.invoke(true, data.data!!)

                    // 登录成功，进行登录统计
                    AnalysisHelper.uploadDau()

                    // The registration statistic is sent only when this login created the account.
                    if (data.data!!.isRegister) {
                        AnalysisHelper.uploadUmengRegist(data.data!!.userId)
                    }
                } else {
                    complete.invoke(false, null)
                    toast(data.message)
                }
            }

            override fun failure(statusCode: Int, errorModel: ErrorModel) {
                complete.invoke(false, null)
                toast(errorModel.message)
            }
        })
    }

    fun logout() {
        // The server logout result is ignored, and no local user data is cleared here; callers
        // pair it with clearUser.
        NetClient.api.logout().compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Any>>() {
                override fun success(data: RestResult<Any>) {

                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {

                }

            })
    }


    /**
     * complete is called only with true. A server error or a request failure shows a toast and
     * leaves the callback uncalled.
     */
    fun blackUser(userId: String, block: Boolean, complete: ((Boolean) -> Unit)) {
        if (block) {
            NetClient.api.addBlackList(userId)
        } else {
            NetClient.api.removeBlackList(userId)
        }.compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Any>>() {
                override fun success(data: RestResult<Any>) {
                    if (data.isSuccess) {
                        complete.invoke(true)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    fun checkBindPhone(hasBind: (Boolean) -> Unit) {
        val user = App.mCurrentUser
        // With no loaded profile the user counts as bound, so the dialog appears only for a known
        // user with an empty phone.
        val hasBindPhone = user == null || user.phone.isNotEmpty()
        if (!hasBindPhone) {
            // Casts the top activity, so the app's current screen must be an AppCompatActivity.
            val activity = ActivityUtils.getTopActivity() as AppCompatActivity
            showBindPhoneDialog(activity)
            hasBind.invoke(false)
        } else{
            hasBind.invoke(true)
        }
    }

    fun showBindPhoneDialog(activity: AppCompatActivity) {
        BindPhoneDialog().show(activity.supportFragmentManager, null)

    }
}
