/*
 * Attachment of type DEFAULT that carries no payload: it packs an empty JSON object and ignores
 * any data it is asked to parse.
 */
package com.galdero.tryq.im.custom;

import com.alibaba.fastjson.JSONObject;

/**
 * 默认自定义消息，不携带数据。
 */
public class DefaultCustomAttachment extends CustomAttachment {

    public DefaultCustomAttachment() {
        super(CustomAttachmentType.DEFAULT);
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
