/*
 * Binds a video grid cell that is either an "add" placeholder or an existing video. A placeholder
 * shows the film icon and upload layout over a grey background. A real video shows its cover, like
 * and share counts, duration and privacy state. The operate layout is shown only when a current
 * user exists and owns the video.
 */
package com.galdero.tryq.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.model.PicOrVideoModel
import com.galdero.tryq.other.load
import com.galdero.tryq.other.showBigNum

/**
 * 视频
 */
class VideoAdapter(list: MutableList<PicOrVideoModel>) :
    BaseQuickAdapter<PicOrVideoModel, BaseViewHolder>(R.layout.item_video, list) {

    override fun convert(helper: BaseViewHolder, data: PicOrVideoModel) {
        // isAdd swaps the two groups: film icon and upload layout for the placeholder, info
        // layouts for real videos.
        helper.setGone(R.id.iv_film, !data.isAdd)
        helper.setGone(R.id.layout_upload, !data.isAdd)
        helper.setGone(R.id.layout_info, data.isAdd)
        helper.setGone(R.id.layout_more_info, data.isAdd)
        // The finish label appears only once isUpload is true, whatever isAdd is.
        helper.setGone(R.id.tv_finish, !data.isUpload)
        if (data.isAdd) {
            helper.getView<ImageView>(R.id.iv_video_thumb).load(R.drawable.bg_grey)
        } else {
            // bg_grey is passed as the fallback while the cover loads or if it fails.
            helper.getView<ImageView>(R.id.iv_video_thumb)
                .load(data.coverImgUrl, R.drawable.bg_grey)
            helper.setText(R.id.tv_like_num, data.likeNum.showBigNum())
            helper.setText(R.id.tv_forward_num, data.shareNum.showBigNum())
            helper.setText(R.id.tv_video_duration, data.duration?.toString())
            UiHelper.setTvOvert(helper.getView<TextView>(R.id.tv_is_private), data.isOvert)
        }
        val userId = data.userId
        val mCurrentUser = App.mCurrentUser
        // Hidden when there is no logged-in user or when userId differs from the current user's
        // id.
        helper.setGone(R.id.layout_operate, !(mCurrentUser != null && userId == mCurrentUser.id))
    }

}
