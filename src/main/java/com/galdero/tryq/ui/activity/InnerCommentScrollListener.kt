/*
 * Scroll listener on an inner reply list that asks the activity for that comment's next page near
 * the end, using mCurrentInnerAdapter, which must be non-null at that point.
 */
package com.galdero.tryq.ui.activity

import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdero.tryq.model.TrendCommentModel

/**
 * 内部滚动监听器外部类
 */
internal class InnerCommentScrollListener(
    private val manager: LinearLayoutManager,
    private val detailActivity: TrendDetailActivity,
    private val model: TrendCommentModel,
    private val rv: RecyclerView,
    private val pb: ProgressBar
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItem = manager.findLastVisibleItemPosition()
        val totalItemCount =
            manager.itemCount
        // Fires near the end of the list: with 10 items, a last visible position of 9 gives 1 and
        // loads, while position 8 gives 2 and does not.
        if (totalItemCount - lastVisibleItem < 2) {
            val adapter = detailActivity.mCurrentInnerAdapter!!
            detailActivity.loadInnerComment(model, adapter, rv, pb)
        }
    }
}
