/*
 * Rebuilds a custom IM attachment from its JSON. The "type" field picks the subclass, with the
 * default case as the fallback. The subclass then fills itself from the "data" object through
 * parseData.
 */
package com.galdero.tryq.im.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdero.tryq.im.custom.blemoji.BlEmojiAttachment;
import com.galdero.tryq.im.custom.gift.GiftAttachment;
import com.galdero.tryq.im.custom.img.ImgAttachment;
import com.galdero.tryq.im.custom.order.OrderAttachment;
import com.galdero.tryq.im.custom.tip.TipAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Reads back the JSON of a CustomAttachment. An unknown type gives a DefaultCustomAttachment.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        // A json that is not an object makes fastjson throw rather than return a result.
        JSONObject object = JSON.parseObject(json);
        CustomAttachment attachment;
        // fastjson's getIntValue reads a missing or null "type" as 0. That value takes whichever
        // case equals 0, or the default.
        switch (object.getIntValue("type")) {
            case CustomAttachmentType.GIFT:
                attachment = new GiftAttachment();
                break;
            case CustomAttachmentType.EMOJI:
                attachment = new BlEmojiAttachment();
                break;
            case CustomAttachmentType.IMG:
                attachment = new ImgAttachment();
                break;
            case CustomAttachmentType.CALL_ORDER:
                attachment = new OrderAttachment();
                break;
            case CustomAttachmentType.TIP:
                attachment = new TipAttachment();
                break;
            default:
                attachment = new DefaultCustomAttachment();
        }
        JSONObject data = object.getJSONObject("data");
        // A missing "data" is replaced with an empty object, so every parseData can read keys
        // without a null check. Those reads then yield null or zero.
        attachment.parseData(data == null ? new JSONObject() : data);
        return attachment;
    }
}
