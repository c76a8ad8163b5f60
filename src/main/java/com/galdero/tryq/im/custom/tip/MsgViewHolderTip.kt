/*
 * Shows a tip message in the chat list as a middle item whose only content is the attachment's
 * text, drawn without bubble backgrounds.
 */
package com.galdero.tryq.im.custom.tip

import android.widget.TextView
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.galdero.tryq.R

class MsgViewHolderTip(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    var mTvTip: TextView? = null

    override fun inflateContentView() {
        mTvTip = findViewById(R.id.tv_tip)
    }

    override fun bindContentView() {
        // The cast is unchecked, so a message whose attachment is not a TipAttachment throws
        // ClassCastException here.
        val attachment = message.attachment as TipAttachment
        mTvTip?.text = attachment.content
    }

    override fun getContentResId(): Int {
        return R.layout.item_im_msg_tip
    }

    /**
     * Both background methods return 0 rather than a drawable id, in line with the bubble-less
     * middle layout.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun isMiddleItem(): Boolean {
        return true
    }
}
