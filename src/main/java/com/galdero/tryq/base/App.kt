/*
 * Application subclass that sets up process-wide services at app start. In the main process it
 * sets up utilities, global pull-to-refresh header and footer builders, an HTTP response cache,
 * the Qiniu token load and at most one vendor push SDK chosen by ROM. The NetEase IM SDK is set up
 * in every process, with saved IM credentials when a user token exists. Its UI kit is set up only
 * in the SDK's main process. The companion object holds shared static state, including an
 * application context that other code can read once onCreate has run.
 */
package com.galdero.tryq.base

import android.app.Application
import android.content.Context
import android.net.http.HttpResponseCache
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.heytap.msp.push.HeytapPushManager
import com.huawei.hms.support.common.ActivityMgr
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.UIKitOptions
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler
import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.netease.nimlib.sdk.util.NIMUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.vivo.push.PushClient
import com.galdero.tryq.R
import com.galdero.tryq.helper.QiniuOssManager
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.im.DemoCache
import com.galdero.tryq.im.NimSDKOptionConfig
import com.galdero.tryq.im.NimUserInfoProvider
import com.galdero.tryq.im.SessionHelper
import com.galdero.tryq.model.UserInfoModel
import com.galdero.tryq.other.Constants
import com.galdero.tryq.utils.Density
import com.xiaomi.mipush.sdk.MiPushClient
import java.io.File

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any process check, so mContext is filled in every process; because it is
        // lateinit, reading it before this line throws.
        mContext = this
        if (ProcessUtils.isMainProcess()) {
            Utils.init(this)
            Density.setDensity(this, 375f)
            initRefresh()
            initSvg()
            initQiniu()
            // Only the first matching vendor branch runs, so a ROM that matches Huawei never
            // reaches the OPPO, Xiaomi or vivo setup; any other ROM sets up no vendor push here.
            if (isHuawei()) {
                ActivityMgr.INST.init(this)
            } else if (RomUtils.isOppo()) {
                HeytapPushManager.init(this, true)
            } else if (isXiaomi()){
                MiPushClient.registerPush(mContext,"MIPUSH_APP_ID","MIPUSH_APP_KEY")
            }else if (RomUtils.isVivo()){
                PushClient.getInstance(mContext).initialize()
                PushClient.getInstance(mContext).turnOnPush {

                }
            }
        }
        // Sits outside the main-process check, so the IM SDK is set up in each process the app
        // starts.
        initIm()
        //云信UI只需要在主进程进行初始化
        if (NIMUtil.isMainProcess(this)) {
            initImUi()
        }
    }


    private fun initSvg() {
        // Installs a process-wide HTTP response cache in Constants.CACHE_PATH/http, with a size
        // limit of 128 * 1024 * 1024 = 134,217,728 bytes.
        HttpResponseCache.install(
            File(Constants.CACHE_PATH, "http"), (128 * 1024 * 1024).toLong()
        )
    }

    private fun initQiniu() {
        QiniuOssManager.loadToken { }
    }

    private fun initRefresh() {
        // Registers global builders that a SmartRefreshLayout uses unless it sets its own header
        // or footer; each one sets the layout's primary colours before returning the view.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white) //全局设置主题颜色
            val materialHeader = MaterialHeader(context)
            materialHeader.setColorSchemeResources(R.color.colorPrimary)
            materialHeader
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            //指定为经典Footer
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white) //全局设置主题颜色
            ClassicsFooter(context)
        }
    }

    private fun initIm() {
        DemoCache.setContext(this)
        val options = SDKOptions()
        options.sdkStorageRootPath = externalCacheDir.toString() + "/nim"
        options.userInfoProvider = NimUserInfoProvider(this)
        // The same push config object is stored in the options and passed to initPush, so both see
        // one configuration.
        options.mixPushConfig = NimSDKOptionConfig.buildMixPushConfig()
        NIMPushClient.initPush(options.mixPushConfig)
        // Both handler callbacks return false and do nothing else.
        NIMPushClient.registerMixPushMessageHandler(object : MixPushMessageHandler {
            override fun onNotificationClicked(
                context: Context?,
                payload: Map<String, String>?
            ): Boolean {
                return false
            }

            override fun cleanMixPushNotifications(pushType: Int): Boolean {
                return false
            }
        })
        // loginInfo() is null when no user token is saved; otherwise it carries the cached IM
        // account and token.
        NIMClient.init(this, loginInfo(), options)
        val config = StatusBarNotificationConfig()
        // Notification content is hidden, and the next call switches the SDK's status bar
        // notifications off.
        config.hideContent = true
        NIMClient.updateStatusBarNotificationConfig(config)
        NIMClient.toggleNotification(false)
    }


    fun isHuawei(): Boolean {
        val romInfo = RomUtils.getRomInfo()
        val name = romInfo.name
        // Case-insensitive substring match on the ROM name, so names such as "HONOR" or "Huawei"
        // return true; isXiaomi below works the same way.
        return name.contains("huawei", true) || name.contains("honor", true)
    }

    fun isXiaomi(): Boolean {
        val romInfo = RomUtils.getRomInfo()
        val name = romInfo.name
        return name.contains("xiaomi", true) || name.contains("redmi", true)
    }

    private fun initImUi() {
        val options = UIKitOptions()
        // 修改默认的聊天记录背景
        options.messageLeftBackground = R.drawable.bg_im_item_other
        options.messageRightBackground = R.drawable.bg_im_item_self
        // 初始化
        NimUIKit.init(this, options)
        SessionHelper.init()
    }

    private fun loginInfo(): LoginInfo? {
        // 如果缓存用户账号，直接返回用户信息即可
        return if (UserHelper.getUserToken().isNullOrEmpty()) {
            null
        } else LoginInfo(
            SPUtils.getInstance().getString("im_account").also {
                DemoCache.setAccount(it)
            },
            SPUtils.getInstance().getString("im_token")
        )
    }

    private fun initBugly() {
    }

    companion object {
        /**
         * Assigned at the start of onCreate; any read before that throws.
         */
        lateinit var mContext: Context

        var mCurrentUser: UserInfoModel? = null

        var mLocation: AMapLocation? = null

        var mDeviceIdToken = ""

        var mChannel: String? = ""

    }
}
