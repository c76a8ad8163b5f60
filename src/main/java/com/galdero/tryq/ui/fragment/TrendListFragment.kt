/*
 * Shows a paged list of TrendModel posts in a RecyclerView, with the endpoint chosen by the "type"
 * argument that newInstance puts in the bundle. initData copies the arguments into fields, and
 * initView builds either a pull-to-refresh layout or a plain list, depending on needAutoRefresh.
 * lazyLoadData starts the first request; later pages come from the refresh layout's load-more
 * callback or from a scroll listener near the end of the list. loadData and the adapter share
 * mList, mPage moves forward after each successful response, and mLoading and mLoadComplete stop
 * overlapping or further requests. EventBus events update like counts in place and refresh the
 * followed feed after login; the registration made in initView is undone in onDestroy.
 */
package com.galdero.tryq.ui.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.TrendAdapter
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.helper.ClickHelper
import com.galdero.tryq.helper.TrendHandleHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.TrendModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.activity.PublishTrendActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TrendListFragment : BaseLazyFragmentX() {
    /**
     * Nullable because it is looked up in whichever layout initView inflates; every use goes
     * through a safe call, so refresh-layout calls do nothing when it is absent.
     */
    private var srl: SmartRefreshLayout? = null
    private lateinit var rv: RecyclerView
    private lateinit var mAdapter: TrendAdapter
    /**
     * Backing list handed to TrendAdapter: loadData clears it and appends to it, while deleteTrend
     * and onEvent look items up in it.
     */
    private val mList = ArrayList<TrendModel>()
    private var mType: Int = TYPE_NEW // 1-最新 2-我关注 3-话题最新 4-话题最热
    private var mTopicId: String = ""
    private var mAnchorId: String = ""
    /**
     * Set only by setLoadCompleteView and never reset here, so once true, loadData sends no more
     * requests for the fragment's lifetime.
     */
    private var mLoadComplete: Boolean = false
    private var mNeedAutoRefresh: Boolean = true
    /**
     * Set in loadData and cleared in end(), so scroll or refresh callbacks that arrive mid-request
     * are dropped.
     */
    private var mLoading: Boolean = false

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_trend
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Falls back to true only when arguments is null; a bundle without the key makes
        // getBoolean return false.
        mNeedAutoRefresh = arguments?.getBoolean("needAutoRefresh") ?: true
        val contentView =
            if (mNeedAutoRefresh) layoutInflater.inflate(R.layout.simple_refresh_rv, null) else layoutInflater.inflate(
                R.layout.simple_rv,
                null
            )
        srl = contentView.findViewById(R.id.srl)
        rv = contentView.findViewById(R.id.rv)
        // Inserting at index 1 needs rl_container to already hold at least one child, otherwise
        // addView throws; the list is drawn above that first child.
        view!!.findViewById<FrameLayout>(R.id.rl_container).addView(contentView, 1)
        // Deferred one second on the current thread's looper; initFab uses rv, which initAdapter
        // has set up by the time it runs.
        Handler().postDelayed({
            initFab()
        }, 1000)
        initAdapter()
        initRefresh()
        initClicks()
    }

    private fun initRefresh() {
        if (mNeedAutoRefresh) {
            srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Going back to page 1 makes success() clear mList and reset the no-more-data
                    // state before adding results.
                    mPage = 1
                    loadData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData()
                }

            })
        } else {
            // Assumes the inflated simple_rv layout already gives rv a LinearLayoutManager; any
            // other type makes this cast throw.
            val linearLayoutManager: LinearLayoutManager = rv.layoutManager as LinearLayoutManager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val totalItemCount: Int = linearLayoutManager.itemCount
                    val lastVisibleItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
                    // With 10 items, last visible position 8 gives a gap of 2 and no load, while
                    // position 9 gives 1 and triggers loadData; this fires on every scroll
                    // callback, so mLoading drops the repeats.
                    if (totalItemCount - lastVisibleItemPosition < 2) {
                        loadData()
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume because the logged-in user, and whether it is an anchor, can
        // change while the fragment is away.
        if (mType == TYPE_NEW || mType == TYPE_HOT || mType == TYPE_ME) {
            if (App.mCurrentUser != null && App.mCurrentUser!!.isAnchor) {
                view?.findViewById<FloatingActionButton>(R.id.fab)?.show()
            } else {
                view?.findViewById<FloatingActionButton>(R.id.fab)?.hide()
            }
        } else {
            view?.findViewById<FloatingActionButton>(R.id.fab)?.hide()
        }
    }

    private fun initFab() {
        // Same rule as onResume: the FAB only appears for the new, hot and own-posts lists when
        // the current user is an anchor.
        if ((mType == TYPE_NEW || mType == TYPE_HOT || mType == TYPE_ME) && App.mCurrentUser != null && App.mCurrentUser!!.isAnchor)
            view?.findViewById<FloatingActionButton>(R.id.fab)?.show()
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Hides the FAB as soon as the list is dragged or flung and shows it again when
            // scrolling stops, under the same type and anchor rule.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (mType == TYPE_NEW || mType == TYPE_HOT || mType == TYPE_ME) {
                            if (App.mCurrentUser != null && App.mCurrentUser!!.isAnchor) {
                                view?.findViewById<FloatingActionButton>(R.id.fab)?.show()
                            }
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        view?.findViewById<FloatingActionButton>(R.id.fab)?.hide()
                    }
                }
            }
        })

        view?.findViewById<FloatingActionButton>(R.id.fab)?.apply {
            setOnLoginClickDelay {
                startActivity(
                    Intent(
                        requireContext(),
                        PublishTrendActivity::class.java
                    )
                )
            }
        }
    }

    private fun initAdapter() {
        mAdapter = TrendAdapter(mList)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            ClickHelper.click {
                val model = adapter.getItem(position) as TrendModel
                ActivityBuilder.startTrendDetailActivity(requireContext(), model.id.toString())
            }
        }
        // Only taps on these view ids reach the child click listener below.
        mAdapter.addChildClickViewIds(
            R.id.tv_find_all_content,
            R.id.tv_praise,
            R.id.iv_thumb,
            R.id.ll_more
        )
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            ClickHelper.click {
                val model = adapter.getItem(position) as TrendModel
                val tvContent: TextView = adapter.getViewByPosition(position, R.id.tv_content) as TextView
                val tvFindAll: TextView = adapter.getViewByPosition(position, R.id.tv_find_all_content) as TextView
                val tvPraise: TextView = adapter.getViewByPosition(position, R.id.tv_praise) as TextView
                when (view.id) {
                    R.id.ll_more -> {
                        if (UserHelper.checkLogin(requireActivity()))
                            showMorePop(view, model)
                    }
                    R.id.tv_find_all_content -> {
                        // A maxLines above 3 means the text is expanded, so the tap collapses it
                        // to 3 lines; otherwise it expands to 99 lines and the label switches to
                        // the collapse text.
                        if (tvContent.maxLines > 3) {
                            tvContent.maxLines = 3
                            tvFindAll.text = getString(R.string.find_totoal_content)
                        } else {
                            tvContent.maxLines = 99
                            tvFindAll.text = getString(R.string.shouqi)
                        }
                    }
                    R.id.tv_praise -> {
                        if (UserHelper.checkLogin(requireContext())) {
                            TrendHandleHelper.praise(requireActivity() as AppCompatActivity, model)
                        }
                    }
                    R.id.iv_thumb -> {
                        // Only the first resource URL is opened, starting from position 0; a
                        // thumbnail with no URLs does nothing.
                        val urls = OtherUtil.getSourceUrls(model.resourceUrl)
                        if (urls.isNotEmpty()) {
                            ActivityBuilder.starFullPlayActivity(requireContext(), urls[0], 0)
                        }
                    }
                }
            }
        }
        rv.adapter = mAdapter
    }

    override fun initData() {
        // getInt returns 0 when the key is missing; 0 matches no constant, so loadData falls to
        // getNewTrend while the FAB checks, which compare against TYPE_NEW, keep it hidden.
        mType = arguments?.getInt("type") ?: TYPE_NEW
        mTopicId = arguments?.getString("id") ?: ""
        mAnchorId = arguments?.getString("anchorId") ?: ""
    }

    override fun lazyLoadData() {
        // 加载数据
        if (mNeedAutoRefresh)
            // autoRefresh goes through the listener's onRefresh, which sets mPage to 1 before
            // loading; without the refresh layout, loadData runs directly with the current page.
            srl?.autoRefresh()
        else
            loadData()
    }


    /**
     * Builds the request for the current mType and page and merges the result into mList. Page 1
     * replaces the list, and later pages append to it.
     */
    private fun loadData() {
        if (mLoading)
            return
        mLoading = true
        if (mLoadComplete)
            return
        val map = HashMap<String, Any>()
        // Page size is fixed at 10; current carries the page number that success() advances.
        map["current"] = mPage
        map["size"] = 10
        val observable = when (mType) {
            TYPE_NEW -> NetClient.api.getNewTrend(map)
            TYPE_FOCUS -> NetClient.api.getFollowTrend(map)
            // Topic lists add mTopicId and the anchor list adds mAnchorId to the same query map;
            // the other types send only paging.
            TYPE_TOPIC_NEW -> {
                map["topicId"] = mTopicId
                NetClient.api.getTopicNewTrendList(map)
            }
            TYPE_TOPIC_HOT -> {
                map["topicId"] = mTopicId
                NetClient.api.getTopicHotTrendDetail(map)
            }
            TYPE_ANCHOR -> {
                map["anchorId"] = mAnchorId
                NetClient.api.getAnchorTrendList(map)
            }
            TYPE_ME-> NetClient.api.getMyTrendList(map)
            TYPE_HOT -> NetClient.api.getHotTrend(map)
            else -> NetClient.api.getNewTrend(map)
        }.compose(NetworkScheduler.compose())
        // bindToLifecycle ties the subscription to this fragment's lifecycle, so a response that
        // arrives after it ends is not delivered to these callbacks.
        observable.bindToLifecycle(this).subscribe(object :
            NetResponse<RestResult<BasePageModel<TrendModel>>>() {
            override fun success(data: RestResult<BasePageModel<TrendModel>>) {
                if (data.isSuccess) {
                    // On the first page the empty view and no-more-data flag are reset and old
                    // rows cleared, so a pull-to-refresh does not duplicate items.
                    if (mPage == 1) {
                        UiHelper.setEmptyView(context!!, mAdapter, getString(R.string.no_trend))
                        srl?.setNoMoreData(false)
                        mList.clear()
                    }
                    // An empty page after the first marks the end, and the plain-list mode also
                    // adds the footer; an empty first page simply leaves the empty view showing.
                    if (data.data?.records.isNullOrEmpty()) {
                        if (mPage != 1) {
                            srl?.setNoMoreData(true)
                            if (!mNeedAutoRefresh)
                                setLoadCompleteView()
                        }
                    } else {
                        mList.addAll(data.data!!.records!!)
                        mHasLoaded = true
                    }

                    mAdapter.notifyDataSetChanged()
                    // Advances even when the page came back empty; for example, page 1 with 10
                    // records sets mPage to 2, so the next call asks for current=2.
                    mPage++
                } else if (data.code == RestResult.CODE_NOT_LOGIN) {
                    UiHelper.setEmptyView(context!!, mAdapter, getString(R.string.not_login))
                } else {
                    toast(data.message)
                }
            }

            override fun failure(statusCode: Int, errorModel: ErrorModel) {
                toast(errorModel.message)
            }

            // Stops both refresh indicators whichever action started the request, and clears
            // mLoading so the next loadData can run.
            override fun end() {
                srl?.finishRefresh()
                srl?.finishLoadMore()
                mLoading=false
            }
        })

    }

    private fun initClicks() {
    }

    private fun setEmptyView(str: String = getString(R.string.no_trend)) {
        val emptyView = layoutInflater.inflate(R.layout.empty_img_tv_match, null)
        emptyView.findViewById<TextView>(R.id.tv).text = str
        mAdapter.setEmptyView(emptyView)
    }

    /**
     * Removes existing footers before adding this one, so repeated calls leave a single footer; it
     * also sets mLoadComplete to stop paging.
     */
    private fun setLoadCompleteView() {
        mLoadComplete = true
        val loadCompleteView =
            View.inflate(requireContext(), R.layout.layout_comment_nomore, null)
        loadCompleteView.findViewById<TextView>(R.id.tv).text =
            getString(R.string.no_more_trend)
        mAdapter.removeAllFooterView()
        mAdapter.addFooterView(loadCompleteView)
    }

    private fun showMorePop(layoutMore: View, bean: TrendModel) {
        val mPopWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The user's own post gets a delete option, and anyone else's gets a report option; both
        // dismiss the popup after starting the action.
        val popView = if (bean.userId == UserHelper.getUserId()) {
            val popView = View.inflate(requireContext(), R.layout.pop_trend_me, null)
            popView.findViewById<View>(R.id.layout_delete).setOnClickListener {
                deleteTrend(bean)
                mPopWindow.dismiss()
            }
            popView
        } else {
            val popView = View.inflate(requireContext(), R.layout.pop_trend_other, null)
            popView.findViewById<View>(R.id.layout_report).setOnClickListener {
                reportTrend(bean)
                mPopWindow.dismiss()
            }
            popView
        }
        mPopWindow.contentView = popView
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // or the back key dismiss the popup.
        mPopWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        mPopWindow.isOutsideTouchable = true
        mPopWindow.isFocusable = true
        mPopWindow.showAsDropDown(layoutMore)
    }

    private fun deleteTrend(bean: TrendModel) {
        TrendHandleHelper.delete(requireActivity(), bean) {
            if (it) {
                // Looks up the position again when the callback reports success, because the list
                // may have been refreshed since the popup opened.
                val indexOf = mList.indexOf(bean)
                mAdapter.remove(indexOf)
            }
        }
    }

    private fun reportTrend(bean: TrendModel) {
        TrendHandleHelper.report(requireActivity(), bean) {
        }
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "like_trend" -> {
                for (model in mList) {
                    // Matches by post id and changes the count by one, for example likeNum 5
                    // becomes 6 with praise true on a like, then back to 5 on an unlike.
                    if (event.data == model.id) {
                        if (event.status) {
                            model.likeNum += 1
                            model.praise = true
                        } else {
                            model.likeNum -= 1
                            model.praise = false
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
            "user_login" -> {
                // Only the followed feed reloads after login, since its contents depend on the
                // user; the safe call does nothing if there is no refresh layout.
                if (mType == TYPE_FOCUS)
                    srl?.autoRefresh()
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in initView, so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Values of mType; loadData maps each one to its endpoint, and types 1, 6 and 7 also allow
         * the publish FAB.
         */
        const val TYPE_NEW = 1
        const val TYPE_FOCUS = 2
        const val TYPE_TOPIC_NEW = 3
        const val TYPE_TOPIC_HOT = 4
        const val TYPE_ANCHOR = 5
        const val TYPE_ME = 6
        const val TYPE_HOT = 7

        @JvmStatic
        fun newInstance(
            type: Int,
            topicId: String = "",
            anchorId: String = "",
            needAutoRefresh: Boolean = true
        ): TrendListFragment {
            // Always writes all four keys, so fragments created here never depend on the Bundle
            // getters' missing-key defaults.
            val fragment = TrendListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("id", topicId)
            bundle.putString("anchorId", anchorId)
            bundle.putBoolean("needAutoRefresh", needAutoRefresh)
            fragment.arguments = bundle
            return fragment
        }
    }

}
