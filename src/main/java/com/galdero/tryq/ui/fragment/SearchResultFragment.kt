/*
 * Hosts the search result tabs: three child fragments (all results, anchors and trends) in a pager
 * with a tab navigator above it. The children are created as fields, so setKeyword can pass the
 * keyword to each one before their views exist, and reload then asks each one to refresh. This
 * container loads nothing itself, and each child handles its own loading. Titles and fragments are
 * built in the same order, so the tab index, the page index and the indexes used by the
 * more-listeners have to stay aligned.
 */
package com.galdero.tryq.ui.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ImageUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.ui.widget.BoldColorTransitionPagerTitleView
import com.galdero.tryq.ui.widget.ImageIndicator
import kotlinx.android.synthetic.main.fragment_search_result.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * desc   : 搜索结果
 */
class SearchResultFragment : BaseLazyFragmentX() {
    private var mKeyword = ""
    /**
     * Created up front and kept for this fragment's lifetime, so keyword and reload calls reach
     * the same instances the pager shows.
     */
    private val mSearchResultAllFragment = SearchResultAllFragment()
    private val mSearchResultAnchorFragment = SearchResultAnchorFragment()
    private val mSearchResultTrendFragment = SearchResultTrendFragment()

    override fun getFragmentLayoutID(): Int = R.layout.fragment_search_result

    override fun initData() {}

    override fun initView() {
        initFragments()

    }

    private fun initFragments() {
        mSearchResultAllFragment.apply {
            // These page indexes follow the order of the fragments list below: 1 is anchors, 2 is
            // trends. The pager is this fragment's, not the receiver's.
            setOnMoreAnchorListener { this@SearchResultFragment.vp.currentItem = 1 }
            setOnMoreTrendListener { this@SearchResultFragment.vp.currentItem = 2 }
        }
        val fragments = ArrayList<Fragment>().apply {
            add(mSearchResultAllFragment)
            add(mSearchResultAnchorFragment)
            add(mSearchResultTrendFragment)
        }

        val titles = ArrayList<String>().apply {
            add(getString(R.string.zonghe))
            add(getString(R.string.find_person))
            add(getString(R.string.trend))
        }

        val navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                // The tab count comes from titles, so titles and fragments must have the same
                // length.
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    return BoldColorTransitionPagerTitleView(context).apply {
                        normalColor = getResColor(R.color.five)
                        selectedColor = getResColor(R.color.colorPrimary)
                        text = titles[index]
                        setTextSize(13f, 14f)
                        // Clicking a tab moves the pager to the page with the same index.
                        setOnClickListener { vp.currentItem = index }
                    }
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val bitmap = ImageUtils.getBitmap(R.mipmap.ic_indicator)
                    // Needs a non-null context, since the !! throws otherwise.
                    return ImageIndicator(context!!, bitmap)
                }
            }
            // Adjust mode spreads the three tabs across the navigator's width.
            isAdjustMode = true
        }

        // The pages are children of this fragment, so childFragmentManager is passed rather than
        // the activity's manager.
        OtherUtil.setVpAndIndicator(childFragmentManager, fragments, titles, mi, vp, navigator)
    }

    override fun lazyLoadData() {}

    /**
     * This only stores the keyword in each child; the anchor child, for example, does not fetch
     * until reload or its own lazy load.
     */
    fun setKeyword(keyword: String) {
        mKeyword = keyword
        mSearchResultAllFragment.setKeyword(keyword)
        mSearchResultAnchorFragment.setKeyword(keyword)
        mSearchResultTrendFragment.setKeyword(keyword)
    }

    /**
     * Meant to follow setKeyword; the anchor child ignores it until it has loaded once.
     */
    fun reload() {
        mSearchResultAllFragment.reload()
        mSearchResultAnchorFragment.reload()
        mSearchResultTrendFragment.reload()
    }
}
