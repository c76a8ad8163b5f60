// Stand-in for the NetEase IM SDK's MsgStatusEnum: whether a message is still a draft or was stored by the server.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, success
}
