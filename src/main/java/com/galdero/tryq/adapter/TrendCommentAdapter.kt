/*
 * Binds a comment row: avatar, relative time, praise state with a tap-to-praise handler, name,
 * floor label and reply count. isInnerComment switches to reply mode. Reply mode hides the floor
 * and praise views and, when a target nickname exists, prefixes "回复 name:" with the name coloured.
 * The final text goes through UiHelper.handleTrendContent either way.
 */
package com.galdero.tryq.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.helper.TrendHandleHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.model.TrendCommentModel
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.utils.DateUtil

/**
 * 评论
 */
class TrendCommentAdapter(
    list: MutableList<TrendCommentModel>,
    private val isInnerComment: Boolean = false,
) :
    BaseQuickAdapter<TrendCommentModel, BaseViewHolder>(
        R.layout.item_trend_comment, list
    ) {

    override fun convert(holder: BaseViewHolder, item: TrendCommentModel) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.loadAvatar(item.avatar)
        holder.setText(
            R.id.tv_time,
            DateUtil.getSimpleTime(DateUtil.format(item.createTime, "yyyy-MM-dd HH:mm:ss")))
        val tvPraise = holder.getView<TextView>(R.id.tv_praise)
        TrendHandleHelper.setPraiseStatus(tvPraise, item.isPraise, item.likeNum)
        // The click passes the view and model so praiseComment can update this row.
        tvPraise.setOnClickDelay {
            TrendHandleHelper.praiseComment(context, tvPraise, item)
        }
        holder.setText(R.id.tv_name, item.nickName)
        holder.setText(R.id.tv_layer, "#" + item.layer)
        // Floor numbers such as "#5" appear only on top-level comments.
        holder.setGone(R.id.tv_layer, isInnerComment)
        holder.setText(R.id.tv_findmore, context.getString(R.string.d_reply, item.commentNum))//回复
        // For top-level comments the second term is always true, so the label always shows. For
        // replies it shows when commentNum > 0 or loading is not complete. A finished reply with 0
        // replies hides it.
        val showLoadMore = item.commentNum > 0 || !(item.isLoadComplete && isInnerComment)
        holder.setGone(R.id.tv_findmore, !showLoadMore)
        val tvComment = holder.getView<TextView>(R.id.tv_content)
        if (isInnerComment) {//显示回复
            if (item.beNickName.isNullOrEmpty()) {
                tvComment.text = item.content
            } else {
                // The prefix "回复 " is exactly three characters, so the nickname starts at index 3.
                val content = "回复 ${item.beNickName}:${item.content}"//回复
                val spannableString = SpannableStringBuilder(content)
                // The span covers only the nickname, e.g. "Amy" colours indices 3 to 6 and leaves
                // the colon and content plain.
                spannableString.setSpan(
                    ForegroundColorSpan(getResColor(R.color.colorPrimary)),
                    3,
                    item.beNickName.length + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvComment.text = spannableString
            }
        } else {
            tvComment.text = item.content
        }
        // Reads back tvComment.text so any coloured span built above is kept.
        UiHelper.handleTrendContent(tvComment, tvComment.text, false)
        holder.setGone(R.id.tv_praise, isInnerComment)
    }

}
