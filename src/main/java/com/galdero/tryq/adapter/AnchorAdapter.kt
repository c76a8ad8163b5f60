/*
 * Binds each AnchorDetailModel into an item_live cell, filling in a nested tag grid, the cover,
 * sex and age, city, nickname and distance. BaseQuickAdapter calls convert for each bound
 * position. convert reads recyclerView, so the adapter must already be attached to a list before
 * any binding happens.
 */
package com.galdero.tryq.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.other.getSamllUrl
import com.galdero.tryq.other.load
import com.galdero.tryq.ui.widget.SexAgeView

class AnchorAdapter(list: MutableList<AnchorDetailModel>) :
    BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>(R.layout.item_live, list) {

    override fun convert(helper: BaseViewHolder, data: AnchorDetailModel) {
        // The row height is one third of the list's current height, so three rows fill the visible
        // area; if the list has not been laid out yet, its height is 0 and the row collapses.
        helper.getView<ViewGroup>(R.id.layout_root).layoutParams.height = recyclerView.height / 3


        //设置播主标签
        val tagRecyclerView = helper.getView<RecyclerView>(R.id.tag_recyclerView)
        // A new 4-column layout manager and TagAdapter are created on every bind, replacing
        // whatever a recycled row had.
        tagRecyclerView.layoutManager = GridLayoutManager(context, 4)
        val tagAdapter = TagAdapter(data.tags)
        tagRecyclerView.adapter = tagAdapter


        val ivAvatar = helper.getView<ImageView>(R.id.iv_cover)
        ivAvatar.load(data.cover.getSamllUrl())

        helper.getView<SexAgeView>(R.id.sex_age_view).setSexAndAge("${data.sex}", "${data.age}")
        helper.setText(R.id.tv_address, "${data.city?.name ?: ""}")
        // The address is hidden when the city is null or its name is null or empty.
        helper.setGone(R.id.tv_address, data.city?.name.isNullOrEmpty())

        helper.setText(R.id.tv_nick_name, data.nickName)

        // Distances below 2.0 show "<2km"; otherwise two decimals are shown in the default locale,
        // for example 3.456 becomes "3.46km".
        if (data.distance < 2.0) {
            helper.setText(R.id.tv_distance, "<2km")
        } else {
            helper.setText(R.id.tv_distance, String.format("%.2f", data.distance) + "km")
        }

        // Distances above 5000 hide the distance view entirely.
        helper.setGone(R.id.tv_distance, data.distance > 5000)
    }


}
