/*
 * Builds the SDKOptions used to start the instant messaging SDK for a given context. getSDKOptions
 * sets every option in one pass: it puts SDK storage in a nim folder under the directory chosen by
 * getAppCacheDir, and attaches a user-info provider and a notifier customization. It also enables
 * read receipts and team message acks, counts revoked messages as unread, and adds the push setup
 * built by buildMixPushConfig. The only shared state is the static notifier customization, which
 * every returned options object reuses.
 */
package com.galdero.tryq.im;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NosTokenSceneConfig;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

/**
 * 负责云信SDK的初始化配置
 */
public class NimSDKOptionConfig {
    public static final String TEST_NOS_SCENE_KEY = "test_nos_scene_key";
    /**
     * One static instance is shared by every options object. Only the revoke tip is customised:
     * MessageRevokeTip builds it from the revoked message and the revoking account.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {

        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用默认文案
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            // 以用户自己的文案替换
            return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
        }
    };

    /**
     * Package-private entry point. Each call creates a new SDKOptions, but the notifier
     * customization assigned below is the same static object every time.
     */
    static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();

        initStatusBarNotificationConfig(options);

        // 配置保存图片，文件，log等数据的目录，这里用SD卡的应用扩展缓存目录
        String sdkPath = getAppCacheDir(context) + "/nim";
        // If the cache directory resolves to <cache>, the SDK root becomes <cache>/nim. If
        // getAppCacheDir falls back, nim sits inside the package-named folder on external storage.
        options.sdkStorageRootPath = sdkPath;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，该值一般应根据屏幕尺寸来确定， 默认值为 Screen.width / 2
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(DemoCache.getContext());

        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        options.messageNotifierCustomization = messageNotifierCustomization;

        // 在线多端同步未读数
        options.sessionReadAck = true;

        // 动图支持
        options.animatedImageThumbnailEnabled = true;

        // asyncInitSDK set to true asks the SDK to initialise asynchronously, so code running
        // right after startup should not assume initialisation has finished.
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;

        // 开启群消息已读业务
        options.enableTeamMsgAck = true;

        // 撤回的消息计入未读数
        options.shouldConsiderRevokedMessageUnreadCount = true;

        configServerAddress(options, context);

        options.mixPushConfig = buildMixPushConfig();

        options.loginCustomTag = "登录自定义字段";

        // 云信SDK运行日志文件输出开关
        options.useXLog = false;

        // 关闭置顶会话通知
        options.notifyStickTopSession = false;

        return options;
    }

    /**
     * Returns a new config on each call, with updated default IM and profile scene expiry. It also
     * appends a custom scene under the public TEST_NOS_SCENE_KEY constant, so callers can use that
     * same key to refer to the scene.
     */
    private static NosTokenSceneConfig createNosTokenScene() {
        NosTokenSceneConfig config = new NosTokenSceneConfig();

        // 以下两个过期时间的单位为 天
        config.updateDefaultIMSceneExpireTime(1);
        config.updateDefaultProfileSceneExpireTime(2);

        // 用于更新资料用的自定义的场景
        config.appendCustomScene(TEST_NOS_SCENE_KEY, 4);

        return config;
    }

    /**
     * Prefers the canonical path of the external cache directory. It falls back to the external
     * storage root plus "/" plus the package name in three cases: the directory is null, resolving
     * it throws an IOException (printed and swallowed), or the path is empty.
     */
    static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // 优先选择应用扩展缓存目录
            if (context.getExternalCacheDir() != null)
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return TextUtils.isEmpty(storageRootPath) ? Environment.getExternalStorageDirectory()
                + "/" + DemoCache.getContext().getPackageName() : storageRootPath;
    }

    private static void initStatusBarNotificationConfig(SDKOptions options) {
    }

    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        return config;
    }

    /**
     * Public builder that returns a new MixPushConfig on each call, filled with a certificate name
     * and app credentials for each push channel. getSDKOptions stores the result in mixPushConfig.
     */
    public static MixPushConfig buildMixPushConfig() {
        MixPushConfig config = new MixPushConfig();
        // 小米推送
        config.xmCertificateName = "xiaomi-tryq";
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        // 华为推送
        config.hwCertificateName = "huawei-tryq";
        config.hwAppId = "YOUR_HUAWEI_APP_ID";

        config.vivoCertificateName="vivo-tryq";

        // OPPO推送
        config.oppoCertificateName="oppo-tryq";
        config.oppoAppId="YOUR_OPPO_APP_ID";
        config.oppoAppKey="YOUR_OPPO_APP_KEY";
        config.oppoAppSercet="YOUR_OPPO_APP_SECRET";

        return config;
    }

    private static void configServerAddress(final SDKOptions options, Context context) {
    }
}
