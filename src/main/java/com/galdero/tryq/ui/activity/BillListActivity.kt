/*
 * Shows a bill screen as swipeable tabs: an expense list for every user, plus an income list when
 * the current user is an anchor. The fragments in `list` and the titles in `list1` are kept in the
 * same order. The title strip's adapter builds one coloured title per entry in `list1`. Clicking a
 * title pages `vp` to the same index, and each page uses the same bitmap as its indicator.
 * `OtherUtil.setVpAndIndicator` then gets the fragments, the titles, the indicator `mi`, the pager
 * and the navigator. The screen needs `App.mCurrentUser` to be set, because it is force-unwrapped.
 */
package com.galdero.tryq.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ImageUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.ui.fragment.IncomeListFragment
import com.galdero.tryq.ui.fragment.SpendListFragment
import com.galdero.tryq.ui.widget.BoldColorTransitionPagerTitleView
import com.galdero.tryq.ui.widget.ImageIndicator
import kotlinx.android.synthetic.main.activity_bill_list.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class BillListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_list)
        initView()
    }
    fun initView(){
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        initFragment()
    }

    private fun initFragment() {
        // The fragment at index i is shown under the title at index i, so every add to one list
        // must be matched in the other; for example, a non-anchor gets one tab and an anchor gets
        // two.
        val list = arrayListOf<Fragment>(SpendListFragment())
        val list1 =  arrayListOf(getString(R.string.expend))
        // Anchors additionally get the income tab
        if (App.mCurrentUser!!.isAnchor) {
            list.add(IncomeListFragment())
            list1.add(getString(R.string.income))
        }

        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
            }
        })

        val commonNavigator = CommonNavigator(this)

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The count comes from the titles, so the number of tabs follows `list1`.
            override fun getCount(): Int = list1.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = BoldColorTransitionPagerTitleView(context)
                titleView.normalColor = getResColor(R.color.five)
                titleView.selectedColor = getResColor(R.color.colorPrimary)
                titleView.text = list1[index]
                titleView.setTextSize(13f, 15f)
                // Tapping a title selects the pager page with the same index, which relies on the
                // two lists staying parallel.
                titleView.setOnClickListener { vp.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val bitmap = ImageUtils.getBitmap(R.mipmap.ic_hoverline)
                // The bitmap is loaded on each call, and the force-unwrapped context throws if the
                // library ever passes null.
                return ImageIndicator(context!!, bitmap)
            }
        }
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.isAdjustMode = true
        // Runs after the adapter is assigned, so the helper receives a fully configured navigator.
        OtherUtil.setVpAndIndicator(supportFragmentManager, list, list1, mi, vp, commonNavigator)
    }
}
