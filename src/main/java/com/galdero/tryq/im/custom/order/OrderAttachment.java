/*
 * Custom attachment of type CALL_ORDER whose payload is a single order number under the orderNo
 * key.
 */
package com.galdero.tryq.im.custom.order;

import com.alibaba.fastjson.JSONObject;
import com.galdero.tryq.im.custom.CustomAttachment;
import com.galdero.tryq.im.custom.CustomAttachmentType;

public class OrderAttachment extends CustomAttachment {

    /**
     * No constructor takes the order number, so it must be assigned after construction; otherwise
     * packData writes a null orderNo.
     */
    public String orderNo;

    public OrderAttachment() {
        super(CustomAttachmentType.CALL_ORDER);
    }

    @Override
    protected void parseData(JSONObject data) {
        orderNo=data.getString("orderNo");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data=new JSONObject();
        data.put("orderNo",orderNo);
        return data;
    }
}
