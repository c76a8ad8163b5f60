// Stand-in for the NetEase IM SDK's SDKOptions: the settings given to NIMClient.init. The in-memory store reads
// userInfoProvider; the others are kept as set.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String sdkStorageRootPath;
    public UserInfoProvider userInfoProvider;
    public MixPushConfig mixPushConfig;
    public MessageNotifierCustomization messageNotifierCustomization;
    public String loginCustomTag;
    public int thumbnailSize;
    public boolean preloadAttach, sessionReadAck, animatedImageThumbnailEnabled, asyncInitSDK, reducedIM,
            checkManifestConfig, enableTeamMsgAck, shouldConsiderRevokedMessageUnreadCount, useXLog,
            notifyStickTopSession;
}
