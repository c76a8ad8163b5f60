/*
 * Shows a swipeable full-screen pager of images passed in through the intent, one BigPicFragment
 * per item, with an indicator bound to the pager. initView reads the "params" list and the start
 * "position", falls back to a single default drawable when nothing usable arrived, then builds the
 * fragments, the adapter and the indicator in that order.
 */
package com.galdero.tryq.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.BarUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.ui.fragment.BigPicFragment
import kotlinx.android.synthetic.main.activity_multi_pic.*

/**
 * 多张图片信息
 */
class MultiPicActivity : BaseActivity() {

    // Items go to BigPicFragment unchanged, so each can be anything that fragment accepts, such as
    // the drawable resource id used as the fallback.
    val mPhotos = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_pic)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        initView()
    }

    private fun initView() {
        iv_back.setOnClickListener { this.finish() }

        intent.getSerializableExtra("params")?.let {
            try {
                // If the extra is not an ArrayList, the cast throws and the exception is caught.
                // The list then stays empty, so the placeholder below is used.
                mPhotos.addAll(it as ArrayList<Any>)
            } catch (e: Exception) {
            }
        }
        val position = intent.getIntExtra("position", 0)
        if (mPhotos.isEmpty()) {
            mPhotos.add(R.drawable.ic_default_grey)
        }

        val list = mutableListOf<Fragment>()
        mPhotos.forEach {
            list.add(BigPicFragment(it))
        }

        val adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = list[position]

            override fun getCount() = list.size
        }
        // Every page is kept alive, so swiping back and forth never recreates a fragment.
        vp.offscreenPageLimit = list.size
        vp.adapter = adapter
        vp.currentItem = position
        ci.setViewPager(vp)
        // The indicator listens to the adapter, so its dot count follows changes to the page data.
        adapter.registerDataSetObserver(ci.dataSetObserver)
    }

}
