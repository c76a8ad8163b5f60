/*
 * Shows one ranking list for a ranking kind and a period, both read from the arguments that
 * newInstance builds. initView picks the adapter from the kind, and lazyLoadData then calls the
 * anchor or user ranking endpoint with the period string. On a successful reply, the first three
 * entries fill fixed header slots through initTop3User and setUserInfo, and the remaining entries
 * go into mList for the adapter. mAdapter is lateinit and is set only in initAdapter, so initView
 * must run before a response is handled.
 */
package com.galdero.tryq.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.RankAnchorAdapter
import com.galdero.tryq.adapter.RankUserAdapter
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.RankUserModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setInvisiable
import com.galdero.tryq.other.showBigNum
import com.galdero.tryq.other.toast
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_rank_user.*

class RankUserFragment : BaseLazyFragmentX() {

    // This is the same list instance the adapter holds, so it is refilled in place and announced
    // with notifyDataSetChanged rather than replaced.
    val mList = ArrayList<RankUserModel>()
    private var mType = RankFragment.TYPE_ANCHOR
    private var mParam = TYPE_DAY


    lateinit var mAdapter: BaseQuickAdapter<RankUserModel, BaseViewHolder>

    override fun initView() {
        mType = arguments?.getInt("type") ?: RankFragment.TYPE_ANCHOR
        // A missing "params" key makes getString return null, which falls back to the day ranking.
        mParam = arguments?.getString("params") ?: TYPE_DAY
        initAdapter()
        initClicks()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // Only the anchor ranking gets row clicks, which open the anchor's detail page; user rows
        // have no click handler.
        if (mType == RankFragment.TYPE_ANCHOR) {
            mAdapter = RankAnchorAdapter(mList)
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val rankModel = adapter.getItem(position) as RankUserModel
                // context!! throws if the fragment is no longer attached when the row is tapped.
                ActivityBuilder.startUserDetailActivity(context!!, anchorId = rankModel.anchorId.toString())
            }
        } else {
            mAdapter = RankUserAdapter(mList)
        }
        rv.adapter = mAdapter
    }

    override fun lazyLoadData() {
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        (if (mType == RankFragment.TYPE_ANCHOR) NetClient.api.getRankMeng(mParam) else NetClient.api.getRankYu(mParam))
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<List<RankUserModel>>>(activity) {
                override fun success(data: RestResult<List<RankUserModel>>) {
                    if (data.isSuccess) {
                        // The list is cleared before the data is checked, so an empty or null
                        // result leaves it empty.
                        mList.clear()
                        if (data.data != null && data.data!!.isNotEmpty()) {
                            // With 2 entries, both go to the header and the list stays empty. With
                            // 5, entries 1–3 fill the header and subList(3, 5) puts entries 4 and
                            // 5 in the list.
                            if (data.data!!.size <= 3) {
                                initTop3User(data.data!!)
                            } else if (data.data!!.size > 3) {//大于3特殊处理一下，如果大于3，顶部显示3个，列表取剩下的
                                initTop3User(data.data!!)
                                mList.addAll(data.data!!.subList(3, data.data!!.size))
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                        // This is set only after a successful reply. A network failure or an
                        // isSuccess of false leaves it and the current list unchanged.
                        mHasLoaded = true
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    /**
     * 初始化前三名用户信息
     */
    fun initTop3User(list: List<RankUserModel>) {
        // Fills slots in rank order up to the list size. With fewer than three entries, the
        // remaining slots are not touched and keep whatever they showed before.
        if (list.size >= 3) {
            //头像1
            val userModel1 = list[0]
            setUserInfo(userModel1, iv_avatar1, tv_username1, tv_follow1)
            //头像2
            val userModel2 = list[1]
            setUserInfo(userModel2, iv_avatar2, tv_username2, tv_follow2)
            //头像3
            val userModel3 = list[2]
            setUserInfo(userModel3, iv_avatar3, tv_username3, tv_follow3)
        } else if (list.size >= 2) {
            //头像1
            val userModel1 = list[0]
            setUserInfo(userModel1, iv_avatar1, tv_username1, tv_follow1)
            //头像2
            val userModel2 = list[1]
            setUserInfo(userModel2, iv_avatar2, tv_username2, tv_follow2)
        } else if (list.isNotEmpty()) {
            //头像1
            val userModel1 = list[0]
            setUserInfo(userModel1, iv_avatar1, tv_username1, tv_follow1)
        }
    }

    /**
     * 设置头像和名称
     */
    private fun setUserInfo(user: RankUserModel, ivAvatar: CircleImageView, tvUsername: TextView, tvFollow: TextView) {
        // Both kinds show the amount through showBigNum. They differ in the icon beside it, and
        // only anchor avatars open the detail page when tapped.
        if (mType == RankFragment.TYPE_ANCHOR) {
            UiHelper.setTvDrawable(tvFollow, R.mipmap.ic_ticket_small, Gravity.START)
            tvFollow.text = showBigNum(user.amount)
            ivAvatar.setOnClickListener {
                ActivityBuilder.startUserDetailActivity(context!!, anchorId = user.anchorId.toString())
            }
        } else {
            UiHelper.setTvDrawable(tvFollow, R.mipmap.ic_meowcoin_small, Gravity.START)
            tvFollow.text = showBigNum(user.amount)
        }
        loadAvatar(ivAvatar, user.avatar)
        tvUsername.text = user.nickName
        tvFollow.setInvisiable(true)
    }

    private fun initClicks() {}

    override fun getFragmentLayoutID() = R.layout.fragment_rank_user

    override fun initData() {}

    companion object {
        /**
         * These strings are sent unchanged as the period argument of the ranking endpoints.
         */
        const val TYPE_DAY = "day"//日榜
        const val TYPE_WEEK = "week"//周榜
        const val TYPE_MONTH = "month"//月榜
        const val TYPE_ALL = "all"//总榜

        @JvmStatic
        fun newInstance(type: Int = RankFragment.TYPE_ANCHOR, param: String = TYPE_DAY) = RankUserFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("params", param)
            }
        }

    }

}
