/*
 * Sets up Umeng analytics and sharing at startup. It reads the channel from the manifest
 * meta-data, stores it in App.mChannel and passes it to UMConfigure.init. It then turns on
 * automatic page collection and configures WeChat and QQ sharing.
 */
package com.galdero.tryq.helper

import android.content.Context
import android.content.pm.PackageManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.galdero.tryq.base.App

object UmengHelper {

    fun initUmeng(context: Context) {
        // The channel is read first because init needs it. If the meta-data key is missing,
        // toString on null gives the text "null".
        App.mChannel = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData["UMENG_CHANNEL"].toString()
        UMConfigure.init(
            context, "YOUR_UMENG_APP_KEY",
            App.mChannel,
            UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET"
        )
        UMConfigure.setLogEnabled(false)//友盟调试模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        initUmengShare(context)
    }

    private fun initUmengShare(context: Context) {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        // 开启日志
        UMConfigure.setLogEnabled(true)
        // 获取用户信息时需要授权
        val config = UMShareConfig()
        // Sharing will require authorization whenever user info is requested.
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(context).setShareConfig(config)
    }
}
