/*
 * Binds one tag per row, setting its label text and giving the HighLightTextView its background
 * colour from the model's color value.
 */
package com.galdero.tryq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.model.TagModel
import com.galdero.tryq.ui.widget.HighLightTextView

/**
 * 标签
 */
class TagAdapter(list: MutableList<TagModel>) : BaseQuickAdapter<TagModel, BaseViewHolder>(
    R.layout.item_tag, list
) {

    override fun convert(helper: BaseViewHolder, data: TagModel) {
        val tvTag = helper.getView<HighLightTextView>(R.id.tv_tag)
        helper.setText(R.id.tv_tag, data.label)
        // Colour is applied on every bind because recycled views keep the previous tag's
        // background.
        tvTag.setBackColor(data.color)
    }

}
