/*
 * Supplies the Banner library with full-size, centre-cropped ImageView pages: onCreateHolder
 * builds a bare ImageView, and onBindView loads each BannerModel's cover into it.
 */
package com.galdero.tryq.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galdero.tryq.model.BannerModel
import com.galdero.tryq.other.load

class BannerAdapter(mDatas: List<BannerModel>) :
    com.youth.banner.adapter.BannerAdapter<BannerModel, BannerAdapter.BannerViewHolder>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // CENTER_CROP fills the page and crops the overflow instead of letterboxing the image.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: BannerModel?,
        position: Int,
        size: Int
    ) {
        // Nothing is bound when the holder is null; a null data passes a null cover to load.
        holder?.let {
            holder.imageView.load(data?.cover)
        }

    }

    /**
     * The ImageView is both the holder's itemView and the field that onBindView loads into.
     */
    inner class BannerViewHolder(var imageView: ImageView) :
        RecyclerView.ViewHolder(imageView)


}
