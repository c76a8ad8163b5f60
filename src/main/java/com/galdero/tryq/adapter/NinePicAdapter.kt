/*
 * Shows a list of image URLs as three-across thumbnails; tapping one opens the big-picture viewer
 * with every URL and the tapped index.
 */
package com.galdero.tryq.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.getSamllUrl
import com.galdero.tryq.other.load

class NinePicAdapter(private val mList: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nine_pic, mList) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val ivPhoto = helper.getView<ImageView>(R.id.iv_image)
        val lp = ivPhoto.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Height is a third of the screen width minus 40dp, using integer division; for example, a
        // 1080px screen at density 3 gives (1080 - 120) / 3 = 320px.
        lp.height = (App.mContext.resources.displayMetrics.widthPixels - SizeUtils.dp2px(40f)) / 3


        ivPhoto.load(item.getSamllUrl(), corner = SizeUtils.dp2px(6f))
        ivPhoto.setOnClickListener {
            // layoutPosition is read when the click happens, not when the row is bound, so it
            // reflects the current position.
            startBigPic(helper.layoutPosition)
        }
    }

    /**
     * 打开大图浏览页
     */
    private fun startBigPic(position: Int) {
        // The URLs are copied into a new list, so the viewer gets a snapshot that later changes to
        // mList do not touch.
        val list = arrayListOf<Any>()
        list.addAll(mList)
        ActivityBuilder.startBigPicActivity(
            context = context,
            photos = list,
            position = position
        )
    }


}
