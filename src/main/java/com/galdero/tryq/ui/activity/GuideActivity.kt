/*
 * Shows a swipeable guide of four placeholder images and then leads to login. Each drawable id in
 * mPhotos becomes one GuidePicFragment, and a pager adapter serves those fragments to vp, with ci
 * as its page indicator. A page listener switches between the indicator and the register button,
 * so the button appears only on the last page. Back is swallowed, so the guide is left through
 * that button.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.ui.fragment.GuidePicFragment
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity() {
    val mPhotos = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        BarUtils.setStatusBarColor(this, 0x00000000)//透明
        initView()
    }

    private fun initView() {
        // The number of ids added here sets the page count and so which page counts as last.
        mPhotos.add(R.drawable.ic_default_grey)
        mPhotos.add(R.drawable.ic_default_grey)
        mPhotos.add(R.drawable.ic_default_grey)
        mPhotos.add(R.drawable.ic_default_grey)

        layout_register.setOnClickDelay {
            finish()
            // The guide is closed before login opens, so back from login does not return here.
            ActivityBuilder.startLoginActivity(this)
        }

        //初始化Fragment
        initFragment()
    }

    override fun statusBarTextBlack(): Boolean = false

    private fun initFragment() {
        //使用图片的数据源
        var list=ArrayList<Fragment>();
        mPhotos.forEach { list.add(GuidePicFragment(it)) }

        val mAdapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getCount(): Int {
                return list.size
            }
        }

        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With four photos this is true only at position 3; the button and indicator
                // always show opposite states.
                val isLast = position == mPhotos.size - 1
                layout_register.setVisible(isLast)
                ci.setVisible(!isLast)
            }
        })

        // Keeps every page alive at once, so swiping back never rebuilds a fragment.
        vp.offscreenPageLimit = list.size
        vp.adapter = mAdapter
        vp.currentItem = 0
        ci.setViewPager(vp)
        // Lets the indicator redraw if the adapter later reports a data change.
        mAdapter.registerDataSetObserver(ci.getDataSetObserver())
    }

    // Without super, the back key does nothing on this screen.
    override fun onBackPressed() {

    }
}
