// Stand-in for the NetEase IM SDK's StatusCode: the login state of the IM client.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT;

    /** True when the client will not log in again by itself, as after a kick-out. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
