/*
 * Shows an anchor's profile as a bottom-sheet dialog. newInstance stores an AnchorDetailModel
 * under the "params" argument. onActivityCreated registers the fragment with EventBus and calls
 * initView, which reads the model back; bindView then fills the header views, wires the follow and
 * chat buttons and builds four tabbed child pages in a ViewPager driven by a MagicIndicator.
 * Callers plug in the chat and dismiss callbacks, which stay no-ops until set. The EventBus
 * registration made in onActivityCreated is undone in onDestroy.
 */
package com.galdero.tryq.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import biz.laenger.android.vpbs.BottomSheetUtils
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialog

import com.blankj.utilcode.util.ImageUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.AnchorHelper
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.ui.widget.BoldColorTransitionPagerTitleView
import com.galdero.tryq.ui.widget.ImageIndicator

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AnchorInfoDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set only from the arguments in initView; it stays null when no "params" argument was given,
     * and bindView then leaves the layout untouched.
     */
    private var mAnchorDetail: AnchorDetailModel? = null

    /**
     * 消失监听
     */
    var mDismissListener: () -> Unit = {}

    /**
     * 聊天点击监听
     */
    var mOnChatClickListener: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetUtils.setupViewPager in bindView comes from the same library and is paired
        // with this ViewPager-aware dialog type.
        return ViewPagerBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_userdetail_dialog, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This registration is balanced by the unregister in onDestroy, and onEvent can only be
        // delivered while it holds.
        EventBus.getDefault().register(this)
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * 读取参数并将底部弹窗背景设为透明
     */
    private fun initView() {
        val data = arguments?.getSerializable("params")
        if (data != null) {
            mAnchorDetail = data as AnchorDetailModel
        }
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        bindView()
    }

    private fun bindView() {
        // Every later !! on mAnchorDetail, including those in initFragments, relies on this guard.
        if (mAnchorDetail == null) return
        val user = App.mCurrentUser
        dialog?.findViewById<ImageView?>(R.id.iv_avatar)?.apply {
            loadAvatar(this, mAnchorDetail!!.avatar)
        }
        dialog?.findViewById<TextView?>(R.id.tv_id)?.apply {
            text = "${mAnchorDetail!!.userId}"
        }
        dialog?.findViewById<TextView?>(R.id.tv_nickname)?.apply {
            text = mAnchorDetail!!.nickName
        }
        dialog?.findViewById<TextView?>(R.id.tv_city_name)?.apply {
            text = mAnchorDetail!!.city?.name ?: ""
        }
        // The follow icon shows only for anchors not yet followed. After a follow request it is
        // hidden only when the callback reports both isOk and addOrDel as true, so a failed or
        // reverse result leaves it visible. A null id is sent as an empty string.
        dialog?.findViewById<View?>(R.id.iv_follow)?.apply {
            this.setVisible(!mAnchorDetail!!.isFollow)
        }?.setOnLoginClickDelay { ivFollow ->
            AnchorHelper.followOrCancelAnchor(mAnchorDetail?.id?.toString() ?: "") { isOk, addOrDel ->
                if (isOk && addOrDel) {
                    ivFollow.setVisible(false)
                }
            }
        }
        // Chat is hidden when the current user's id equals the anchor's userId. A click only
        // forwards to mOnChatClickListener.
        dialog?.findViewById<View?>(R.id.tv_chat)?.apply {
            this.setVisible(user?.id != mAnchorDetail?.userId)
        }?.setOnClickDelay {
            mOnChatClickListener.invoke()
        }
        val mi: MagicIndicator? = dialog?.findViewById(R.id.mi_dialog)
        val vp = dialog?.findViewById<ViewPager?>(R.id.vp_content)
        // Tabs are built only when both the indicator and the pager exist in the dialog.
        // setupViewPager runs after initFragments has attached the pages.
        if (mi != null && vp != null) {
            initFragments(mi, vp)
            BottomSheetUtils.setupViewPager(vp)
        }
    }

    /**
     * Pairs fragments[i] with mNavTitles[i], so both lists must keep the same four entries in the
     * same order: profile, video, album, trend. The video and album pages are keyed by userId,
     * while the trend page is keyed by id, a different field of the model.
     */
    private fun initFragments(mi: MagicIndicator, vp: ViewPager) {
        val fragments = arrayListOf<Fragment>()
        val mAnchorInfoFragment: Fragment = AnchorInfoFragment.newInstance(mAnchorDetail!!)
        val mAnchorVideoFragment: Fragment = AnchorVideoListFragment.newInstance(
            1, mAnchorDetail!!.userId.toString(), false
        )
        val mAnchorAlbumFragment: Fragment = AnchorPicListFragment.newInstance(
            1, mAnchorDetail!!.userId.toString(), false
        )
        val mAnchorTrendFragment: Fragment = TrendListFragment.newInstance(
            5, "", mAnchorDetail!!.id.toString(), false
        )
        fragments.add(mAnchorInfoFragment)
        fragments.add(mAnchorVideoFragment)
        fragments.add(mAnchorAlbumFragment)
        fragments.add(mAnchorTrendFragment)
        val mNavTitles = arrayListOf(
            getString(R.string.profile),
            getString(R.string.video),
            getString(R.string.album),
            getString(R.string.trend)
        )
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from the titles, not from the fragment list.
            override fun getCount(): Int = mNavTitles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = BoldColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = getResColor(R.color.five)
                simplePagerTitleView.selectedColor = getResColor(R.color.colorPrimary)
                simplePagerTitleView.text = mNavTitles[index]
                simplePagerTitleView.setTextSize(13f, 15f)
                simplePagerTitleView.setOnClickListener {
                    // Tapping a title moves the pager to the page with the same index.
                    vp.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val bitmap = ImageUtils.getBitmap(R.mipmap.ic_hoverline)
                // context is assumed non-null here, and the indicator draws the ic_hoverline
                // bitmap.
                return ImageIndicator(context!!, bitmap)
            }
        }
        // Adjust mode spreads the tabs across the full indicator width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        // Passing childFragmentManager keeps the tab pages nested under this dialog fragment.
        OtherUtil.setVpAndIndicator(
            childFragmentManager, fragments, mNavTitles, mi, vp, commonNavigator
        )
    }

    /**
     * Has the same effect as assigning mOnChatClickListener. The value is read at click time, so
     * setting it after the dialog is shown still takes effect.
     */
    fun setOnChatClickListener(chatListener: () -> Unit) {
        this.mOnChatClickListener = chatListener
    }

    fun setOnDismissListener(dismiss: () -> Unit) {
        this.mDismissListener = dismiss
    }

    /**
     * The base class handles the dismissal first, and then the caller's callback runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDismissListener.invoke()
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "focus_user" -> {}
        }
    }

    /**
     * Unregistering before super stops EventBus from delivering events to a destroyed fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * The "params" key must match the one read in initView.
         */
        @JvmStatic
        fun newInstance(data: AnchorDetailModel): AnchorInfoDialogFragment {
            val args = Bundle()
            val fragment = AnchorInfoDialogFragment()
            args.putSerializable("params", data)
            fragment.arguments = args
            return fragment
        }
    }
}
