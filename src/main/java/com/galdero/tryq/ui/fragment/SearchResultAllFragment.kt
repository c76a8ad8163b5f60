/*
 * Shows a combined search result with an anchor section and a trend section, both filled from one
 * search request. The lazy first load, a pull-to-refresh or a keyword reload all go through the
 * refresh layout's listener into loadData. Its response goes to bindData, which picks which
 * sections or the empty view to show and fills each list through setAnchorAdapter or
 * setTrendAdapter. Each adapter is built once and keeps the fragment's own list as its data, so
 * later loads only refill that list and notify. EventBus like events, registered in initView and
 * unregistered in onDestroy, change trend items in place.
 */
package com.galdero.tryq.ui.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.TagAdapter
import com.galdero.tryq.adapter.TrendAdapter
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.helper.GroupHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.model.SearchModel
import com.galdero.tryq.model.TrendModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.fragment_search_result_all.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchResultAllFragment : BaseLazyFragmentX() {

    /**
     * Sent with each search and also used to highlight matches in anchor nicknames; changing it
     * alone does not trigger a load.
     */
    private var mKeyword = ""

    /**
     * Serves as the anchor adapter's data, so it is cleared and refilled, never replaced.
     */
    val mAnchorList = ArrayList<AnchorDetailModel>()
    private val mTrendList = ArrayList<TrendModel>()

    /**
     * Created on the first non-empty anchor result and reused for every later result.
     */
    private var mAnchorAdapter: BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>? = null
    private var mTrendAdapter: TrendAdapter? = null

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_search_result_all
    }

    override fun initData() {
    }

    override fun initView() {
        // Pairs with unregister in onDestroy, so onEvent receives like events for the whole life
        // of the fragment.
        EventBus.getDefault().register(this)
        // autoRefresh calls elsewhere in this class reach loadData through this listener.
        srl.setOnRefreshListener { loadData() }
        // The callback is read at click time, so a listener set later with setOnMoreAnchorListener
        // still takes effect.
        layout_more_anchor.setOnClickListener {
            moreAnchorListener.invoke()
        }
        layout_more_trend.setOnClickListener {
            moreTrendListener.invoke()
        }
    }

    /**
     * 设置关键字
     */
    fun setKeyword(keyword: String, reload: Boolean = false) {
        mKeyword = keyword
        // With reload true the refresh listener loads the new keyword at once; with false it is
        // only used on the next refresh.
        if (reload) {
            srl.autoRefresh()
        }
    }

    /**
     * The first load also goes through the refresh layout, so finishRefresh in end always has a
     * matching refresh to stop.
     */
    override fun lazyLoadData() {
        srl.autoRefresh()
    }

    fun loadData() {
        // Request parameters are the keyword, the fixed code "all", the page value mPage and a
        // size of 2.
        val searchParam = mutableMapOf<String, Any>()
        searchParam["keyword"] = mKeyword
        searchParam["code"] = "all"
        searchParam["current"] = mPage
        searchParam["size"] = 2
        NetClient.api.search(searchParam)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<SearchModel>>() {
                override fun success(data: RestResult<SearchModel>) {
                    if (data.isSuccess()) {
                        bindData(data.data)
                    } else {
                        data.message.toast()
                    }
                    // Set after any response that reaches success, even when isSuccess is false; a
                    // failure leaves it unchanged, so reload does nothing.
                    mHasLoaded = true
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    errorModel.message.toast()
                }

                override fun end() {
                    // Stops the refresh indicator that the pull gesture or autoRefresh started.
                    srl.finishRefresh()
                }
            })
    }

    private fun bindData(data: SearchModel?) {
        // The empty view shows when data is null or both record lists are null or empty; for
        // example, 0 anchors and 2 trends hides only the anchor section.
        if (data == null || (data.anchorListVos.records.isNullOrEmpty() && data.dynamicListVos.records.isNullOrEmpty())) {
            fl_anchor_title.setVisible(false)
            rv_anchor.setVisible(false)
            fl_trend_title.setVisible(false)
            rv_trend.setVisible(false)
            ll_empty_root.setVisible(true)
            tv.text = "什么都没有呢~"
        } else {
            ll_empty_root.setVisible(false)
            if (data.anchorListVos.records.isNullOrEmpty()) {
                fl_anchor_title.setVisible(false)
                rv_anchor.setVisible(false)
            } else {
                fl_anchor_title.setVisible(true)
                rv_anchor.setVisible(true)
                // The !! is safe because of the isNullOrEmpty check above.
                setAnchorAdapter(data.anchorListVos.records!!)
            }
            if (data.dynamicListVos.records.isNullOrEmpty()) {
                fl_trend_title.setVisible(false)
                rv_trend.setVisible(false)
            } else {
                fl_trend_title.setVisible(true)
                rv_trend.setVisible(true)
                setTrendAdapter(data.dynamicListVos.records!!)
            }
        }
    }

    private fun setAnchorAdapter(list: List<AnchorDetailModel>) {
        // The list is refilled instead of replaced because the adapter holds this same list.
        mAnchorList.clear()
        mAnchorList.addAll(list)
        if (mAnchorAdapter == null) {
            mAnchorAdapter =
                object : BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>(
                    R.layout.item_search_anchor,
                    mAnchorList
                ) {
                    override fun convert(holder: BaseViewHolder, item: AnchorDetailModel) {
                        holder.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)
                        holder.setText(R.id.tv_nick_name, item.nickName)
                        // The highlight is applied after setText and reads mKeyword when the row
                        // binds, so rows bound after a keyword change use the new keyword.
                        UiHelper.setTextHighLight(
                            holder.getView<TextView>(R.id.tv_nick_name),
                            mKeyword, R.style.tv_bold_primary
                        )
                        val tags = item.tags
                        val adapter = TagAdapter(tags)
                        // A new TagAdapter is attached each time a row is bound.
                        holder.getView<RecyclerView>(R.id.rv_tag).adapter = adapter
                    }
                }
            mAnchorAdapter?.let {
                it.setOnItemClickListener { adapter, view, i ->
                    val model = adapter.getItem(i) as AnchorDetailModel
                    // A row click opens the user detail by model.id, while the follow button below
                    // uses model.userId.
                    ActivityBuilder.startUserDetailActivity(requireContext(), anchorId = model.id.toString())
                }
                // ll_follow must be registered as a child click view, or
                // setOnItemChildClickListener never receives its clicks.
                it.addChildClickViewIds(R.id.ll_follow)
                it.setOnItemChildClickListener { adapter, view, i ->
                    when (view.id) {
                        R.id.ll_follow -> {
                            val model = adapter.getItem(i) as AnchorDetailModel
                            // Users with the chatter role get a toast instead of a chat.
                            if (App.mCurrentUser?.roleNo == Constants.ROLE_TYPE.CHATTER) {
                                getString(R.string.chatter_function_error).toast()
                            } else {
                                // Looks up a group between the current user and the anchor's
                                // userId, then opens the chat with the returned extModel.
                                GroupHelper.checkExistGroup(
                                    requireActivity() as RxAppCompatActivity,
                                    App.mCurrentUser?.id.toString(),
                                    model.userId.toString()
                                ) { _, extModel ->
                                    ActivityBuilder.startNewChatActivity(
                                        requireContext(), model.userId.toString(), extModel
                                    )
                                }
                            }
                        }
                    }
                }
            }
            rv_anchor.adapter = mAnchorAdapter
        }
        // Runs on every call, including the first, so newly filled data is always redrawn.
        mAnchorAdapter?.notifyDataSetChanged()
    }

    private fun setTrendAdapter(list: List<TrendModel>) {
        mTrendList.clear()
        mTrendList.addAll(list)
        if (mTrendAdapter == null) {
            mTrendAdapter = TrendAdapter(mTrendList)
            mTrendAdapter?.let {
                it.setOnItemClickListener { adapter, view, i ->
                    val model = adapter.getItem(i) as TrendModel
                    ActivityBuilder.startTrendDetailActivity(requireContext(), model.id.toString())
                }
            }
            rv_trend.adapter = mTrendAdapter
        }
        mTrendAdapter?.notifyDataSetChanged()
    }

    /**
     * 重新加载数据
     */
    fun reload() {
        // A reload before any response is skipped, which leaves the first load to lazyLoadData.
        if (mHasLoaded) {
            srl.autoRefresh()
        }
    }

    /**
     * Defaults to a no-op, so a click before the host sets a listener does nothing.
     */
    var moreAnchorListener: (() -> Unit) = {}
    fun setOnMoreAnchorListener(function: () -> Unit) {
        moreAnchorListener = function
    }

    var moreTrendListener: (() -> Unit) = {}
    fun setOnMoreTrendListener(function: () -> Unit) {
        moreTrendListener = function
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Trend items are matched by id against event.data; status true raises likeNum by one and
        // marks praise, false lowers it. For example, likeNum 5 becomes 6 on true.
        if (event.type == "like_trend") {
            mTrendList.forEach {
                if (event.data == it.id) {
                    when (event.status) {
                        true -> {
                            it.likeNum++
                            it.praise = true
                        }
                        false -> {
                            it.likeNum--
                            it.praise = false
                        }
                    }
                    // Called once for each matching item inside the loop.
                    mTrendAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the registration made in initView.
        EventBus.getDefault().unregister(this)
    }
}
