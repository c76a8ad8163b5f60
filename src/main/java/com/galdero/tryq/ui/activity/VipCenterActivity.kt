/*
 * Shows a VIP membership screen with the current user's profile and VIP state, a fixed list of
 * privileges whose lock icons follow that state, and a bottom dialog for picking a purchase option
 * and opening VIP. onCreate builds the privilege adapter before refreshUi touches it, then fetches
 * the purchase options into mOpenList, which every dialog adapter shares. Tapping an option stores
 * it in mCurrentSelModel. openVip sends that option's code and refreshes the user and screen on
 * code 200. On code 70000 it starts recharge, and a successful recharge result calls openVip
 * again.
 */
package com.galdero.tryq.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.helper.ConstantsHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.DictModel
import com.galdero.tryq.model.UserInfoModel
import com.galdero.tryq.model.VipPrivilegeModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.DialogUtil

import kotlinx.android.synthetic.main.activity_vip_center.*

import java.util.ArrayList

class VipCenterActivity : BaseActivity() {

    /**
     * Set only by tapping an option in the dialog, and kept after the dialog closes. openVip shows
     * a toast and stops while it is still null.
     */
    private var mCurrentSelModel: DictModel? = null

    /**
     * Replaced with a new Dialog on every showOpenDialog call, so openVip's callbacks dismiss the
     * most recently shown one.
     */
    var openVipDialog: Dialog? = null

    /**
     * Passed to startRechargeActivity and matched in onActivityResult to tell the recharge result
     * apart.
     */
    val REQUEST_RECHARGE = 1


    private lateinit var mAdapter: BaseQuickAdapter<VipPrivilegeModel, BaseViewHolder>
    private val mList = ArrayList<VipPrivilegeModel>()
    /**
     * The dialog adapters read this same list, so checked flags set on its items carry over into
     * the next dialog.
     */
    val mOpenList: ArrayList<DictModel> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(iv_back)
        initView()
        initData()
    }

    /**
     * initAdapter must run before refreshUi, because refreshUi calls setLock, which uses the
     * lateinit mAdapter.
     */
    private fun initView() {
        initAdapter()
        initClicks()
        refreshUi()
    }

    private fun initClicks() {
        iv_back.setOnClickListener {
            finish()
        }
        layout_open_vip.setOnLoginClickDelay {
            showOpenDialog()
        }
        layout_open_vip2.setOnLoginClickDelay {
            showOpenDialog()
        }
    }

    private fun initData() {
        loadVipList()
    }

    /**
     * The five privileges are built locally. lock starts with the model's default until setLock
     * sets it, and convert hides the lock icon whenever lock is false.
     */
    private fun initAdapter() {
        mList.add(VipPrivilegeModel(getString(R.string.vip_privilege_1), R.mipmap.ic_vipsign))
        mList.add(VipPrivilegeModel(getString(R.string.vip_privilege_2), R.mipmap.ic_freemessage))
        mList.add(VipPrivilegeModel(getString(R.string.vip_privilege_3), R.mipmap.ic_chargereturn))
        mList.add(VipPrivilegeModel(getString(R.string.vip_privilege_4), R.mipmap.ic_privatevideo))
        mList.add(VipPrivilegeModel(getString(R.string.vip_privilege_5), R.mipmap.ic_privatephoto))
        mAdapter = object : BaseQuickAdapter<VipPrivilegeModel, BaseViewHolder>(R.layout.item_privilege, mList) {

            override fun convert(helper: BaseViewHolder, data: VipPrivilegeModel) {
                helper.setImageResource(R.id.iv_icon, data.pic)
                helper.setText(R.id.tv_title, data.label)
                helper.setGone(R.id.iv_lock, !data.lock)
            }
        }

        rv.adapter = mAdapter
    }
    private
    fun loadVipList() {

        // Clearing before addAll replaces the options instead of appending, so a repeated load
        // leaves no duplicates.
        ConstantsHelper.net("vip_recharge_type") { data: List<DictModel> ->
            mOpenList.clear()
            mOpenList.addAll(data)


        }
    }
    private fun showOpenDialog() {
        openVipDialog = Dialog(this, R.style.BottomDialog)

        val view = layoutInflater.inflate(R.layout.dialog_open_vip, null)
        view.findViewById<View>(R.id.layout_open_vip).setOnLoginClickDelay {
            openVip {
                if (it) openVipDialog!!.dismiss()
            }
        }

        view.findViewById<RecyclerView>(R.id.rv).adapter = object : BaseQuickAdapter<DictModel, BaseViewHolder>(R.layout.item_open_vip, mOpenList) {
            override fun convert(helper: BaseViewHolder, data: DictModel) {
                helper.setText(R.id.tv_title, data.showName)
                helper.setText(R.id.tv_price, data.value)
                helper.setText(R.id.tv_desc, data.memo)
                val bgLayout = helper.getView<View>(R.id.ll_bg)
                if (data.checked) bgLayout.setBackgroundResource(R.drawable.bg_stroke_primary_r12) else bgLayout.setBackgroundResource(R.drawable.bg_stroke_dd_r12)
                helper.setGone(R.id.layout_checked, !data.checked)
            }
        }.apply {
            // Single selection: only the tapped option stays checked
            setOnItemClickListener { adapter, view, position ->
                val model =  (adapter.getItem(position) as DictModel)
                // Clearing every flag before setting the tapped one keeps the choice single. For
                // example, tapping position 2 after position 0 leaves only item 2 checked.
                // notifyDataSetChanged then redraws every row's border and check mark.
                mOpenList.forEach { it.checked = false }
                model.checked = true
                mCurrentSelModel = model
                adapter.notifyDataSetChanged()
            }
        }
        openVipDialog!!.setContentView(view)
        DialogUtil.setDialogBottom(openVipDialog!!)
        openVipDialog!!.show()
    }
    /**
     * complete is only ever called with true, after a successful result whose code is 200. Every
     * other outcome just shows a toast, so the caller's dialog stays open.
     */
    private fun openVip(complete: (Boolean) -> Unit) {
        if (mCurrentSelModel == null) {
            toast(R.string.pls_sel_open_time)
            return
        }
        NetClient.api.openVip(mCurrentSelModel!!.code)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<Any>>(this) {
                    override fun success(data: RestResult<Any>) {
                        if (data.isSuccess) {
                            // A success with a code other than 200 only shows the message and does
                            // not report completion.
                            if (data.code == 200) {
                                complete(true)
                                // The user info is refreshed before refreshUi runs, so the header
                                // and the privilege locks show the new VIP state.
                                UserHelper.refreshUserInfo {
                                    refreshUi()
                                }
                            }
                            toast(data.message)
                        }else{
                            // Besides starting recharge, this path also shows the server message.
                            if (data.code == 70000){
                                //余额不足
                                ActivityBuilder.startRechargeActivity(this@VipCenterActivity, REQUEST_RECHARGE)
                            }
                            toast(data.message)
                        }
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                    }

                })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retries with the option that is still held in mCurrentSelModel. The safe call is used
        // because the dialog may never have been created in this activity instance.
        if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
            ////充值成功返回
            openVip{
                if(it) openVipDialog?.dismiss()
            }
        }
    }
    /**
     * Does nothing when App.mCurrentUser is null. Otherwise it switches the header texts, the VIP
     * tag and the more-info icon between the VIP and non-VIP layouts, then updates the locks.
     */
    fun refreshUi() {
        var userInfo = App.mCurrentUser
        userInfo?.let {
            iv_avatar.loadAvatar(it.avatar)
            tv_username.text = it.nickName
            if (it.isVip) {
                iv_tag_vip.setVisible(true)
                layout_open_vip.text = getString(R.string.continue_vip)
                tv_vip_desc.text = "VIP到期时间：${it.vipEndTime}"
                tv_vip_more_info.text = "您可享受以下会员特权"
                iv_vip_more_info.setVisible(false)
            } else {
                iv_tag_vip.setVisible(false)
                layout_open_vip.text = getString(R.string.open_vip)
                tv_vip_desc.text = getString(R.string.u_r_not_vip)
                tv_vip_more_info.text = getString(R.string.open_vip_tip)
                iv_vip_more_info.setVisible(true)
            }
            setLock(it)

        }
    }

    override fun statusBarTextBlack(): Boolean {
        return false;
    }
    /**
     * Locks every privilege for a non-VIP user and unlocks all of them for a VIP user, then
     * redraws the list.
     */
    private fun setLock(user: UserInfoModel) {
        mList.forEach {
            it.lock = !user.isVip
        }
        mAdapter.notifyDataSetChanged()
    }
}
