/*
 * Lets the user search for another user by keyword and returns the chosen user's nickname to the
 * calling activity as the "params" result extra. Every keystroke, pull-to-refresh and load-more
 * calls searchUser, which sends the keyword, a page number and a page size of 20 to the at-user
 * search API. The page counter mPage and the list mList are shared by all of these triggers. A
 * refresh resets mPage to 1 so that the next success replaces the list, and each success advances
 * mPage so that load-more asks for the following page.
 */
package com.galdero.tryq.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.UserInfoModel
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.toast
import com.galdero.tryq.simple.SimpleTextWatcher
import kotlinx.android.synthetic.main.activity_search_at_or_topic.*

class SearchAtActivity : BaseActivity() {

    // This is the backing list handed to the adapter, so it is changed in place and then followed
    // by notifyDataSetChanged rather than replaced.
    private val mList = mutableListOf<UserInfoModel>()

    private lateinit var mAdapter: BaseQuickAdapter<UserInfoModel, BaseViewHolder>

    // This is the page number to request next. It starts at 1, is reset to 1 on every refresh and
    // rises by one after each successful reply.
    var mPage = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_at_or_topic)
        BarUtils.setStatusBarColor(this, getResColor(R.color.color_f4))
        initView()
        initData()
    }

    fun initView() {
        et_input.hint = getString(R.string.search_ur_friend)
        et_input.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each text change restarts the search from page 1 with the new keyword, so the
                // list follows what is typed.
                searchUser(true)
            }
        })
        layout_cancel.setOnClickListener {
            finish()
        }
        srl.setOnRefreshListener {
            searchUser(true)
        }

        srl.setOnLoadMoreListener {
            searchUser(false)
        }
        initAdapter()
        // Focusing the input once the views are ready lets the user start typing a name at once.
        et_input.requestFocus()
    }

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<UserInfoModel, BaseViewHolder>(
            R.layout.item_at_user,
            mList
        ) {
            override fun convert(helper: BaseViewHolder, data: UserInfoModel) {
                helper.setText(R.id.tv_content, data.nickName)
                helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(data.avatar)
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val model = (adapter.getItem(position) as UserInfoModel)
            val intent = Intent()
            // The caller reads the picked nickname from the "params" extra of the RESULT_OK
            // intent.
            intent.putExtra("params", model.nickName)
            setResult(RESULT_OK, intent)
            finish()
        }
        UiHelper.setEmptyView(this, this.mAdapter, "暂无用户")
        rv.adapter = mAdapter
    }

    fun initData() {
        searchUser(true)
    }

    private fun searchUser(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            // Clearing the no-more-data flag re-enables load-more, which an earlier empty page may
            // have switched off.
            srl.setNoMoreData(false)
            mPage = 1
        }
        val key = et_input.text.toString()
        val param = hashMapOf<String, Any>()
        // Paging example: a refresh sends current=1, the success clears and fills the list and
        // sets mPage to 2, and the next load-more sends current=2 and appends to the list.
        param["current"] = mPage
        param["size"] = "20"
        param["keyword"] = key
        NetClient.api
            .searchAtUser(param)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribeWith(object :
                NetResponse<RestResult<BasePageModel<UserInfoModel>>>() {
                override fun success(data: RestResult<BasePageModel<UserInfoModel>>) {
                    if (data.isSuccess) {
                        // Only a page-1 reply replaces the list; any later page is appended to it.
                        if (mPage <= 1) {
                            mList.clear()
                        }
                        mList.addAll(data.data?.records!!)
                        mAdapter.notifyDataSetChanged()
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

                // Both spinners are stopped here because the same request can come from either
                // pull-to-refresh or load-more.
                override fun end() {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

}
