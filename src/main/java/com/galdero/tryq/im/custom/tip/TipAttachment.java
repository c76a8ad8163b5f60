/*
 * TIP attachment carrying one text. It is packed as {"content": ...} inside CustomAttachment's
 * "data". parseData reads it back and leaves content null when the key is absent.
 */
package com.galdero.tryq.im.custom.tip;

import com.alibaba.fastjson.JSONObject;
import com.galdero.tryq.im.custom.CustomAttachment;
import com.galdero.tryq.im.custom.CustomAttachmentType;

/**
 * 提示消息，如金币不足
 */
public class TipAttachment extends CustomAttachment {
    public String content;

    public TipAttachment() {
        super(CustomAttachmentType.TIP);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }
}
