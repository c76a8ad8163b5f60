package com.galdero.tryq.im.custom;

/**
 * Each attachment class passes one of these values to its superclass constructor.
 */
public interface CustomAttachmentType {
    // 基础类型
    int DEFAULT = 0; // 默认
    // 展现自定义ViewHolder
    int GIFT = 1; // 礼物类型
    int IMG = 3;//发送图片
    int EMOJI= 2;//发送表情图标
    int CALL_ORDER=4;//约单


    int TIP= 5;//提示类型 如金币不足，还有特殊的模块
    int NOTIFY_USER_BALANCE_NOT_ENOUGH = 1; // 用户余额不足
}
