// Stand-in for the NetEase IM SDK's MsgServiceObserve: observers of incoming messages and of recent-session changes
// (served by NimStore).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    /** Told of each batch of messages that other accounts sent to the logged-in one. */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** Told of the sessions whose last message or unread count changed. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
