/*
 * Binds topic rows with a name, formatted read and discussion counts, and either a cover image or
 * a grey placeholder with the name's first letter. With showRank set, the first three positions
 * show medal images and later positions show a numeric rank. Every branch sets the visibility of
 * each optional view, so recycled rows never keep the previous topic's state.
 */
package com.galdero.tryq.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.model.TopicListModel
import com.galdero.tryq.other.load
import com.galdero.tryq.other.showBigNum

/**
 * 话题
 */
class TopicAdapter(list: MutableList<TopicListModel>, val showRank: Boolean = false) :
    BaseQuickAdapter<TopicListModel, BaseViewHolder>(
        R.layout.item_topic, list
    ) {

    override fun convert(helper: BaseViewHolder, data: TopicListModel) {
        helper.setText(R.id.tv_topic_name, data.topicName)
        helper.setText(R.id.tv_read_num, data.readNum.showBigNum())
        helper.setText(R.id.tv_discuss_num, data.discussNum.showBigNum())
        val ivPic = helper.getView<ImageView>(R.id.iv_pic)
        // Without a cover, the letter label stands in for the picture.
        if (data.coverImg.isNullOrEmpty()) {
            helper.setGone(R.id.tv_first_char, false)
            ivPic.setImageResource(R.mipmap.ic_topic_default_grey)
            // The letter is the name's first character after all "#" are removed, e.g. "#Travel"
            // gives "T".
            helper.setText(R.id.tv_first_char, data.topicName.replace("#", "")[0].toString())
        } else {
            helper.setGone(R.id.tv_first_char, true)
            ivPic.load(data.coverImg, R.mipmap.ic_topic_default)
        }

        if (showRank) {
            val position = helper.layoutPosition
            // Positions 0–2 get a medal image, and the numeric label below is hidden for them.
            helper.setGone(R.id.iv_rank_pic, position >= 3)
            val rankPic = when (position) {
                0 -> R.mipmap.ic_topic_top1
                1 -> R.mipmap.ic_topic_top2
                2 -> R.mipmap.ic_topic_top3
                else -> 0
            }
            helper.setImageResource(R.id.iv_rank_pic, rankPic)
            helper.setGone(R.id.tv_rank_num, position <= 2)
            // The number is one-based: position 4 shows "5".
            helper.setText(R.id.tv_rank_num, (position + 1).toString())
        } else {
            // showRank is false here, so both rank views are always hidden.
            helper.setGone(R.id.iv_rank_pic, !showRank)
            helper.setGone(R.id.tv_rank_num, !showRank)
        }
    }

}
