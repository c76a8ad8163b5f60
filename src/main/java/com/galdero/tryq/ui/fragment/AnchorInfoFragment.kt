/*
 * Renders an anchor's profile tab. initView reads the AnchorDetailModel stored under the "params"
 * argument, and bindView copies its height, weight, constellation, last-login time, signature,
 * tags, synopsis and user comments into the views of fragment_anchor_info. Nothing is filled when
 * the argument is missing, and each view is set only if it is found.
 */
package com.galdero.tryq.ui.fragment

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galdero.tryq.R
import com.galdero.tryq.adapter.TagAdapter
import com.galdero.tryq.adapter.UserCommentAdapter
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.other.judgeNull
import com.galdero.tryq.ui.base.BaseFragmentX

import kotlin.jvm.JvmStatic

class AnchorInfoFragment : BaseFragmentX() {
    private var mAnchorDetail: AnchorDetailModel? = null

    override fun initView() {
        val data = arguments?.getSerializable("params")
        if (data != null) {
            mAnchorDetail = data as AnchorDetailModel
        }
        bindView()
    }

    private fun bindView() {
        // The detail@ label lets the nested apply blocks, where this is the view, still reach the
        // model through this@detail.
        mAnchorDetail?.apply detail@{
            view?.findViewById<TextView?>(R.id.tv_height)?.apply {
                text = getString(R.string.d_height, this@detail.height)
            }
            view?.findViewById<TextView?>(R.id.tv_weight)?.apply {
                // Weight is formatted to one decimal before it goes into d_weight. For example,
                // 60.0 stays 60.0 and 52.34 becomes 52.3, and the decimal separator follows the
                // default locale.
                val t = "%.1f".format(this@detail.weight)
                text = getString(R.string.d_weight, t)
            }
            view?.findViewById<TextView?>(R.id.tv_constellation)?.apply {
                text = this@detail.constellation
            }
            view?.findViewById<TextView?>(R.id.tv_last_login_time)?.apply {
                text = this@detail.lastLoginTime
            }
            view?.findViewById<TextView?>(R.id.tv_sign)?.apply {
                text = judgeNull(this@detail.signature, "啥也没写~")
            }
            view?.findViewById<RecyclerView?>(R.id.rv_skill_tag)?.apply {
                adapter = TagAdapter(this@detail.tags)
            }
            view?.findViewById<TextView?>(R.id.tv_desc)?.apply {
                text = judgeNull(this@detail.synopsis, "啥也没写~")
            }
            // A null comment list is replaced on the model itself by an empty one, so the !! below
            // cannot fail.
            if (this.anchorEvaluateVos == null) {
                this.anchorEvaluateVos = arrayListOf()
            }
            val adapter = UserCommentAdapter(this.anchorEvaluateVos!!).apply {
                // The inflated placeholder, titled with no_user_comment, is handed to the adapter
                // as its empty view.
                setEmptyView(layoutInflater.inflate(R.layout.empty_tv_wrap, null).apply {
                    findViewById<TextView>(R.id.tv_empty).apply {
                        text = getString(R.string.no_user_comment)
                    }
                })
            }
            view?.findViewById<RecyclerView?>(R.id.rv_user_comment)?.apply {
                this.adapter = adapter
            }
        }
    }

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_anchor_info
    }

    override fun initData() {}

    companion object {
        @JvmStatic
        fun newInstance(data: AnchorDetailModel): AnchorInfoFragment {
            val args = Bundle()
            val fragment = AnchorInfoFragment()
            args.putSerializable("params", data)
            fragment.arguments = args
            return fragment
        }
    }
}
