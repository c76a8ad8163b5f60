// Stand-in for the NetEase IM SDK's ImageAttachment: a picture, kept as its local file (there is no upload, so no url).
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSON;

public class ImageAttachment implements MsgAttachment {
    private final String path;

    public ImageAttachment(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return null;
    }

    @Override
    public String toJson(boolean send) {
        return JSON.toJSONString(this);
    }
}
