/*
 * Lets the user add a cash-out account, either Alipay or bank card, chosen with a radio group that
 * also shows or hides the bank-only fields. The title-bar confirm button checks the fields in
 * screen order and builds a parameter map. That map is posted through NetClient; on success the
 * created account model is returned to the caller as an activity result, otherwise the error
 * message is shown.
 */
package com.galdero.tryq.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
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

/***
 * 添加取现账户
 */
class AddDrawcashAccountActivity : BaseTitleActivity() {

    //0支付宝,1银行卡
    private var mType = TYPE_ALI

    override fun initView(savedInstanceState: Bundle?) {
        // The listener is registered before the Alipay button is checked below, so that initial
        // check runs it, setting mType and hiding the bank fields.
        findViewById<RadioGroup>(R.id.rg_type).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_alipay -> {
                    mType = TYPE_ALI
                    setVisible(findViewById<FrameLayout>(R.id.layout_open_bank), false)
                    setVisible(findViewById<FrameLayout>(R.id.layout_bank_name), false)
                }
                R.id.rb_bank -> {
                    mType = TYPE_BANK
                    setVisible(findViewById<FrameLayout>(R.id.layout_open_bank), true)
                    setVisible(findViewById<FrameLayout>(R.id.layout_bank_name), true)
                }
            }
        }
        findViewById<RadioButton>(R.id.rb_alipay).isChecked = true
        setVisible(findViewById<TextView>(R.id.tv_title_right), true)
        findViewById<TextView>(R.id.tv_title_right).text = getString(R.string.confirm)
        findViewById<TextView>(R.id.tv_title_right).setOnClickListener { commit() }
    }

    /**
     * Fields are checked in order, and the first empty one shows its own hint as a toast and stops
     * the submit. The checks use the raw text, so a field holding only spaces counts as filled.
     */
    private fun commit() {
        val params = HashMap<String, Any>()
        params["accountType"] = mType
        val realname = findViewById<EditText>(R.id.et_realname).text.toString()
        if (realname.length == 0) {
            toast(findViewById<EditText>(R.id.et_realname).hint)
            return
        }
        params["realName"] = realname

        val accountNumber = findViewById<EditText>(R.id.et_account).text.toString()
        if (accountNumber.isEmpty()) {
            toast(findViewById<EditText>(R.id.et_account).hint)
            return
        }
        params["accountNumber"] = accountNumber

        // Opening bank and bank name are only checked and sent for a bank card, so an Alipay
        // request carries just type, real name and account number.
        if (mType == TYPE_BANK) {
            val openBank = findViewById<EditText>(R.id.et_open_bank).text.toString()
            if (openBank.isEmpty()) {
                toast(findViewById<EditText>(R.id.et_open_bank).hint)
                return
            }
            params["openBank"] = openBank

            val bankName = findViewById<EditText>(R.id.et_bank_name).text.toString()
            if (bankName.isEmpty()) {
                toast(findViewById<EditText>(R.id.et_bank_name).hint)
                return
            }
            params["bankName"] = bankName
        }
        addAccount(params)
    }

    /**
     * On success with non-null data, the new account is put under the "params" extra with
     * RESULT_OK and the screen closes. A successful response with null data, or a failed one, just
     * toasts the message.
     */
    private fun addAccount(params: HashMap<String, Any>) {
        NetClient.api.addDrawcashAccount(params).compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<DrawcashAccountModel>>(this) {
                override fun success(data: RestResult<DrawcashAccountModel>) {
                    if (data.isSuccess && data.data != null) {
                        val intent = Intent()
                        intent.putExtra("params", data.data)
                        setResult(Activity.RESULT_OK, intent)
                        toast(R.string.add_suc)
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

    override fun getContentId(): Int {
        return R.layout.activity_add_drawcash_account
    }

    override fun initData() {
    }

    companion object {
        /**
         * These values are sent unchanged as accountType.
         */
        const val TYPE_ALI = 0
        const val TYPE_BANK = 1
    }
}
