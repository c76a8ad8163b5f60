/*
 * Binds picture/video entries in which an isAdd item acts as the grey add/upload tile, while the
 * others show their resource, blurred unless overt, plus a private/overt label. The extra-info
 * layout appears only on the current user's own items.
 */
package com.galdero.tryq.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.model.PicOrVideoModel
import com.galdero.tryq.other.load
import com.galdero.tryq.utils.GlideUtils

class PicAdapter(list: MutableList<PicOrVideoModel>) :
    BaseQuickAdapter<PicOrVideoModel, BaseViewHolder>(R.layout.item_pic, list) {

    override fun convert(helper: BaseViewHolder, data: PicOrVideoModel) {
        // isAdd shows the photo and upload layouts and hides both info layouts; the progress bar
        // is visible only while isUpload is true.
        helper.setGone(R.id.iv_photo, !data.isAdd)
        helper.setGone(R.id.layout_upload, !data.isAdd)
        helper.setGone(R.id.layout_info, data.isAdd)
        helper.setGone(R.id.layout_more_info, data.isAdd)
        helper.setGone(R.id.pb_progress, !data.isUpload)


        //加载图片
        val ivPhoto = helper.getView<ImageView>(R.id.iv_cover)
        if (data.isAdd) {
            ivPhoto.load(R.drawable.bg_grey)
            helper.setGone(R.id.tv_is_private, true)
        } else {
            // Items not marked overt are loaded blurred, as private.
            GlideUtils.loadImg(
                iv = ivPhoto,
                any = data.resourceUrl,
                blur = !data.isOvert,
            )
            // UiHelper sets the label text or style from isOvert before the label is made visible.
            UiHelper.setTvOvert(helper.getView(R.id.tv_is_private), data.isOvert)
            helper.setGone(R.id.tv_is_private, false)
        }
        val userId = data.userId
        // This call runs after the isAdd-based call above, so it decides the final visibility: the
        // layout is hidden when the item's userId differs from the current user's id, and with no
        // current user it is shown only if userId is also null.
        helper.setGone(R.id.layout_more_info, userId != App.mCurrentUser?.id)
    }
}
