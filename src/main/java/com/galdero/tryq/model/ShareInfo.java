/*
 * Carries the settings for one share action. The target platform is fixed at construction. The
 * title, url, description, image url and local image resource start with defaults and can be
 * overwritten directly, since they are public fields.
 */
package com.galdero.tryq.model;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galdero.tryq.R;

public class ShareInfo {

    /**
     * 分享的媒体平台
     */
    public SHARE_MEDIA shareMedia;
    /**
     * 分享的标题
     */
    public String title = "";
    /**
     * 分享的url
     */
    public String url = "";
    /**
     * 分享的描述
     */
    public String desc = "来玩呀~";
    /**
     * 分享的图片链接
     */
    public String imgUrl = "";
    /**
     * 分享的本地图片ID
     */
    public int localImgId = R.mipmap.ic_logo;


    public ShareInfo(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }
}
