/*
 * Custom attachment of type IMG whose whole payload is one image URL, stored under the imgUrl key.
 */
package com.galdero.tryq.im.custom.img;

import com.alibaba.fastjson.JSONObject;
import com.galdero.tryq.im.custom.CustomAttachment;
import com.galdero.tryq.im.custom.CustomAttachmentType;

/**
 * 图片
 */
public class ImgAttachment extends CustomAttachment {

    public String imgUrl;

    public ImgAttachment() {
        super(CustomAttachmentType.IMG);
    }

    public ImgAttachment(final String url) {
        this();
        imgUrl = url;
    }


    @Override
    protected void parseData(JSONObject data) {
        // Reads the same imgUrl key that packData writes. For example, {"imgUrl":"a.png"} restores
        // imgUrl to a.png, and a missing key gives null.
        imgUrl = data.getString("imgUrl");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("imgUrl", imgUrl);
        return data;
    }
}
