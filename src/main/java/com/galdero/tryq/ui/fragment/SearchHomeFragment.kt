/*
 * Shows two keyword lists on the search start page: past searches read from a comma-separated
 * preference string and up to six recommended anchors fetched from the server. Each list is a
 * quick adapter bound directly to a mutable list field, so loading means clearing or filling that
 * list in place and then calling notifyDataSetChanged. A tap on either list passes a keyword to
 * the listener the host sets through setOnKeywordClickListener. The adapters are lateinit, so
 * initView must run before lazyLoadData or a hot-list response reaches them.
 */
package com.galdero.tryq.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.toast

/**
 *
 * 搜索分类首页
 *
 */
class SearchHomeFragment : BaseLazyFragmentX() {

    private lateinit var mHistoryAdapter: BaseQuickAdapter<String, BaseViewHolder>

    private lateinit var mHotAdapter: BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>

    /**
     * Both adapters hold these exact list instances, so they are only ever cleared and refilled,
     * never replaced.
     */
    val mHistoryList: MutableList<String> = mutableListOf()
    val mHotList: MutableList<AnchorDetailModel> = mutableListOf()
    // 关键字点击监听器
    private var mKeywordClickListener: (keyword: String) -> Unit = {}


    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_search_home
    }

    override fun initView() {
        (view?.findViewById<View>(R.id.layout_clear_history) as TextView).setOnClickListener {
            // 清空搜索历史
            clearHistory()
        }
        // Creating the adapters here lets later history and hot loads notify them without hitting
        // an uninitialized lateinit property.
        initAdapter()
    }

    override fun lazyLoadData() {
        loadHistory()
    }

    override fun initData() {
        loadHot()
    }


    // region 初始化列表适配器
    private fun initAdapter() {
        initHistoryAdapter()
        initHotAdapter()
    }

    /**
     *  搜索历史关键词列表
     */
    private fun initHistoryAdapter() {

        mHistoryAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history_keyword, mHistoryList) {

            override fun convert(helper: BaseViewHolder, data: String) {
                helper.setText(R.id.tv_value, data)
            }
        }
        // 单个历史记录Item点击事件
        mHistoryAdapter.setOnItemClickListener { adapter, _, pos ->
            val keyword = adapter.getItem(pos) as String
            // The tapped history entry is passed on unchanged as the keyword.
            mKeywordClickListener(keyword)
        }
        // Inflated without a parent; the adapter shows this view whenever the history list is
        // empty.
        val emptyHistoryView = layoutInflater.inflate(R.layout.empty_history,null)
        mHistoryAdapter.setEmptyView(emptyHistoryView)
        val recyclerView = view?.findViewById<View>(R.id.rv_history) as RecyclerView
        recyclerView.adapter = mHistoryAdapter
    }

    private fun initHotAdapter() {
        mHotAdapter = object : BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>(R.layout.item_hot_keyword, mHotList) {

            override fun convert(helper: BaseViewHolder, data: AnchorDetailModel) {
                helper.setText(R.id.tv_value, data.nickName)
                // Turns the zero-based adapter position into a one-based rank, so the first item
                // reads "1".
                val pos = helper.adapterPosition + 1
                helper.setText(R.id.tv_num, pos.toString())
                // Ranks 1 to 4 use the three colour and ranks 5 and 6 use the nine colour.
                if (pos < 5) {
                    helper.setTextColor(R.id.tv_num,getResColor(R.color.three))
                } else {
                    helper.setTextColor(R.id.tv_num,getResColor(R.color.nine))
                }

            }
        }
        mHotAdapter.setOnItemClickListener { adapter, _, pos ->
            val keyword = (adapter.getItem(pos) as AnchorDetailModel).nickName
            mKeywordClickListener(keyword)
        }
        val emptyHistoryView = layoutInflater.inflate(R.layout.empty_history,null)
        // Reuses the history empty layout and only swaps its text for the no-hot-search message.
        emptyHistoryView.findViewById<TextView>(R.id.tv_value).text = getString(R.string.no_hot_search)
        mHotAdapter.setEmptyView(emptyHistoryView)
        val recyclerView = view?.findViewById<View>(R.id.rv_hot) as RecyclerView
        recyclerView.adapter = mHotAdapter
    }

    // endregion

    // region 加载历史记录
    private fun loadHistory() {
        // History is kept as one string of comma-joined keywords; a keyword that itself contains a
        // comma would come back as two entries.
        val history = SPUtils.getInstance().getString("sp_field_search", "")
        // When nothing is stored, the current list is left as it is and only refreshed.
        if (history.isNotEmpty()) {
            val list = history.split(",")
            mHistoryList.clear()
            mHistoryList.addAll(list)
        }
        mHistoryAdapter.notifyDataSetChanged()
    }
    // endregion

    // region 清空历史记录
    private fun clearHistory() {
        // The stored empty string is skipped by loadHistory's isNotEmpty check, so cleared history
        // stays cleared on the next load.
        SPUtils.getInstance().put("sp_field_search", "")
        mHistoryList.clear()
        mHistoryAdapter.notifyDataSetChanged()
    }
    // endregion

    // region 关键字点击事件监听

    fun setOnKeywordClickListener(onClick: (String) -> Unit) {
        this.mKeywordClickListener = onClick
    }

    // endregion

    // region 加载热门关键字
    private fun loadHot() {
        val paramsMap = HashMap<String, Any>()
        paramsMap["type"] = "0"
        // The page number comes from the inherited mPage; twenty records are requested per page.
        paramsMap["current"] = mPage
        paramsMap["size"] = 20

        NetClient.api.getRecommendAnchor(paramsMap)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<AnchorDetailModel>>>() {

                override fun success(data: RestResult<BasePageModel<AnchorDetailModel>>) {
                    // A response with isSuccess false shows only the server message and leaves the
                    // current hot list untouched.
                    if (data.isSuccess) {
                        showHot(data.data?.records)

                    } else {
                        data.message.toast()
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    errorModel.message.toast()
                }
            })
    }
    // endregion


    // region 展示热门关键字
    private fun showHot(hotList: List<AnchorDetailModel>?) {
        // Clearing first means a null or empty result leaves the list empty, which shows the
        // no-hot-search view.
        mHotList.clear()
        if (null == hotList || hotList.isEmpty()) {

        } else if (hotList.size > 6) {
            // Only the first six records are kept; with twenty returned, ranks 1 to 6 are shown.
            mHotList.addAll(hotList.subList(0, 6))
        } else {
            mHotList.addAll(hotList)
        }
        mHotAdapter.notifyDataSetChanged()
    }
    // endregion
}
