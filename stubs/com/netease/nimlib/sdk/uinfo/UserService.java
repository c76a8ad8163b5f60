// Stand-in for the NetEase IM SDK's UserService: the names and avatars of IM accounts known to the in-memory server
// (NimStore).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** The infos of those accounts that the server knows. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);

    /** The info of an account, or null when unknown. */
    NimUserInfo getUserInfo(String account);
}
