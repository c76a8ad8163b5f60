/*
 * Binds an image-attachment chat message. Inflation looks up the image view, and each bind casts
 * the message attachment to ImgAttachment, which throws if the attachment is another type.
 */
package com.galdero.tryq.im.custom.img

import android.widget.ImageView
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.galdero.tryq.R

class MsgViewHolderImg(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {
    var iv: ImageView? = null

    override fun inflateContentView() {
        iv = findViewById(R.id.iv)
    }

    override fun bindContentView() {
        val attachment = message.attachment as ImgAttachment
    }

    override fun getContentResId(): Int {
        return R.layout.item_im_msg_gift
    }
}
