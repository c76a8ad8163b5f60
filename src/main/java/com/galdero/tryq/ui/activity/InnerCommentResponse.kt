/*
 * Appends a page of replies to one comment's innerCommentList, which the given inner adapter
 * shows, and advances that model's innerCommentPage. Page 1 clears earlier replies first. start
 * and end toggle the progress bar. end also clears the activity's isLoadingInner flag so another
 * page can be requested.
 */
package com.galdero.tryq.ui.activity

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.galdero.tryq.R
import com.galdero.tryq.adapter.TrendCommentAdapter
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.TrendCommentModel
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast

/**
 * 加载内层评论回调外部类
 */
internal class InnerCommentResponse(
    private val model: TrendCommentModel,
    private val detailActivity: TrendDetailActivity,
    private val adapter: TrendCommentAdapter,
    private val rv: RecyclerView,
    private val pb: ProgressBar
) : NetResponse<RestResult<BasePageModel<TrendCommentModel>>>(detailActivity, false) {
    override fun success(result: RestResult<BasePageModel<TrendCommentModel>>) {
        if (result.isSuccess) {
            if (model.innerCommentPage == 1) {
                model.innerCommentList.clear()
            }
            if (!result.data?.records.isNullOrEmpty()) {
                model.innerCommentList.addAll(result.data!!.records)
            }
            //最后一页
            if (result.data?.records.isNullOrEmpty() || model.innerCommentList.size >= model.commentNum) {
                val footer: View =
                    View.inflate(detailActivity, R.layout.layout_comment_nomore, null)
                adapter.removeAllFooterView()
                adapter.addFooterView(footer)
                model.isLoadComplete = true
            }
            adapter.notifyDataSetChanged()
            // The page still advances when the last page is reached; an error result leaves it
            // unchanged.
            model.innerCommentPage++
            rv.visibility = View.VISIBLE
        } else {
            toast(result.message)
        }
    }

    override fun failure(code: Int, error: ErrorModel) {
        toast(error.message)
    }

    override fun start() {
        setVisible(pb, true)
    }

    override fun end() {
        setVisible(pb, false)
        detailActivity.isLoadingInner = false
    }
}
