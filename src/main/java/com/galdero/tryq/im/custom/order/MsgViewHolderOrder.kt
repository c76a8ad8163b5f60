/*
 * Displays an order-attachment message as a middle item: isMiddleItem returns true and both bubble
 * background overrides return 0. Each bind hides the timestamp view and casts the attachment to
 * OrderAttachment.
 */
package com.galdero.tryq.im.custom.order

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.galdero.tryq.R
import com.galdero.tryq.other.setVisible

class MsgViewHolderOrder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {
    override fun inflateContentView() {
    }

    override fun bindContentView() {
        timeTextView.setVisible(false)
        val attachment = message.attachment as OrderAttachment
    }

    override fun getContentResId(): Int {
        return R.layout.item_im_msg_order
    }

    override fun isMiddleItem(): Boolean {
        return true
    }


    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

}
