/*
 * Renders a gift chat message from the GiftModel inside its GiftAttachment. Inflation caches the
 * name, image and count views. Each bind fills them in, then colors the text by whether the
 * message was received or sent.
 */
package com.galdero.tryq.im.custom.gift

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.galdero.tryq.R
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.load
import com.galdero.tryq.other.setVisible

class MsgViewHolderGift(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    var tvGiftName: TextView? = null
    var ivGiftImg: ImageView? = null
    var tvGiftNum: TextView? = null
    override fun inflateContentView() {
        tvGiftName = findViewById(R.id.tv_gift_name)
        ivGiftImg = findViewById(R.id.iv_gift_img)
        tvGiftNum = findViewById(R.id.tv_gift_num)
    }

    override fun bindContentView() {
        val giftModel = (message.attachment as GiftAttachment).giftModel
        tvGiftName?.text = "送出 ${giftModel.showName}"

        // The animated effect URL wins whenever it is non-empty, and the cover is the fallback.
        // Both loads use ic_default_gift as the placeholder image.
        if (!giftModel.gifEffect.isNullOrEmpty()) {
            ivGiftImg?.load(giftModel.gifEffect, R.mipmap.ic_default_gift)
        } else {
            ivGiftImg?.load(giftModel.cover, R.mipmap.ic_default_gift)
        }

        // Total count is number times combo, so number 2 with combo 3 shows "X 6". A total of 1
        // hides the count view, though its text is still set.
        val giftCount = giftModel.number * giftModel.combo
        tvGiftNum?.setVisible(giftCount > 1)
        tvGiftNum?.text = "X $giftCount "

        setTextColor()
    }

    private fun setTextColor() {
        // Received messages use the "three" color resource for both texts, and sent messages use
        // white.
        if (isReceivedMessage) {
            tvGiftName?.setTextColor(getResColor(R.color.three))
            tvGiftNum?.setTextColor(getResColor(R.color.three))
        } else {
            tvGiftName?.setTextColor(Color.WHITE)
            tvGiftNum?.setTextColor(Color.WHITE)
        }
    }

    override fun getContentResId(): Int {
        return R.layout.item_im_msg_gift
    }

}
