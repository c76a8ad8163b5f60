// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize, not served by any registry; a
// sharing and sign-in service): the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
