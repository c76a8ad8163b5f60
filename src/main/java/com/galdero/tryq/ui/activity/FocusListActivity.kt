/*
 * Shows a paged list of followed users that the user can pull to refresh or scroll to load more,
 * and lets them follow or unfollow each one. The refresh layout's two gestures both go through
 * loadData, which asks for the page in mPage with 20 rows per page. On success it fills the shared
 * mList, redraws the adapter built around that list, and advances mPage. Tapping a row opens that
 * user's detail screen. Tapping the follow button toggles the follow state and updates the row's
 * follower count in place without reloading.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.AnchorHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.FocusUserModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.showBigNum
import com.galdero.tryq.other.toast

class FocusListActivity : BaseTitleActivity() {

    /**
     * The adapter is built on this same list, so clearing it or adding to it followed by
     * notifyDataSetChanged is how rows change.
     */
    private val mList = arrayListOf<FocusUserModel>()
    /**
     * This is the next page to request. For example, a refresh sets it to 1, a successful response
     * moves it to 2, and the next load-more asks for current=2.
     */
    var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()

        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh starts over from the first page, and loadData replaces the old rows
                // when mPage is 1.
                mPage = 1
                loadData()
            }

        })
    }

    lateinit var mAdapter: BaseQuickAdapter<FocusUserModel, BaseViewHolder>
    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<FocusUserModel, BaseViewHolder>(
            R.layout.item_focus,
            mList
        ) {
            // Binds one followed user to a row. The follower count is passed through showBigNum
            // before it is shown.
            override fun convert(helper: BaseViewHolder, item: FocusUserModel) {
                loadAvatar(helper.getView<ImageView>(R.id.ivAvatar), item.avatar)
                helper.setText(R.id.tvName, item.nickName)
                helper.setText(R.id.tvId, "ID:${item.userId}")
                helper.setText(R.id.tvFansNum, showBigNum(item.beFollowNum).toString())

                val tvFocus = helper.getView<TextView>(R.id.tvFocus)
                UiHelper.setTvFocus(tvFocus, item.isFollow)
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                val model = getItem(position)
                ActivityBuilder.startUserDetailActivity(
                    this@FocusListActivity,
                    null,
                    model.anchorId.toString(),
                    null,
                    true
                )
            }
            // The child-click listener below only receives taps on views registered here.
            addChildClickViewIds(R.id.tvFocus)
            setOnItemChildClickListener { _, view, position ->
                val model = getItem(position)
                if (view.id == R.id.tvFocus) {
                    // The follow state and count on the model change only if the call succeeds, so
                    // a failed toggle leaves the row as it was.
                    AnchorHelper.followOrCancelAnchor(model.anchorId.toString()) { success, isFollow ->
                        if (success) {
                            model.isFollow = isFollow

                            if (isFollow) {
                                // The local follower count is adjusted by one to match the new
                                // state, so the row stays current without fetching the page again.
                                model.beFollowNum++
                            } else {
                                model.beFollowNum--
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
    }

    override fun initData() {
        //自动刷新 发起第一次请求
        findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }

    private fun loadData() {
        // This clears any earlier end-of-list mark before a fresh first-page request, so load-more
        // works again after a refresh.
        if (mPage == 1) {
            findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
        }

        val map = hashMapOf<String, Any>().apply {
            put("current", "$mPage")
            put("size", "20")
        }
        NetClient.api.getFocusList(map).compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<FocusUserModel>>>() {
                override fun success(data: RestResult<BasePageModel<FocusUserModel>>) {
                    // A response can arrive but still report failure. In that case its message is
                    // shown, and neither the list nor mPage changes.
                    if (data.isSuccess) {
                        if (mPage == 1) {
                            findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                            mList.clear()
                        }
                        // An empty page after the first one marks the end of the list. An empty
                        // first page shows the empty view instead.
                        if (data.data?.records.isNullOrEmpty()) {
                            if (mPage != 1) {
                                findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                            } else {
                                UiHelper.setEmptyView(this@FocusListActivity, mAdapter, "快去关注你喜欢的用户吧~")
                            }
                        } else {
                            // records is known to be non-empty here, so data.data is not null.
                            mList.addAll(data.data!!.records)
                        }
                        mAdapter.notifyDataSetChanged()
                        mPage++
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                // Both finish calls run, so the indicator is closed whether a refresh or a
                // load-more started this request.
                override fun end() {
                    findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
                }
            })
    }

    override fun getContentId(): Int {
        return R.layout.simple_refresh_rv
    }
}
