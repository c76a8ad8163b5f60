/*
 * Lists the user's cash-withdrawal accounts, lets them pick one and hands it back to the calling
 * screen. Selection is kept in each model's checked flag, and the title's confirm button returns
 * the checked account under the "params" extra. The footer starts AddDrawcashAccountActivity for a
 * result, and onActivityResult puts the returned account at the top of the list. Deletion calls
 * the server first and removes the row only after a successful response. The list loads once in
 * initData and is refreshed locally after that, with no reload from the server.
 */
package com.galdero.tryq.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.DrawcashAccountModel
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast

import io.reactivex.Observable

import kotlinx.android.synthetic.main.simple_rv.*

/**
 * 收款账户
 */
class DrawCashAccountActivity : BaseTitleActivity() {
    // Shared with the adapter, so the checked flags in these models are the only record of which
    // account is selected.
    val mList: ArrayList<DrawcashAccountModel> = ArrayList()
    lateinit var mAdapter: BaseQuickAdapter<DrawcashAccountModel, BaseViewHolder>

    override fun getContentId(): Int {
        return R.layout.simple_rv
    }

    override fun initView(savedInstanceState: Bundle?) {
        rv.setBackgroundColor(Color.WHITE)
        initTitle()
        initAdapter()
    }

    private fun initTitle() {
        // Turns the title bar's right-hand text into the confirm button that returns the
        // selection.
        findViewById<TextView>(R.id.tv_title_right).setVisible(true)
        findViewById<TextView>(R.id.tv_title_right).text = getString(R.string.confirm)
        findViewById<TextView>(R.id.tv_title_right).setOnClickListener { confirm() }
    }

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<DrawcashAccountModel, BaseViewHolder>(
            R.layout.item_drawcash_account,
            mList
        ) {
            override fun convert(helper: BaseViewHolder, data: DrawcashAccountModel) {
                helper.setText(R.id.tv_name, data.realName)
                helper.setText(R.id.tv_num, data.accountNumber)
                // The check mark is hidden unless the account is checked, and the border drawable
                // changes to match.
                helper.setGone(R.id.layout_checked, !data.checked)
                if (data.checked) {
                    helper.setBackgroundResource(R.id.ll_bg, R.drawable.bg_stroke_primary_r12)
                } else {
                    helper.setBackgroundResource(R.id.ll_bg, R.drawable.bg_stroke_dd_r12)
                }
            }

        }
        // Inflated with no parent view. The adapter adds it below all account rows.
        val footView = layoutInflater.inflate(R.layout.item_foot_add_account, null)
        footView.setOnClickListener {
            startActivityForResult(
                Intent(this, AddDrawcashAccountActivity::class.java),
                REQUEST_ADD
            )
        }
        // Clears every flag and then sets the tapped one, so at most one account is checked after
        // a tap. The full rebind redraws both the old row and the new one.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DrawcashAccountModel
            mList.forEach {
                it.checked = false
            }
            item.checked = true
            mAdapter.notifyDataSetChanged()
        }
        // The delete view must be registered here, or the child click listener below never
        // receives its clicks.
        mAdapter.addChildClickViewIds(R.id.layout_delete)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DrawcashAccountModel
            when (view.id) {
                R.id.layout_delete -> {
                    deleteAccount(item)
                }
            }
        }
        mAdapter.addFooterView(footView)
        rv.adapter = mAdapter
    }

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        val netResult: Observable<RestResult<List<DrawcashAccountModel>>> =
            NetClient.api
                .getDrawcashAccountList()
                .compose(NetworkScheduler.compose());
        netResult.bindToLifecycle(this)
            .subscribe(object :
                NetResponse<RestResult<List<DrawcashAccountModel>>>(this) {

                override fun success(data: RestResult<List<DrawcashAccountModel>>) {
                    if (data.isSuccess) {
                        setAdapter(data.data)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(
                    statusCode: Int,
                    errorModel: ErrorModel
                ) {
                    toast(errorModel.message)
                }
            })
    }

    // Replaces the whole list, and a null or empty result leaves it empty.
    private fun setAdapter(list: List<DrawcashAccountModel>?) {
        mList.clear()
        if (!list.isNullOrEmpty()) {
            mList.addAll(list)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a DrawcashAccountModel under the "params" key is accepted. Any other result is
        // ignored.
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK && data != null) {
            val account = data.getSerializableExtra("params")
            if (account is DrawcashAccountModel) {
                mList.add(0, account)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun deleteAccount(account: DrawcashAccountModel) {
        val netResult: Observable<RestResult<Any>> =
            NetClient.api
                .deleteDrawcashAccount("${account.id}")
                .compose(NetworkScheduler.compose());
        netResult.bindToLifecycle(this)
            .subscribe(object :
                NetResponse<RestResult<Any>>(this) {

                override fun success(data: RestResult<Any>) {
                    if (data.isSuccess) {
                        // The row's position is looked up when the response arrives, not taken
                        // from the tap, so an account added in the meantime does not shift the row
                        // that gets removed.
                        mAdapter.remove(mList.indexOf(account))
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(
                    statusCode: Int,
                    errorModel: ErrorModel
                ) {
                    toast(errorModel.message)
                }
            })
    }

    private fun confirm() {
        // If more than one account is flagged, the loop keeps the last one found.
        var checkedAccount: DrawcashAccountModel? = null
        mList.forEach {
            if (it.checked) {
                checkedAccount = it;
            }
        }
        if (checkedAccount == null) {
            toast(R.string.pls_sel_account)
        } else {
            val intent = Intent()
            // Uses the same "params" key that the add screen uses for its result.
            intent.putExtra("params", checkedAccount)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        /**
         * Request code for the add-account screen, checked in onActivityResult.
         */
        val REQUEST_ADD = 1
    }
}
