// Stand-in for Umeng share's UMShareConfig: the share settings the app passes to UMShareAPI.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
