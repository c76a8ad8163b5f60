/*
 * Shows the current user's balance and opens the recharge, bill list and income screens. The
 * balance is read from UserHelper when the screen is created. It is read again whenever a
 * MessageEvent of type "refresh_userinfo" arrives on the default EventBus, so the screen stays
 * subscribed from onCreate until onDestroy.
 */
package com.galdero.tryq.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.setOnLoginClickDelay
import kotlinx.android.synthetic.main.activity_my_wallet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // The status bar is made transparent, so the back button is pushed down by the status bar
        // height to keep it from drawing under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(iv_back)

        // This must be paired with the unregister in onDestroy; without that, the bus would keep
        // delivering events to a finished activity.
        EventBus.getDefault().register(this)

        initView()
        initData()
    }

    override fun statusBarTextBlack(): Boolean {
        return false
    }

    private fun initData() {
        refreshBalance()
    }

    private fun initView() {
        initClicks()
    }

    private fun refreshBalance(){
        tv_balance.text = UserHelper.getUserInfo()?.balanceCurrency.toString()
    }

    private fun initClicks() {
        iv_back.setOnClickListener {
            finish()
        }
        layout_recharge.setOnLoginClickDelay {
            ActivityBuilder.startRechargeActivity(this)
        }
        layout_detail.setOnLoginClickDelay {
            startActivity(Intent(this, BillListActivity::class.java))
        }
        layout_profit.setOnLoginClickDelay {
            startActivity(Intent(this, MyIncomeActivity::class.java))
        }
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Any other event type is ignored.
        when (event.type) {
            "refresh_userinfo" -> {
                refreshBalance()
            }else ->{}
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
