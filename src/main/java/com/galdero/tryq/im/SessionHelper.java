/*
 * Wires the app's message rules and custom message types into the IM UI kit and message service.
 * init has to run after the SDK is initialised, because it calls NIMClient.getService. It installs
 * three filters, registers CustomAttachParser with MsgService, and maps each custom attachment
 * class to its view holder. Once it has run, notification messages are dropped, and the UI kit
 * refuses to forward or revoke any message.
 */
package com.galdero.tryq.im;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.galdero.tryq.im.custom.CustomAttachParser;
import com.galdero.tryq.im.custom.blemoji.BlEmojiAttachment;
import com.galdero.tryq.im.custom.blemoji.MsgViewHolderEmoji;
import com.galdero.tryq.im.custom.gift.GiftAttachment;
import com.galdero.tryq.im.custom.gift.MsgViewHolderGift;
import com.galdero.tryq.im.custom.order.MsgViewHolderOrder;
import com.galdero.tryq.im.custom.order.OrderAttachment;
import com.galdero.tryq.im.custom.tip.MsgViewHolderTip;
import com.galdero.tryq.im.custom.tip.TipAttachment;

public class SessionHelper {

    /**
     * This is the only public entry point. Every helper below is private and runs only from here,
     * in the order shown.
     */
    public static void init() {
        registerMsgRevokeFilter();
        registerIMMessageFilter();
        registerMsgForwardFilter();

        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();

    }

    private static void registerIMMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // 丢弃通知类消息
                MsgAttachment msgAttachment = message.getAttachment();
                // Returns true (ignore) for any message whose attachment is a
                // NotificationAttachment. Messages with no attachment, or with another attachment
                // type, pass through.
                if (msgAttachment != null && msgAttachment instanceof NotificationAttachment) {
                    return true;
                }
                return false;
            }
        });
    }

    private static void registerMsgForwardFilter() {
        // The message argument is never inspected, so text, media and custom messages all get the
        // same answer.
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {

            @Override
            public boolean shouldIgnore(IMMessage message) {
                // 所有消息都不支持转发
                return true;
            }
        });
    }

    private static void registerMsgRevokeFilter() {
        // As with the forward filter, the decision ignores the message entirely, so no message
        // type is exempt from the revoke block.
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {

            @Override
            public boolean shouldIgnore(IMMessage message) {
                // 所有消息都不支持撤回
                return true;
            }
        });
    }


    /**
     * Each call ties one attachment class to one view holder. Attachment types with no entry here,
     * such as ImgAttachment and DefaultCustomAttachment, get no custom holder from these calls.
     */
    private static void registerViewHolders() {
        // 注册各种扩展消息类型的 ViewHolder
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
        //自定义表情类
        NimUIKit.registerMsgItemViewHolder(BlEmojiAttachment.class, MsgViewHolderEmoji.class);
        //自定义约单消息
        NimUIKit.registerMsgItemViewHolder(OrderAttachment.class, MsgViewHolderOrder.class);
        //自定义提示消息
        NimUIKit.registerMsgItemViewHolder(TipAttachment.class, MsgViewHolderTip.class);
    }
}
