/*
 * Shows gift cells in which a checked GiftModel swaps its name for the send button and progress
 * bar and gets the selected background.
 */
package com.galdero.tryq.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.model.GiftModel
import com.galdero.tryq.other.load

class GiftAdapter(list: ArrayList<GiftModel>) :
    BaseQuickAdapter<GiftModel, BaseViewHolder>(R.layout.item_gift, list) {

    override fun convert(helper: BaseViewHolder, data: GiftModel) {
        // load is also given the default gift image resource alongside the cover.
        helper.getView<ImageView>(R.id.iv_cover).load(data.cover, R.mipmap.ic_default_gift)
        helper.setText(R.id.tv_nick_name, data.showName)
        helper.setText(
            R.id.tv_price,
            context.getString(R.string.d_currency, data.currency)
        )

        // Each checked flag drives three views in opposite directions: the name is shown only when
        // unchecked, and send and progress are shown only when checked.
        helper.setGone(R.id.tv_nick_name, data.checked)
        helper.setGone(R.id.tv_send, !data.checked)
        helper.setBackgroundResource(
            R.id.fl_root,
            if (data.checked) R.drawable.bg_gift_sel else 0
        )
        helper.setGone(R.id.pb_progress, !data.checked)
        // Progress is reset to 0 on every bind, so a reused bar never shows old progress.
        helper.getView<ProgressBar>(R.id.pb_progress).progress = 0
    }
}
