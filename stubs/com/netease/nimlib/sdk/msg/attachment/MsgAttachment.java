// Stand-in for the NetEase IM SDK's MsgAttachment: what a non-text message carries, in its JSON form for the store.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
