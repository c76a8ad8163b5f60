/*
 * Lets the user pick a recharge amount from a server-supplied list, choose Alipay or WeChat,
 * create a recharge order and then confirm the payment with the server. onCreate builds the list
 * adapter and wires the clicks, then loads the options. The confirm button calls recharge(), which
 * sends the selected option code and pay type and keeps the returned order in
 * mCurrentRechargeModel. An Alipay result comes back through a PayLisenter callback, and a WeChat
 * result comes back as an EventBus "wx_pay" event. Both paths end in queryRecharge, which asks the
 * server for the order's result and then runs paySuc or payFail.
 */
package com.galdero.tryq.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.helper.ConstantsHelper
import com.galdero.tryq.helper.PayHelper
import com.galdero.tryq.helper.PayLisenter
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.DictModel
import com.galdero.tryq.model.RechargeModel
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 充值余额
 * */
class RechargeActivity : BaseActivity() {
    override fun statusBarTextBlack() = false

    /**
     * Backing list passed to the adapter by reference, so loadData and the item click change it in
     * place and then call notifyDataSetChanged.
     */
    private val mList = java.util.ArrayList<DictModel>()
    private lateinit var mAdapter: BaseQuickAdapter<DictModel, BaseViewHolder>
    /**
     * Null until the user taps an option; recharge() shows a toast and stops while it is null.
     */
    private var mCurrentSelModel: DictModel? = null
    /**
     * Set only after a successful order response, and read by onEvent to know which order to
     * confirm after a WeChat payment.
     */
    var mCurrentRechargeModel: RechargeModel? = null
    /**
     * Must equal one of the two strings that recharge() branches on, or no payment SDK is launched
     * after the order is created.
     */
    var mPayType = "recharge_type_alipay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // With a transparent status bar, the top bar gets a top margin equal to the status bar
        // height so its content does not sit underneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<FrameLayout>(R.id.layout_top))
        // Registered here and unregistered in onDestroy, so "wx_pay" events are delivered only
        // while the screen exists.
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    private fun initView() {
        initAdapter()
        // Uses the locally cached user info; if there is none, Kotlin's nullable toString makes
        // the text "null".
        findViewById<TextView>(R.id.tv_balance).text = UserHelper.getUserInfo()?.balanceCurrency.toString()
        initClicks()
    }

    private fun initClicks() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.layout_recharge_record).setOnLoginClickDelay {
            startActivity(Intent(this, RechargeRecordActivity::class.java))
        }

        // The two CheckedTextViews act as a radio pair: each click sets mPayType, checks itself
        // and unchecks the other.
        findViewById<CheckedTextView>(R.id.ctv_ali).setOnClickListener {
            mPayType = "recharge_type_alipay"
            findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = true
            findViewById<CheckedTextView>(R.id.ctv_wechat).isChecked = false
        }

        findViewById<CheckedTextView>(R.id.ctv_wechat).setOnClickListener {
            mPayType = "recharge_type_weChat"
            findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = false
            findViewById<CheckedTextView>(R.id.ctv_wechat).isChecked = true
        }

        findViewById<Button>(R.id.btn_confirm).setOnClickListener { recharge() }
    }

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<DictModel, BaseViewHolder>(R.layout.item_recharge, mList) {
            override fun convert(helper: BaseViewHolder, item: DictModel) {
                helper.setText(R.id.tv_content, item.showName)
                helper.setText(R.id.tv_value, "¥${item.value.toString()}")
                val tvContent = helper.getView<TextView>(R.id.tv_content)
                val tvValue = helper.getView<TextView>(R.id.tv_value)
                val layoutBg = helper.getView<View>(R.id.ll_bg)
                // A selected item gets primary-coloured texts, a primary stroke background and the
                // visible layout_checked badge; otherwise the badge is gone.
                if (item.checked) {
                    tvContent.setTextColor(getResColor(R.color.colorPrimary))
                    tvValue.setTextColor(getResColor(R.color.colorPrimary))
                    layoutBg.setBackgroundResource(R.drawable.bg_stroke_primary_r12)
                } else {
                    tvContent.setTextColor(getResColor(R.color.three))
                    tvValue.setTextColor(getResColor(R.color.eight))
                    layoutBg.setBackgroundResource(R.drawable.bg_stroke_dd_r12)
                }
                helper.setGone(R.id.layout_checked, !item.checked)

            }
        }
        // Keeps single selection by clearing every flag, marking the tapped item and redrawing the
        // whole list.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val targetItem = adapter.getItem(position) as DictModel
            mList.forEach { it.checked = false }
            targetItem.checked = true
            mCurrentSelModel = targetItem
            mAdapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
    }

    private fun initData() {
        loadData()
    }

    private fun loadData() {
        // Shows at most the first six options and puts the rest behind the "more" row. For
        // example, with 9 options, indices 0 to 5 appear at once; tapping "more" appends indices 6
        // to 8 and hides the row.
        ConstantsHelper.net("android_recharge_type") { m ->
            if (m.size > 6) {
                mList.addAll(m.subList(0, 6))
                setVisible(findViewById<LinearLayout>(R.id.layout_more), true)
                findViewById<LinearLayout>(R.id.layout_more).setOnClickListener {
                    mList.addAll(m.subList(6, m.size))
                    mAdapter.notifyDataSetChanged()
                    setVisible(findViewById<LinearLayout>(R.id.layout_more), false)
                }
            } else {
                mList.addAll(m)
                setVisible(findViewById<LinearLayout>(R.id.layout_more), false)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun recharge() {
        if (mCurrentSelModel == null) {
            toast(getString(R.string.pls_sel_recharge_balance))
            return
        }
        val map = HashMap<String, Any>()
        // Only the option's code and the pay type are sent; the server works out the amount from
        // the code.
        map["rechargeTypeCode"] = mCurrentSelModel!!.code
        map["type"] = mPayType
        NetClient.api.recharge(map)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<RechargeModel>>(this) {
                    override fun success(data: RestResult<RechargeModel>) {
                        if (data.isSuccess() && data.data != null) {
                            // Stored before payment starts so the later result query has the order
                            // number.
                            mCurrentRechargeModel = data.data!!
                            if (mPayType == "recharge_type_alipay")
                                aliPay(data.data!!)
                            else if (mPayType == "recharge_type_weChat")
                                PayHelper.wechatPay(this@RechargeActivity, data.data!!.weChat)
                        } else {
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, error: ErrorModel) {
                        toast(error.message)
                    }
                })
    }

    fun aliPay(data: RechargeModel) {
        // Both the success and the error callback ask the server, so the server's record, not the
        // SDK callback, decides the outcome shown.
        PayHelper.aliPay(this, data.aliPay, object : PayLisenter {
            override fun onSuccess() {
                // Moves to the main thread first, because the query's handlers show toasts and may
                // finish the activity.
                this@RechargeActivity.runOnUiThread { queryRecharge(data) }
            }

            override fun onError() {
                this@RechargeActivity.runOnUiThread { queryRecharge(data) }
            }

        })
    }

    private fun paySuc() {
        toast(R.string.pay_suc)
        // Refreshes the cached user info so the new balance is loaded, and returns RESULT_OK to
        // the caller before closing.
        UserHelper.refreshUserInfo() {}
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun payFail() {
        toast(R.string.pay_fail)
    }

    private fun queryRecharge(data: RechargeModel) {
        // Looks up the order by orderNo; a successful RestResult leads to paySuc, any other result
        // to payFail, and a network failure only shows the error message.
        NetClient.api.queryRechargeResult(data.orderNo)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<Any>>(this) {
                    override fun success(data: RestResult<Any>) {
                        if (data.isSuccess()) {
                            paySuc()
                        } else {
                            payFail()
                        }
                    }

                    override fun failure(statusCode: Int, error: ErrorModel) {
                        toast(error.message)
                    }
                })
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        if (event.type == "wx_pay") {
            // The event data is parsed as an Int, so data that is not numeric throws
            // NumberFormatException here.
            var code = event.data.toString().toInt();
            when (code) {
                // Only code 0 triggers the server confirmation, which also needs
                // mCurrentRechargeModel to have been set by a successful recharge(); the other
                // codes only show a toast.
                0 -> {
                    queryRecharge(mCurrentRechargeModel!!)
                    toast("支付成功！")
                }
                -1 -> toast("支付失败！")
                -2 -> toast("支付取消！")
                else -> toast("支付出错！")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
