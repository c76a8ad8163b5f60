/*
 * Shows a finished call order so the user can rate it. The order id comes from the intent, and two
 * separate requests then load the order detail into the header views and the selectable tags into
 * a tag grid. The user checks up to two tags, and the confirm button sends their ids with the
 * order's anchorId, closing the screen on success. mCurrentOrderModel is set only by a successful
 * detail load, so confirming does nothing before then. Each request is bound to the activity
 * lifecycle and reports any error as a toast.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.widget.CheckedTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.CallOrderModel
import com.galdero.tryq.model.TagModel
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast

import kotlinx.android.synthetic.main.activity_user_order.*

/**
 * 通话结束评价
 */
class UserOrderActivity : BaseTitleActivity() {
    // Falls back to an empty string when the intent has no "id" extra; loadDetail still sends the
    // request with it.
    private var mId = ""  // 订单id
    // Stays null until loadDetail succeeds; commentAnchor returns early while it is null.
    var mCurrentOrderModel: CallOrderModel? = null
    // Backing list of mTagAdapter; the checked flag on each item is the only record of the user's
    // selection, read by getSelTags and getTagIds.
    private val mTagList = ArrayList<TagModel>()  // 可选标签
    override fun getContentId() = R.layout.activity_user_order


    override fun initView(savedInstanceState: Bundle?) {
        // mTagAdapter is lateinit, so setTags and tag clicks need this call to have run first.
        initAdapter()
        layout_confirm.setOnLoginClickDelay {
            commentAnchor()
        }
    }

    override fun initData() {
        mId = intent.getStringExtra("id") ?: ""
        loadDetail()
        loadTags()
    }

    // 加载订单详情
    private fun loadDetail() {
        NetClient.api.queryCallDetail(mId)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<CallOrderModel>>(this) {
                    override fun success(data: RestResult<CallOrderModel>) {
                        // A success flag without a payload is treated like a failure and shows the
                        // server message.
                        if (data.isSuccess && data.data != null) {
                            bindData(data.data!!)
                        } else {
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                    }
                })
    }

    fun bindData(data: CallOrderModel) {
        this.mCurrentOrderModel = data
        loadAvatar(iv_avatar, data.avatar)
        tv_username.text = data.nickName
        UiHelper.setTvDuration(tv_duration, data.talkTime)
        tv_currency.text = data.amount.toString()
    }

    private fun loadTags() {
        NetClient.api.getTags("1")
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<List<TagModel>>>(this) {
                    override fun success(data: RestResult<List<TagModel>>) {
                        if (data.isSuccess && data.data != null) {
                            setTags(data.data!!)
                        } else {
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                    }
                })
    }

    private lateinit var mTagAdapter: BaseQuickAdapter<TagModel, BaseViewHolder>

    private fun initAdapter() {
        mTagAdapter = object : BaseQuickAdapter<TagModel, BaseViewHolder>(R.layout.item_tag3, mTagList) {
            override fun convert(helper: BaseViewHolder, data: TagModel) {
                with(helper.getView<CheckedTextView>(R.id.tv_tag)) {
                    text = data.label
                    isChecked = data.checked
                    if (data.checked) {  // 选中
                        setBackgroundResource(R.drawable.bg_primary_r99)
                    } else {
                        setBackgroundResource(R.drawable.bg_stroke_dd_r99)
                    }
                }
            }
        }
        // The limit only blocks checking a tag. If A and B are checked, tapping C gives a target
        // of true and a count of 2, so the tap is rejected. Tapping A gives a target of false, so
        // A is unchecked.
        mTagAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as TagModel
            val target = !item.checked
            if (target && getSelTags().size >= 2) {
                toast(getString(R.string.max_sel_d_tag, 2))
                return@setOnItemClickListener
            }
            item.checked = target
            // Rebinds every row, so each tag's background drawable follows its new checked flag.
            mTagAdapter.notifyDataSetChanged()
        }
        rv_tag.adapter = mTagAdapter
    }

    private fun getSelTags(): ArrayList<TagModel> {
        val list = ArrayList<TagModel>()
        mTagList.forEach {
            if (it.checked) {
                list.add(it)
            }
        }
        return list
    }

    fun setTags(list: List<TagModel>) {
        // With 25 tags, indices 0 to 19 are shown and the more button appends the remaining 5 from
        // subList(20, 25), then hides itself. Tags are appended to mTagList, which is never
        // cleared here.
        if (list.size > 20) {  // 超过20个, 只显示20个
            mTagList.addAll(list.subList(0, 20))
            layout_more.setVisible(true)
            layout_more.setOnClickListener {
                mTagList.addAll(list.subList(20, list.size))
                mTagAdapter.notifyDataSetChanged()
                layout_more.setVisible(false)
            }
        } else {
            mTagList.addAll(list)
            layout_more.setVisible(false)
        }
        mTagAdapter.notifyDataSetChanged()
    }

    // 获取选中的ids
    private fun getTagIds(list: List<TagModel>): String {
        // With checked ids 3 and 7, the builder holds "3,7," and the trailing comma is cut to give
        // "3,7". With nothing checked, the result is an empty string, which commentAnchor treats
        // as no selection.
        val builder = StringBuilder()
        list.forEach {
            if (it.checked) {
                builder.append(it.id).append(",")
            }
        }
        val idIds = when {
            builder.isEmpty() -> ""
            builder.endsWith(",") -> builder.substring(0, builder.length - 1)
            else -> builder.toString()
        }
        return idIds
    }

    private fun commentAnchor() {
        if (mCurrentOrderModel == null) {
            return
        }
        // Only tags already in mTagList count, so tags still hidden behind the more button cannot
        // be selected.
        val selTagIds = getTagIds(mTagList)
        if (selTagIds.isEmpty()) {
            toast(R.string.pls_sel_comment_tag)
            return
        }
        // Rates the anchor taken from the loaded order; this is why the null check above must pass
        // first.
        NetClient.api.comentAnchor(mCurrentOrderModel!!.anchorId.toString(), selTagIds)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<Any>>(this) {
                    override fun success(data: RestResult<Any>) {
                        if (data.isSuccess) {
                            toast(R.string.comment_suc)
                            // The screen closes only when the server reports success; otherwise it
                            // stays open so the user can retry.
                            finish()
                        } else {
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                    }
                })
    }

}
