// Stand-in for the NetEase IM SDK's MsgService: how messages are read back and filtered, and the recent sessions
// with their unread counts (served by NimStore).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

public interface MsgService {
    /** Custom attachments are stored as JSON and read back through this parser. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** Incoming messages for which the filter answers true are dropped. */
    void registerIMMessageFilter(IMMessageFilter filter);

    /** The logged-in account's sessions, the newest first. */
    List<RecentContact> queryRecentContacts();

    int getTotalUnreadCount();
}
