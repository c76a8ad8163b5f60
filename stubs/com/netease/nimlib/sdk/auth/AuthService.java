// Stand-in for the NetEase IM SDK's AuthService: login and logout of the IM account (served by NimStore).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
