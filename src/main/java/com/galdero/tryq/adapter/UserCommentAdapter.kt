/*
 * Shows each evaluation as its label followed by two spaces and its count, e.g. "Kind  12".
 */
package com.galdero.tryq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.model.AnchorEvaluateVo

/**
 * 大神评论
 */
class UserCommentAdapter(list: MutableList<AnchorEvaluateVo>) :
    BaseQuickAdapter<AnchorEvaluateVo, BaseViewHolder>(R.layout.item_user_comment, list) {

    override fun convert(helper: BaseViewHolder, data: AnchorEvaluateVo) {
        helper.setText(R.id.tv_content, data.label + "  " + data.num)
    }

}
