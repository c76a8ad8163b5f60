/*
 * Drives the profile screen, showing either a signed-out placeholder or the current user's data,
 * and sends taps on its rows to other screens. lazyLoadData chooses between clearing and
 * refreshing based on whether a user token exists. User data also arrives through EventBus
 * messages, and every path ends in refreshUserInfo or clearUserInfo, which set the same views and
 * mUserInfoModel. The fragment is registered with EventBus from initView until onDestroy, so
 * events are handled only in that span.
 */
package com.galdero.tryq.ui.fragment

import android.content.Intent
import android.os.Handler
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.model.UserInfoModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.activity.AnchorUserInfoActivity
import com.galdero.tryq.ui.activity.CertificateActivity
import com.galdero.tryq.ui.activity.ChattedActivity
import com.galdero.tryq.ui.activity.FillInfoActivity
import com.galdero.tryq.ui.activity.FocusListActivity
import com.galdero.tryq.ui.activity.PersonUserInfoActivity
import com.galdero.tryq.ui.activity.SelectLocationActivity
import com.galdero.tryq.ui.activity.SettingActivity
import com.galdero.tryq.ui.activity.ShareActivity
import com.galdero.tryq.ui.activity.WalletActivity
import kotlinx.android.synthetic.main.fragment_mine.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 我的
 */
class MineFragment : BaseLazyFragmentX() {

    /**
     * Last user shown; refreshUserInfo sets it and clearUserInfo resets it to null.
     */
    var mUserInfoModel: UserInfoModel? = null

    /**
     * Row descriptor with an icon resource, a label and two visibility flags, both false by
     * default.
     */
    data class SetItem(
        val picResId: Int,
        val name: String,
        val onlyAnchorShow: Boolean = false,
        val onlyUserShow: Boolean = false,
    )

    val mAllSetList = arrayListOf<SetItem>()
    val mShowSetList = arrayListOf<SetItem>()

    override fun initData() {
    }

    override fun initView() {
        // EventBus rejects a second registration of the same subscriber, so this must run once per
        // instance, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        initClicks()
    }

    private fun initClicks(){
        iv_avatar.setOnLoginClickDelay {
            // Acts only when App.mCurrentUser is non-null. Anchors open the detail screen by
            // anchorId with null in the second argument, and other users open it by their user id.
            App.mCurrentUser?.let { userBean ->
                if (userBean.isAnchor) {
                    ActivityBuilder.startUserDetailActivity(
                        requireContext(), null, userBean.anchorId.toString(), isAnchor = true
                    )
                } else {
                    ActivityBuilder.startUserDetailActivity(
                        requireContext(), userBean.id.toString(), isAnchor = false
                    )
                }
            }
        }
        layout_copy.setOnClickListener {
            copyId()
        }
        layout_chatted.setOnLoginClickDelay {
            startActivity(Intent(requireContext(),ChattedActivity::class.java))
        }
        layout_recharge.setOnLoginClickDelay {
            ActivityBuilder.startVipCenterActivity(requireActivity())
        }
        layout_focus.setOnLoginClickDelay {
            startActivity(Intent(requireContext(),FocusListActivity::class.java))
        }
        layout_miaoniang.setOnLoginClickDelay {
            startActivity(Intent(requireContext(),WalletActivity::class.java))
        }
        layout_user_info.setOnLoginClickDelay {
            startActivity(Intent(context,PersonUserInfoActivity::class.java))
        }
        layout_wallet.setOnLoginClickDelay {
            startActivity(Intent(requireContext(),WalletActivity::class.java))
        }
        layout_vip.setOnLoginClickDelay {
            ActivityBuilder.startVipCenterActivity(requireContext())
        }
        layout_setting.setOnLoginClickDelay {
            startActivity(Intent(requireContext(),SettingActivity::class.java))
        }
        layout_certificate.setOnLoginClickDelay {
            // The certificate screen opens only when the callback reports true; on false this tap
            // does nothing.
            UserHelper.checkBindPhone {
                if(it){
                    startActivity(Intent(requireContext(),CertificateActivity::class.java))
                }
            }
        }
        layout_anchor_location.setOnLoginClickDelay{
            startActivity(Intent(context,SelectLocationActivity::class.java))
        }
        layout_anchor_info.setOnLoginClickDelay {
            startActivity(Intent(context,AnchorUserInfoActivity::class.java))
        }
        layout_anli.setOnLoginClickDelay {
            // Same phone-binding gate as the certificate row, here in front of the share screen.
            UserHelper.checkBindPhone {
                if(it){
                    startActivity(Intent(requireContext(),ShareActivity::class.java))
                }
            }
        }
    }

    // Toggles the test API flag and exits the app after a second
    private fun onTestApiLongClick(view: View):Boolean{
        // Stored under "userTestApi" and read as false when absent, so each call flips the saved
        // value.
        val userTestApiOn = SPUtils.getInstance().getBoolean("userTestApi",false)
        SPUtils.getInstance().put("userTestApi",!userTestApiOn)
        toast("切换成功")
        // A Handler built without a looper binds to the current thread's looper, and the app exits
        // 1000 ms after the toast is queued.
        Handler().postDelayed({
            AppUtils.exitApp()
        },1000)

        return true
    }

    //复制自己ID
    private fun copyId() {
        OtherUtil.copyStr(UserHelper.getUserId().toString())
    }

    override fun lazyLoadData() {
        // A null or empty token both count as signed out.
        if (UserHelper.getUserToken().isNullOrEmpty()) {
            clearUserInfo()
        } else {
            getUserInfo()
        }
    }

    private fun getUserInfo() {
        UserHelper.refreshUserInfo {
            // A null result from the helper leaves the views as they were.
            it?.run { refreshUserInfo(this) }
        }
    }

    /**
     * Resets the screen to its signed-out state: the id, copy and recharge rows are hidden and
     * both counters show the zero string. showAnchorSetting(false) then leaves the certificate row
     * visible.
     */
    private fun clearUserInfo() {
        mUserInfoModel = null
        iv_avatar.loadAvatar(null)
        tv_user_name.text = getString(R.string.unlogin)
        iv_user_vip.setVisible(false)
        tv_user_id.text = ""
        tv_user_id.setVisible(false)
        layout_copy.setVisible(false)
        layout_recharge.setVisible(false)
        tv_user_chatted_num.text = getString(R.string.zero)
        tv_user_currency_num.text = getString(R.string.zero)
        showAnchorSetting(false)
    }

    private fun refreshUserInfo(user: UserInfoModel) {
        mUserInfoModel = user
        iv_avatar.loadAvatar(user.avatar)
        tv_user_name.text = (user.nickName)
        iv_user_vip.setVisible(user.isVip)
        tv_user_id.setVisible(true)
        layout_copy.setVisible(true)
        layout_recharge.setVisible(true)
        // The id is passed as a string into the id_s format resource.
        tv_user_id.text =  getString(R.string.id_s,user.id.toString())
        tv_user_chatted_num.text = user.chattedNum.toString()
        tv_user_currency_num.text = user.balanceCurrency.toString()
        showAnchorSetting(user.isAnchor)

        // Runs after all views are set. A null or empty avatar opens FillInfoActivity on every
        // call, for example on each lazy load or refresh event.
        if(user.avatar.isNullOrEmpty()){
            //自动跳转完善
            startActivity(Intent(requireContext(),FillInfoActivity::class.java))
        }
    }

    /**
     * For show = true, the anchor info and location rows appear and the certificate row hides;
     * false gives the reverse.
     */
    private fun showAnchorSetting(show: Boolean) {
        layout_anchor_info.setVisible(show)
        layout_certificate.setVisible(!show)
        layout_anchor_location.setVisible(show)
    }

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_mine
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // "logout" and "kick_out" both clear the screen. "refresh_userinfo" requires event.data to
        // be a UserInfoModel because of the cast. Any other type string is ignored.
        when (event.type) {
            "logout", "kick_out" -> clearUserInfo()
            "refresh_userinfo" -> refreshUserInfo(event.data as UserInfoModel)
        }
    }

    override fun onDestroy() {
        // Unregisters before the superclass teardown, ending event delivery to this instance.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
