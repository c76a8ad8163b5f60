/*
 * Lets the user search topics by keyword and hands the picked topic name back to the caller
 * through the "params" result extra. Typing resets paging and calls searchTopic, and the footer's
 * load-more calls it again for the next page, while pull-to-refresh is switched off. searchTopic
 * captures the keyword and page at send time. When a reply arrives, it is discarded unless that
 * keyword and page still match the current input and mPage, so late replies cannot mix into a
 * newer list. The shared mPage and mList are updated only by replies that pass this check.
 */
package com.galdero.tryq.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.TopicListModel
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.load
import com.galdero.tryq.other.showBigNum
import com.galdero.tryq.other.toast
import com.galdero.tryq.simple.SimpleTextWatcher
import kotlinx.android.synthetic.main.activity_search_at_or_topic.*
import kotlinx.android.synthetic.main.empty_img_tv_match.view.*

class SearchTopicActivity : BaseActivity() {

    // This is the page number to request next. Typing resets it to 1, and a reply that is accepted
    // raises it by one.
    private var mPage = 1

    private val mList = mutableListOf<TopicListModel>()
    private lateinit var mAdapter: BaseQuickAdapter<TopicListModel, BaseViewHolder>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_at_or_topic)
        BarUtils.setStatusBarColor(this, getResColor(R.color.color_f4))
        initView()
        initData()
    }

    fun initView() {
        et_input.hint = getString(R.string.search_ur_topic)
        et_input.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Resetting the page and the no-more-data flag before the request makes a new
                // keyword start from page 1 with load-more enabled again.
                mPage = 1
                srl.setNoMoreData(false)
                searchTopic()
            }
        })
        layout_cancel.setOnClickListener {
            finish()
        }

        // With refresh disabled, a fresh search comes only from typing or from the first load in
        // onCreate.
        srl.setEnableRefresh(false)
        srl.setOnLoadMoreListener {
            searchTopic()
        }
        initAdapter()
        et_input.requestFocus()
    }

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<TopicListModel, BaseViewHolder>(
            R.layout.item_topic,
            mList
        ) {
            override fun convert(helper: BaseViewHolder, data: TopicListModel) {
                helper.getView<ImageView>(R.id.iv_pic).load(
                    data.coverImg,
                    R.mipmap.ic_topic_default,
                )
                helper.setText(R.id.tv_title, data.topicName)
                helper.setText(R.id.tv_num, data.readNum.showBigNum())
                helper.setText(R.id.tv_download, data.discussNum.showBigNum())
                // The rank picture and rank number in the shared item_topic layout are hidden
                // because search results have no ranking.
                helper.setGone(R.id.iv_rank_pic, true)
                helper.setGone(R.id.tv_rank_num, true)
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.getItem(position) as TopicListModel
            val intent = Intent()
            // The caller reads the topic name from the "params" extra of the RESULT_OK intent.
            intent.putExtra("params", model.topicName)
            setResult(RESULT_OK, intent)
            finish()
        }
        // This custom empty view shows the no_topic text when the list holds no items.
        val v = View.inflate(this, R.layout.empty_img_tv_match, null)
        v.tv_tips.text = this@SearchTopicActivity.getString(R.string.no_topic)
        mAdapter.setEmptyView(v)
        rv.adapter = mAdapter
    }

    fun initData() {
        searchTopic()
    }

    private fun searchTopic() {
        val key = et_input.text.toString()
        // The page and keyword are captured here so that the reply can be compared with the state
        // at the moment it arrives. For example, if "ab" page 1 is in flight and the user types
        // "abc", the "ab" reply no longer matches the input and is ignored.
        val page = mPage
        NetClient.api
            .searchTopic(key, page)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribeWith(object :
                NetResponse<RestResult<BasePageModel<TopicListModel>>>(this@SearchTopicActivity, false) {
                override fun success(data: RestResult<BasePageModel<TopicListModel>>) {
                    if (data.isSuccess) {
                        // A response for an older keyword or page is dropped.
                        if (page != mPage || key != et_input.text.toString()) return
                        // Only a page-1 reply replaces the list; any later page is appended to it.
                        if (page <= 1) {
                            mList.clear()
                        }
                        mList.addAll(data.data?.records!!)
                        mAdapter.notifyDataSetChanged()
                        // The page is advanced only after an accepted reply, so a discarded reply
                        // leaves mPage unchanged.
                        mPage++
                        if (data.data?.records.isNullOrEmpty()) {
                            srl.setNoMoreData(true)
                        }
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                override fun end() {
                    // Only load-more needs finishing here, because refresh is disabled for this
                    // screen.
                    srl.finishLoadMore()
                }
            })
    }


}
