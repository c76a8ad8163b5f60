/*
 * Shows two ranking lists, anchor and user, as pages of a ViewPager under a MagicIndicator tab bar
 * whose tabs are icons rather than text. initFragments builds the two RankFragment pages, a
 * CommonNavigator whose adapter makes one icon tab per title, and a fixed-width line indicator. It
 * then hands the pager, indicator, fragments and titles to OtherUtil.setVpAndIndicator. Tab icons
 * fade between full and half opacity as the pager scrolls, and tapping a tab moves the pager to
 * its page.
 */
package com.galdero.tryq.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.ui.fragment.RankFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class RankActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        initView()
    }
    private fun initView(){
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        initFragments()
    }
    private fun initFragments(){
        // The anchor and user fragments sit at indices 0 and 1. titles and normalImgs below must
        // keep the same order.
        val frag1 = RankFragment.newInstance(RankFragment.TYPE_ANCHOR)
        val frag2 = RankFragment.newInstance(RankFragment.TYPE_USER)
        val fragments = arrayListOf<Fragment>(frag1, frag2)

        findViewById<ViewPager>(R.id.vp)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {

                }
            })
        // titles sets the tab count and is passed on to setVpAndIndicator, but the tabs show only
        // the icons from normalImgs, which are indexed the same way.
        val titles = arrayListOf(getString(R.string.mengniang_rank),getString(R.string.yuzhai_rank))
        val normalImgs = arrayListOf(R.mipmap.ic_meng,R.mipmap.ic_yu)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter(){
            override fun getCount(): Int {
                // The tab count comes from titles alone, so titles, normalImgs and fragments must
                // stay the same length or normalImgs[index] goes out of range.
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val inflater = layoutInflater
                // Each tab inflates its own item_indicator_title view, so every index gets a
                // separate ImageView whose icon and alpha the listener below changes.
                val view = inflater.inflate(R.layout.item_indicator_title, null)
                val iv = view.findViewById<ImageView>(R.id.iv_0)
                iv.setImageResource(normalImgs[index])
                commonPagerTitleView.setContentView(view)
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {

                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            // Resets to the same normal icon, since there is no separate selected
                            // icon; the tab's state is shown only through alpha.
                            iv.setImageResource(normalImgs[index])
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                            // Alpha falls linearly from 1 to 0.5 as the tab is left: at
                            // leavePercent 0.4 it is 1 - 0.2 = 0.8.
                            iv.alpha = 1f+ leavePercent* -0.5f
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                            // Mirror of onLeave, rising from 0.5 to 1: at enterPercent 0.4 alpha
                            // is 0.5 + 0.2 = 0.7, and halfway through a swipe both tabs sit at
                            // 0.75.
                            iv.alpha = 0.5f + enterPercent *0.5f
                        }
                    }
                commonPagerTitleView.setOnClickListener {
                    // index is this tab's own position, captured when the tab is created, so a tap
                    // jumps straight to that page.
                    findViewById<ViewPager>(R.id.vp).currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at this fixed 15dp width under every tab, and the
                // 2dp radius fully rounds the ends of the 4dp-tall bar.
                indicator.lineWidth = SizeUtils.dp2px(15f).toFloat()
                indicator.lineHeight = SizeUtils.dp2px(4f).toFloat()
                indicator.roundRadius = SizeUtils.dp2px(2f).toFloat()
                indicator.setColors(Color.WHITE)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }
        }
        // Adjust mode spreads the two tabs evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.isAdjustMode = true
        val mi = findViewById<MagicIndicator>(R.id.mi)
        val vp = findViewById<ViewPager>(R.id.vp)
        // commonNavigator is fully set up before this call, which receives it together with the
        // pager and the same-ordered fragments and titles.
        OtherUtil.setVpAndIndicator(
            supportFragmentManager,
            fragments,
            titles,
            mi,
            vp,
            commonNavigator)
    }

    override fun statusBarTextBlack(): Boolean {
        return false
    }
}
