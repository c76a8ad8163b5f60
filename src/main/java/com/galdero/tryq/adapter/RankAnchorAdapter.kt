/*
 * Binds ranking rows showing nickname, rank number, formatted amount, avatar and online status.
 */
package com.galdero.tryq.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.model.RankUserModel
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.showBigNum

class RankAnchorAdapter(list: MutableList<RankUserModel>) :
    BaseQuickAdapter<RankUserModel, BaseViewHolder>(R.layout.item_rank_anchor, list) {

    override fun convert(helper: BaseViewHolder, data: RankUserModel) {
        helper.setText(R.id.tv_name, data.nickName)
        // The rank is the row position plus 4, so position 0 shows 4, position 1 shows 5, and so
        // on.
        helper.setText(R.id.tv_num, (helper.layoutPosition + 4).toString())
        // showBigNum turns the raw amount into its display text.
        helper.setText(R.id.tv_amount_num, data.amount.showBigNum())
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.loadAvatar(data.avatar)
        // UiHelper maps onlineStatus onto the status text view.
        UiHelper.setOnlineStatus(
            helper.getView(R.id.tv_online_status),
            data.onlineStatus
        )
    }
}
