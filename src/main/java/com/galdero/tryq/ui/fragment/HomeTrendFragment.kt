/*
 * Is the trends tab, which holds three child pages in a ViewPager: hot trends, new trends and
 * topics. A MagicIndicator tab strip sits just under the status bar. initView sizes the strip,
 * then builds the pages and a CommonNavigator for the titles. OtherUtil.setVpAndIndicator then
 * ties the fragments, titles, indicator and pager together. The fragments and titles are matched
 * by list index, so both lists must keep the same order and length.
 */
package com.galdero.tryq.ui.fragment

import android.content.Context
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.galdero.tryq.R
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.ui.base.BaseFragmentX
import com.galdero.tryq.ui.widget.BoldColorTransitionPagerTitleView
import com.galdero.tryq.ui.widget.ImageIndicator
import kotlinx.android.synthetic.main.simple_mi_vp.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomeTrendFragment : BaseFragmentX() {
    override fun getFragmentLayoutID() = R.layout.simple_mi_vp

    override fun initView() {
        // Full width and 44dp tall. These are LinearLayout params, so they must match the
        // indicator's parent layout.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f))

        mi.layoutParams = params
        // Adds a top margin the height of the status bar, which moves the strip below it.
        BarUtils.addMarginTopEqualStatusBarHeight(mi)

        initFragments()
        initClicks()
    }

    private fun initClicks() {

    }

    override fun initData() {

    }

    private fun initFragments() {

        // Index 0 is the hot list, and its tab is titled with R.string.recommend.
        val fragment0 = TrendListFragment.newInstance(TrendListFragment.TYPE_HOT)
        val fragment1 = TrendListFragment.newInstance(TrendListFragment.TYPE_NEW)
        val fragment2 = TopicListFragment.newInstance()
        val fragments = arrayListOf(fragment0, fragment1, fragment2)

        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {

            }
        })

        // Titles go in the same order as the fragments above: recommend, newest, topic.
        val titles = arrayListOf(getString(R.string.recommend), getString(R.string.zuixin), getString(R.string.topic))
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

                val colorTransitionPagerTitleView = BoldColorTransitionPagerTitleView(context)

                colorTransitionPagerTitleView.setNormalColor(getResColor(R.color.color_333))
                // The normal and selected colours are the same, so the colour transition changes
                // nothing. The selected tab stands out through this view's other settings and
                // through the indicator.
                colorTransitionPagerTitleView.setSelectedColor(getResColor(R.color.color_333))
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.setTextSize(14f, 18f)
                // Tapping a title moves the pager to the page at the same index.
                colorTransitionPagerTitleView.setOnClickListener {
                    vp.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            // The tab count comes from titles, so the titles list and the fragments list must stay
            // the same size.
            override fun getCount() = titles.size

            override fun getIndicator(context: Context): IPagerIndicator {
                // 自定义下标Drawable:ic_indicator
                val bitmap = ImageUtils.getBitmap(R.mipmap.ic_indicator)
                // The indicator under the selected tab draws the ic_indicator bitmap.
                return ImageIndicator(context, bitmap)
            }

        }
        // With adjust mode off, tabs keep their own widths instead of being stretched to split the
        // strip equally.
        commonNavigator.isAdjustMode = false

        val magicIndicator = mi
        // childFragmentManager is used because the pages are nested inside this fragment.
        OtherUtil.setVpAndIndicator(childFragmentManager, fragments, titles, magicIndicator, vp, commonNavigator)

    }


}
