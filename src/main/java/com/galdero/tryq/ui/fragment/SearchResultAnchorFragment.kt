/*
 * Shows the anchor tab of search results as a pull-to-refresh list, filled page by page from the
 * search API with code "anchor" and the current keyword. A refresh or a keyword reload resets
 * mPage to 1 before calling loadData, and each successful response advances mPage, so load-more
 * asks for the next page. The adapter is built over mAnchorList itself, so loadData changes that
 * list and then notifies the adapter. initAnchorAdapter runs in initView before any load, because
 * the empty-result path dereferences mAnchorAdapter with !!.
 */
package com.galdero.tryq.ui.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.TagAdapter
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
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.simple_refresh_rv.*

/**
 * desc   : 搜索结果-主播
 */
class SearchResultAnchorFragment : BaseLazyFragmentX() {
    // Search text sent with every request and highlighted in each row title; it stays empty until
    // setKeyword is called.
    private var mKeyword = ""
    // Backing list shared with the adapter; it is cleared on page 1 and appended to on later pages
    // but never replaced, so the adapter keeps seeing the same instance.
    val mAnchorList = arrayListOf<AnchorDetailModel>()
    private var mAnchorAdapter: BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>? = null
    override fun getFragmentLayoutID(): Int = R.layout.simple_refresh_rv
    override fun initData() {}

    override fun initView() {
        initAnchorAdapter()

        // Load-more keeps the current mPage, which already points past the last loaded page;
        // refresh starts over at page 1.
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()
            }
        })
    }

    override fun lazyLoadData() {
        // Triggers the refresh layout's onRefresh, which resets mPage and loads, so the first load
        // takes the same path as a pull-down.
        srl.autoRefresh()
    }

    // With reload false, only the keyword is stored and the next loadData uses it; with reload
    // true, page 1 is fetched at once by calling loadData directly instead of going through
    // srl.autoRefresh.
    fun setKeyword(keyword: String, reload: Boolean = false) {
        mKeyword = keyword
        if (reload) {
            mPage = 1
            loadData()
        }
    }

    // Requests page mPage of 20 anchors. For example, a refresh gets page 1 with 20 records, the
    // list is cleared and refilled, and mPage becomes 2; a later load-more with no records sets no
    // more data and mPage becomes 3. A non-success result leaves the list and mPage unchanged, so
    // the next load asks for the same page again.
    fun loadData() {
        val map = hashMapOf<String, Any>()
        map["keyword"] = mKeyword
        map["code"] = "anchor"
        map["current"] = mPage
        map["size"] = 20
        NetClient.api.search(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<SearchModel>>() {
                override fun success(data: RestResult<SearchModel>) {
                    if (data.isSuccess) {
                        // Page 1 clears the no-more-data flag and drops old rows, so results from
                        // a new keyword or a refresh never mix with earlier ones.
                        if (mPage == 1) {
                            srl.setNoMoreData(false)
                            mAnchorList.clear()
                        }
                        // An empty later page means the end was reached; an empty page 1 means
                        // nothing matched, and the empty view is shown instead.
                        if (data.data?.anchorListVos?.records.isNullOrEmpty()) {
                            if (mPage != 1) {
                                srl.setNoMoreData(true)
                            } else
                                UiHelper.setEmptyView(context!!, mAnchorAdapter!!, "没有用户~")
                        } else
                            mAnchorList.addAll(data.data!!.anchorListVos.records)

                        mAnchorAdapter?.notifyDataSetChanged()

                        mPage++
                    } else {
                        toast(data.message)
                    }
                    // Set after any answer from the server, successful or not, which lets reload()
                    // refresh this tab; failure() does not set it.
                    mHasLoaded = true
                }

                // Finishes both indicators because this one callback serves both refresh and
                // load-more.
                override fun end() {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    private fun initAnchorAdapter() {
        mAnchorAdapter = object : BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>(
            R.layout.item_search_anchor,
            mAnchorList
        ) {
            // The title text is set before the highlight is applied, so the keyword is matched
            // against the nickname just bound.
            override fun convert(helper: BaseViewHolder, data: AnchorDetailModel) {
                loadAvatar(helper.getView(R.id.iv), data.avatar)
                helper.setText(R.id.tv_title, data.nickName)
                UiHelper.setTextHighLight(
                    helper.getView<TextView>(R.id.tv_title),
                    mKeyword,
                    R.style.tv_bold_primary
                )

                // Each bind creates a new TagAdapter for that row's tags.
                val tagAdapter = TagAdapter(data.tags)
                helper.getView<RecyclerView>(R.id.rv_tags).adapter = tagAdapter
            }
        }

        // Opens the user detail using the item's id, while the chat button below uses userId.
        mAnchorAdapter!!.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as AnchorDetailModel
            ActivityBuilder.startUserDetailActivity(requireContext(), anchorId = data.id.toString())
        }

        // The chat icon has to be registered here, or the child click listener below never
        // receives its clicks.
        mAnchorAdapter!!.addChildClickViewIds(R.id.iv_start_chat)
        mAnchorAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_start_chat -> {
                    val data = adapter.getItem(position) as AnchorDetailModel

                    // 角色判断
                    if (App.mCurrentUser?.roleNo == Constants.ROLE_TYPE.CHATTER)
                        toast(getString(R.string.chatter_function_error))
                    else
                        GroupHelper.checkExistGroup(
                            requireActivity() as RxAppCompatActivity,
                            App.mCurrentUser?.id.toString(),
                            data.userId.toString()
                        ) { _, extModel ->
                            ActivityBuilder.startNewChatActivity(
                                requireContext(),
                                data.userId.toString(),
                                extModel
                            )
                        }
                }
            }
        }

        rv.adapter = mAnchorAdapter
    }

    // Refreshes only after a load has received an answer; before that, lazyLoadData does the first
    // load and uses the stored keyword.
    fun reload() {
        if (mHasLoaded) {
            srl.autoRefresh()
        }
    }
}
