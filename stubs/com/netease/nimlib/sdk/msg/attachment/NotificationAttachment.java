// Stand-in for the NetEase IM SDK's NotificationAttachment: the kind of attachment a server notice carries. The
// in-memory server sends no notices, so nothing creates one.
package com.netease.nimlib.sdk.msg.attachment;

public abstract class NotificationAttachment implements MsgAttachment {
}
