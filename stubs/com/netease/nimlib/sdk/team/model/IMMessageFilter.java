// Stand-in for the NetEase IM SDK's IMMessageFilter: decides which incoming messages are dropped before they are stored.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
