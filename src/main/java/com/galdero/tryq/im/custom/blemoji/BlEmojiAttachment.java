/*
 * Custom message attachment of type EMOJI that carries a BlEmojiModel. fastjson bean mapping
 * converts the model to and from the attachment's JSON data.
 */
package com.galdero.tryq.im.custom.blemoji;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdero.tryq.im.custom.CustomAttachment;
import com.galdero.tryq.im.custom.CustomAttachmentType;
import com.galdero.tryq.model.BlEmojiModel;

/**
 * 表情
 */
public class BlEmojiAttachment extends CustomAttachment {
    public BlEmojiModel emojiModel;

    public BlEmojiAttachment() {
        super(CustomAttachmentType.EMOJI);
    }

    public BlEmojiAttachment(BlEmojiModel emojiModel) {
        this();
        this.emojiModel = emojiModel;
    }

    @Override
    protected void parseData(JSONObject data) {
        emojiModel = data.toJavaObject(BlEmojiModel.class);
    }

    @Override
    protected JSONObject packData() {
        // Serialises the model to a JSON string and parses it back, giving a JSONObject whose keys
        // are the model's bean property names.
        return JSON.parseObject(JSON.toJSONString(emojiModel));
    }
}
