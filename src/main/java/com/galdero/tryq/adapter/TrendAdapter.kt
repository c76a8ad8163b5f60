/*
 * Binds one feed post: pin marker, up to three lines of content, author avatar, name and city,
 * relative time, praise state and comment count. Media depends on resourceType: 2 shows a video
 * cover with a play count, 1 shows a three-column image grid, and 0 hides both media areas. After
 * layout, a posted check decides whether the content was cut off and shows a "see full text"
 * label. Tapping the avatar opens the author's detail page.
 */
package com.galdero.tryq.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.helper.TrendHandleHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.model.TrendModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.load
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.showBigNum
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.utils.DateUtil

/**
 * 广场
 */
class TrendAdapter(list: MutableList<TrendModel>) :
    BaseQuickAdapter<TrendModel, BaseViewHolder>(R.layout.item_trend, list) {

    override fun convert(holder: BaseViewHolder, data: TrendModel) {
        val layoutRoot = holder.getView<View>(R.id.layout_root)
        holder.setGone(R.id.iv_top, !data.top)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        // The line limit is set before the text so the ellipsis check below measures against three
        // lines.
        tvContent.maxLines = 3
        val trendContent = "" + data.content
        UiHelper.handleTrendContent(tvContent, trendContent)
        // 内容被截断时显示"查看全文"
        tvContent.post {
            // The label is shown only when the last allowed line, index maxLines - 1 = 2, has
            // ellipsized characters. Text with fewer than three lines gives 0 and stays hidden.
            val result = if (tvContent.lineCount >= tvContent.maxLines) {
                tvContent.layout.getEllipsisCount(tvContent.maxLines - 1)
            } else {
                0
            }
            holder.setGone(R.id.tv_find_all_content, result <= 0)
        }
        holder.setText(R.id.tv_find_all_content, context.getString(R.string.find_totoal_content))
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.setOnClickDelay {
            // The author id is passed as a string built from anchorId.
            ActivityBuilder.startUserDetailActivity(context,
                anchorId = data.anchorId.toString())
        }
        ivAvatar.loadAvatar(data.avatar)
        holder.setText(R.id.tv_location, data.cityName)
        holder.setText(R.id.tv_name, data.nickName)
        // createTime is formatted with the pattern first, then converted by getSimpleTime for
        // display.
        holder.setText(
            R.id.tv_time,
            DateUtil.getSimpleTime(DateUtil.format(data.createTime, "yyyy-MM-dd HH:mm:ss")))
        val tvPraise = holder.getView<TextView>(R.id.tv_praise)
        TrendHandleHelper.setPraiseStatus(tvPraise, data.praise, data.likeNum)
        // A positive count shows the number; zero or less shows the generic "comment" label.
        val commentTxt = if (data.commentNum > 0) {
            data.commentNum.toString()
        } else {
            context.getString(R.string.comment)
        }
        holder.setText(R.id.tv_comment, commentTxt)
        val layoutVideo = holder.getView<View>(R.id.layout_video)
        val rvImg = holder.getView<RecyclerView>(R.id.rv_img)
        // Each branch sets both the video layout and the grid, because holders are recycled. Any
        // resourceType other than 0, 1 or 2 leaves both as the previous row set them.
        if (data.resourceType == 2) {
            //视频
            layoutVideo.visibility = View.VISIBLE
            rvImg.visibility = View.GONE
            holder.setVisible(R.id.iv_video_thumb, true)
            // The count text gets a fixed "次播放" suffix.
            holder.setText(R.id.tv_play_num, data.playNum.showBigNum() + "次播放")
            holder.getView<ImageView>(R.id.iv_video_thumb).load(data.coverImg, corner = SizeUtils.dp2px(6f))
        } else if (data.resourceType == 1) {
            //图片
            layoutVideo.visibility = View.GONE
            rvImg.visibility = View.VISIBLE
            // A new three-column grid manager is set on every bind of an image post.
            rvImg.layoutManager = GridLayoutManager(context, 3)
            if (data.resourceUrl.isNotEmpty()) {
                val list = OtherUtil.getSourceUrls(data.resourceUrl)
                // A null or empty parsed list hides the grid instead of showing an empty one.
                if (list.isNullOrEmpty()) {
                    rvImg.visibility = View.GONE
                } else {
                    // A fresh NinePicAdapter is built per bind for this post's URL list.
                    val adapter = NinePicAdapter(list)
                    UiHelper.fixGridManagerBlankClick(rvImg, layoutRoot)
                    rvImg.adapter = adapter
                }
            } else {
                rvImg.visibility = View.GONE
            }
        } else if (data.resourceType == 0) {
            //无资源
            layoutVideo.visibility = View.GONE
            rvImg.visibility = View.GONE
        }
    }
}
