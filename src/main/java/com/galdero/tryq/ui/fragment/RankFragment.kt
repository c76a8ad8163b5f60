/*
 * Hosts a four-tab ranking screen for one ranking kind, anchor or user, which it takes from the
 * fragment arguments. initView reads that kind. It then builds one RankUserFragment per period
 * (day, week, month, all) and a CommonNavigator whose title views and line indicator drive the
 * same ViewPager. The fragment list and the title list are built in matching order and handed
 * together to OtherUtil.setVpAndIndicator, so tab index i shows fragment i.
 */
package com.galdero.tryq.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.ui.fragment.RankUserFragment.Companion.TYPE_ALL
import com.galdero.tryq.ui.fragment.RankUserFragment.Companion.TYPE_DAY
import com.galdero.tryq.ui.fragment.RankUserFragment.Companion.TYPE_MONTH
import com.galdero.tryq.ui.fragment.RankUserFragment.Companion.TYPE_WEEK
import com.galdero.tryq.ui.widget.MyClipPagerTitleView
import kotlinx.android.synthetic.main.fragment_rank.*
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class RankFragment : BaseLazyFragmentX() {

    /**
     * Ranking kind passed to every child page. It is TYPE_ANCHOR unless the arguments give another
     * value.
     */
    private var mType = TYPE_ANCHOR

    override fun initView() {
        // Falls back to TYPE_ANCHOR only when there is no arguments bundle at all; a bundle
        // without the "type" key makes getInt return 0.
        mType = arguments?.getInt("type") ?: TYPE_ANCHOR
        initFragment()
        initClicks()
    }

    /**
     * 初始化Fragment
     */
    private fun initFragment() {
        val rankFragment1 = RankUserFragment.newInstance(mType, TYPE_DAY)
        val rankFragment2 = RankUserFragment.newInstance(mType, TYPE_WEEK)
        val rankFragment3 = RankUserFragment.newInstance(mType, TYPE_MONTH)
        val rankFragment4 = RankUserFragment.newInstance(mType, TYPE_ALL)
        // The order here must match titles below: index 0 is the day list and index 3 is the
        // all-time list.
        val fragmentArrayList = arrayListOf<Fragment>(rankFragment1, rankFragment2, rankFragment3, rankFragment4)
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
            }
        })
        //指示器
        val titles = arrayListOf("日榜", "周榜", "月榜", "总榜")
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = MyClipPagerTitleView(context)
                clipPagerTitleView.text = titles[index]
                clipPagerTitleView.textColor = Color.WHITE
                clipPagerTitleView.textSize = SizeUtils.sp2px(12f)

                clipPagerTitleView.clipColor = getResColor(R.color.colorPrimary)

                clipPagerTitleView.isTextBold = true
                clipPagerTitleView.setOnClickListener {
                    // Switches the pager to the page at this tab's index, relying on titles and
                    // fragments sharing the same order.
                    vp.currentItem = index
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val lineWidth = SizeUtils.dp2px(26f)
                val strokeWidth = UIUtil.dip2px(context, 1.5).toFloat()
                // The line height is the 26dp width minus a 1.5dp stroke on each side. At density
                // 2.0 that is 52 - 2 × 3 = 46px, which gives a 23px corner radius and 3px offsets.
                indicator.lineHeight = lineWidth - 2 * strokeWidth
                indicator.roundRadius = indicator.lineHeight / 2
                indicator.yOffset = strokeWidth
                indicator.xOffset = strokeWidth
                indicator.setColors(Color.WHITE)
                return indicator
            }
        }
        // Adjust mode spreads the four titles evenly across the navigator's width instead of
        // letting them scroll.
        commonNavigator.isAdjustMode = true
        OtherUtil.setVpAndIndicator(childFragmentManager, fragmentArrayList, titles, mi, vp, commonNavigator)
    }

    private fun initClicks() {}

    override fun getFragmentLayoutID() = R.layout.fragment_rank

    override fun initData() {}

    override fun lazyLoadData() {}

    companion object {

        /**
         * Values for the "type" argument. RankUserFragment compares against TYPE_ANCHOR to choose
         * its adapter and endpoint, so any other value gets the user ranking.
         */
        const val TYPE_ANCHOR = 1
        const val TYPE_USER = 2

        @JvmStatic
        fun newInstance(type: Int) = RankFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }

    }

}
