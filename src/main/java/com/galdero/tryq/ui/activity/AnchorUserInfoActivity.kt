/*
 * Shows an anchor's own profile centre as four swipeable pages: a profile-edit page plus video,
 * picture and trend lists, each opened in its "me" mode. initView runs initFragment, which builds
 * the fragment list and a title list in the same order. A CommonNavigator adapter turns each title
 * into a clickable tab that moves the pager. OtherUtil.setVpAndIndicator then receives the pager,
 * indicator, navigator and both lists together.
 */
package com.galdero.tryq.ui.activity

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ImageUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.ui.fragment.AnchorInfoModifyFragment
import com.galdero.tryq.ui.fragment.AnchorPicListFragment
import com.galdero.tryq.ui.fragment.AnchorVideoListFragment
import com.galdero.tryq.ui.fragment.TrendListFragment
import com.galdero.tryq.ui.widget.BoldColorTransitionPagerTitleView
import com.galdero.tryq.ui.widget.ImageIndicator

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 主播个人中心页
 */
class AnchorUserInfoActivity : BaseTitleActivity() {

    /**
     * The layout must contain a ViewPager with id vp and a MagicIndicator with id mi, because
     * initFragment looks both up by id.
     */
    override fun getContentId(): Int {
        return R.layout.simple_mi_vp
    }

    override fun initView(savedInstanceState: Bundle?) {
        initFragment()
    }

    private fun initFragment() {

        // Position in mList is the page index, and it must match the title at the same index in
        // tabList.
        val fg1 = AnchorInfoModifyFragment()//我
        val fg2 = AnchorVideoListFragment.newInstance(AnchorVideoListFragment.TYPE_ME) //视频
        val fg3 = AnchorPicListFragment.newInstance(AnchorPicListFragment.TYPE_ME) //图片
        val fg4 = TrendListFragment.newInstance(TrendListFragment.TYPE_ME) //动态

        val mList = arrayListOf<Fragment>(fg1, fg2, fg3, fg4)

        // The listener is empty, so selecting a page triggers nothing beyond the pager's own
        // behaviour.
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
            }
        })


        val tabList =
            arrayListOf(getString(R.string.profile), getString(R.string.video), getString(R.string.album), getString(R.string.trend))
        val mCommonNavigator = CommonNavigator(this)
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {

            // The tab count comes from tabList, so adding a page needs both a new fragment and a
            // new title.
            override fun getCount() = tabList.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    BoldColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = getResColor(R.color.five)
                simplePagerTitleView.selectedColor = getResColor(R.color.colorPrimary)
                simplePagerTitleView.text = tabList[index]
                simplePagerTitleView.setTextSize(13F, 15F)
                // Tapping a tab sets the pager to that tab's index, so tab order and page order
                // have to match.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.vp).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                // The indicator under the selected tab is drawn from the ic_hoverline bitmap.
                val bitmap = ImageUtils.getBitmap(R.mipmap.ic_hoverline)
                return ImageIndicator(context!!, bitmap)
            }
        }
        // Adjust mode makes the four titles share the indicator's width equally instead of
        // scrolling.
        mCommonNavigator.isAdjustMode = true

        val indicator: MagicIndicator = findViewById(R.id.mi)
        val vp: ViewPager = findViewById(R.id.vp)
        OtherUtil.setVpAndIndicator(
            supportFragmentManager,
            mList, tabList, indicator, vp, mCommonNavigator
        )

    }

    /**
     * The activity loads no data of its own.
     */
    override fun initData() {
    }

}
