/*
 * Custom attachment of type GIFT that holds a GiftModel, mapped to and from the attachment's JSON
 * data by fastjson.
 */
package com.galdero.tryq.im.custom.gift;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdero.tryq.im.custom.CustomAttachment;
import com.galdero.tryq.im.custom.CustomAttachmentType;
import com.galdero.tryq.model.GiftModel;

public class GiftAttachment extends CustomAttachment {
    public GiftModel giftModel;

    public GiftAttachment() {
        super(CustomAttachmentType.GIFT);
    }

    public GiftAttachment(GiftModel giftModel) {
        this();
        this.giftModel = giftModel;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Replaces giftModel with a new object built from data. Keys that match no GiftModel
        // property are skipped by fastjson.
        giftModel = data.toJavaObject(GiftModel.class);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(giftModel));
    }
}
