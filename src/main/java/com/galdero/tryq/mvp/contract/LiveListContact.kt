/*
 * Pairs the live-list screen's contracts: the view supplies its list widgets, query fields, page
 * counter and recommend flag, while the presenter builds the adapter and fetches pages.
 */
package com.galdero.tryq.mvp.contract

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galdero.tryq.adapter.AnchorAdapter
import com.galdero.tryq.mvp.base.IBaseView
import com.galdero.tryq.mvp.base.IPresenter

interface LiveListContact {
    interface LiveListView : IBaseView {
        fun getRv(): RecyclerView
        fun getSrl(): SmartRefreshLayout
        /**
         * Sent unchanged as the list request's parameters; the presenter also reads its "type" key
         * to decide whether a location is needed.
         */
        fun getField(): HashMap<String, Any>
        fun getPage(): Int
        fun setPage(page: Int)
        fun isRecommend(): Boolean
        fun setHasLoaded(hasload: Boolean)
        fun loadOtherData()
    }


    interface LiveListPresenter : IPresenter<LiveListView> {

        val adapter: AnchorAdapter

        /**
         * 初始化adapter和recyclerview
         */
        fun initAdapterAndRv()

        /**
         * 获取数据列表
         */
        fun getLiveList()
    }
}
