// Stand-in for the NetEase IM SDK's AudioAttachment: a voice recording, kept as its local file, and its length in ms.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSON;

public class AudioAttachment implements MsgAttachment {
    private final String path;
    private final long duration;

    public AudioAttachment(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        return JSON.toJSONString(this);
    }
}
