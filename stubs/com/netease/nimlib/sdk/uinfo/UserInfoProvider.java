// Stand-in for the NetEase IM SDK's user-info provider: gives the UI kit an account's name and avatar
// (SDKOptions.userInfoProvider).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserInfoProvider {
    NimUserInfo getUserInfo(String account);
}
