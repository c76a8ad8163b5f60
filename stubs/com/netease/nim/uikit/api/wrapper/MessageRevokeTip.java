// Stand-in for the NetEase IM UI kit's MessageRevokeTip: the notice shown in place of a revoked message.
package com.netease.nim.uikit.api.wrapper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        return (TextUtils.equals(revokeAccount, NimStore.get().getAccount()) ? "你" : revokeAccount) + "撤回了一条消息";
    }
}
