/*
 * Shows the user's cash balances, previews the payout for a typed withdrawal amount and submits
 * withdrawal requests. loadData fetches the currency info, and bindData stores it in
 * mCurrencyModel, which both the payout preview and the tip popup need. Until that data arrives,
 * neither of them does anything. The withdrawal account comes back from DrawCashAccountActivity
 * through onActivityResult and is held in mCurrentDrawAccount, which draw requires before calling
 * the API. A successful withdrawal reloads the balances.
 */
package com.galdero.tryq.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.DrawcashAccountModel
import com.galdero.tryq.model.MyCurrencyModel
import com.galdero.tryq.other.selEnd
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.simple.SimpleTextWatcher
import kotlinx.android.synthetic.main.activity_my_income.*

class MyIncomeActivity : BaseActivity() {

    // Null until the first successful load; caculatePrice and showPop return early while it is
    // null.
    private var mCurrencyModel: MyCurrencyModel? = null//我的资产信息
    // Set only in onActivityResult. draw refuses to submit while it is still null.
    private var mCurrentDrawAccount: DrawcashAccountModel? = null

    private val REQUEST_SEL_ACCOUNT = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_income)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(layout_top)
        initView()
        initData()
    }

    private fun initView() {
        et_draw_count.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field is handled here because caculatePrice would treat empty text as
                // unparsable and fill in the full balance.
                if (s == null || s.isEmpty()) {
                    tv_price.text = "0"
                } else {
                    this@MyIncomeActivity.caculatePrice(s.toString())
                }
            }

        })
        initClicks()
    }

    private fun initClicks() {
        iv_back.setOnClickListener { this.finish() }
        layout_draw_record.setOnLoginClickDelay {
            startActivity(Intent(this, DrawListActivity::class.java))
        }
        tv_sel_account.setOnClickListener {
            startActivityForResult(Intent(this, DrawCashAccountActivity::class.java), REQUEST_SEL_ACCOUNT)
        }
        tv_daozhang_tip.setOnClickListener {
            //提现到账提示文字展示
            showPop()
        }
        layout_confirm.setOnLoginClickDelay {
            draw()
        }
    }

    private fun initData() {
        loadData()
    }

    /**
     * 获取现金账户数据
     */
    fun loadData() {
        NetClient.api.getCurrencyInfo()
                .compose(NetworkScheduler.compose<RestResult<MyCurrencyModel>>())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<MyCurrencyModel>>(this) {
                    override fun success(data: RestResult<MyCurrencyModel>) {
                        // Binding needs both the success flag and a non-null payload; otherwise
                        // the server message is toasted.
                        if (data.isSuccess && data.data != null) {
                            bindData(data.data!!)
                        } else {
                            data.message.toast()
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        errorModel.message.toast()
                    }

                })
    }

    fun bindData(data: MyCurrencyModel) {
        mCurrencyModel = data
        tv_balance.text = data.balanceCashCurrency.toString()
        tv_total_currency.text = data.totalCashCurrency.toString()
        tv_freeze_currency.text = data.freezeCashCurrency.toString()
        tv_already_currency.text = data.alreadyCashCurrency.toString()
    }

    //提现到账提示文字展示
    private fun showPop() {
        if (mCurrencyModel == null) return
        val popView = View.inflate(this, R.layout.pop_drawcash_tip, null)
        val popupWindow = PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // extractCashProportion is divided by 100 and shown with two decimals, so 10 becomes
        // "0.10", which is inserted into the drawcash_tip string.
        val percent = String.format("%.2f", mCurrencyModel!!.extractCashProportion / 100f)
        val tip = getString(R.string.drawcash_tip, percent)
        popView.findViewById<TextView>(R.id.tv_tip).text = tip
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置弹出窗体外部可点击
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // The x offset places the popup 20 px short of the tip text's right edge. The y offset of
        // minus twice the anchor's height moves it up from the anchor's bottom, so it appears
        // above the text rather than below.
        popupWindow.showAsDropDown(tv_daozhang_tip, tv_daozhang_tip.width - 20, -tv_daozhang_tip.height * 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SEL_ACCOUNT && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            // Only a DrawcashAccountModel is accepted; any other serializable in "params" is
            // ignored and the previous selection stays.
            val model = data.getSerializableExtra("params") ?: return
            if (model is DrawcashAccountModel) {
                tv_sel_account.text = model.accountNumber
                mCurrentDrawAccount = model
            }
        }
    }

    /**
     * 提现价格
     */
    private fun caculatePrice(num: String) {
        mCurrencyModel ?: return
        // Non-numeric or oversized input becomes Long.MAX_VALUE, so it always exceeds the balance
        // and gets replaced below.
        val count = num.toLongOrNull() ?: Long.MAX_VALUE

        if (count > mCurrencyModel!!.balanceCashCurrency) {
            // Setting the text fires onTextChanged again with the balance, so the preview is
            // recomputed for the capped amount.
            et_draw_count.setText(mCurrencyModel!!.balanceCashCurrency.toString())
            et_draw_count.selEnd()
            return
        }

        // The payout is proportion/100 times count/100. For example, a proportion of 10 and a
        // count of 500 give 0.1 × 5, shown as "0.50".
        val percent = String.format("%.2f", mCurrencyModel!!.extractCashProportion / 100f * count / 100f)
        tv_price.text = percent
    }

    private fun draw() {
        val countStr = et_draw_count.text.toString()
        if (countStr.isEmpty()) {
            R.string.pls_input_draw_amount.toast()
            return
        }
        if (mCurrentDrawAccount == null) {
            R.string.pls_sel_draw_account.toast()
            return
        }
        // The amount is sent as the raw field text, which the watcher has already capped at the
        // balance once the data has loaded.
        NetClient.api.applyDrawcash(countStr, mCurrentDrawAccount!!.id.toString())
                .compose(NetworkScheduler.compose<RestResult<Any>>())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<Any>>(this) {
                    override fun success(data: RestResult<Any>) {
                        if (data.isSuccess) {
                            R.string.apply_suc.toast()
                            // Reloading refreshes the displayed balances after the server accepts
                            // the request.
                            loadData()
                        } else data.message.toast()
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        errorModel.message.toast()
                    }

                })
    }

    override fun statusBarTextBlack() = false
}
