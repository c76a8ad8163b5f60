/*
 * Binds one ranking row per user: name, formatted amount and avatar. The displayed rank is the
 * adapter position plus 4, so position 0 shows "4".
 */
package com.galdero.tryq.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.model.RankUserModel
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.showBigNum

/**
 * 排行榜 用户
 */
class RankUserAdapter(list: MutableList<RankUserModel>) :
    BaseQuickAdapter<RankUserModel, BaseViewHolder>(
        R.layout.item_rank_user, list
    ) {
    override fun convert(helper: BaseViewHolder, data: RankUserModel) {
        helper.setText(R.id.tv_user_name, data.nickName)
        helper.setText(R.id.tv_num, (helper.layoutPosition + 4).toString()) 
        helper.setText(R.id.tv_spend, data.amount.showBigNum())
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.loadAvatar(data.avatar)
    }

}
