/*
 * Shows a topic's detail screen: it reads the topic name from the launching intent, requests the
 * topic's detail from the server and fills the header with the result. Control runs onCreate →
 * initView → initData → loadData → bindData → initFragments, so the two paged trend lists are
 * built only after a successful response. The fetched model is kept in mTopicDetail, and the lazy
 * fragments read its id on first access inside initFragments. As the app bar collapses, the title
 * fades in and the back icon and status bar style switch.
 */
package com.galdero.tryq.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.TopicDetailModel
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.load
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.fragment.TrendListFragment

import kotlinx.android.synthetic.main.activity_topic_detail.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class TopicDetailActivity : BaseActivity() {

    /**
     * Stays null until bindData stores the server result; the lazy fragments take their id from
     * it.
     */
    private var mTopicDetail: TopicDetailModel? = null
    private var mTopicName = ""

    /**
     * Lazy, so the fragment is created in initFragments after mTopicDetail is set; lazy caches its
     * first value, so an earlier access would lock in the "" id.
     */
    private val mNewListFragment by lazy {
        TrendListFragment.newInstance(TrendListFragment.TYPE_TOPIC_NEW, mTopicDetail?.id ?: "")
    }
    private val mHotListFragment by lazy {
        TrendListFragment.newInstance(TrendListFragment.TYPE_TOPIC_HOT, mTopicDetail?.id ?: "")
    }

    /**
     * Returns false to the base activity's status bar text hook; initView later switches light
     * mode itself as the bar collapses.
     */
    override fun statusBarTextBlack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_detail)
        initView()
        initData()
    }

    fun initView() {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar)
        // Shared with the listener below so the icon and status bar are only changed when the
        // collapse ratio actually moves.
        var lastProgress = 0F
        // Fade in the title and switch the back icon / status bar style as the app bar collapses
        abl.addOnOffsetChangedListener { _, verticalOffset ->
            val p = Math.abs(verticalOffset * 1.0f) / abl.totalScrollRange
            // The ratio runs from 0 when expanded to 1 when fully collapsed. Alpha is set before
            // the equality check, so the title always tracks the offset.
            tv_title.alpha = p
            if (lastProgress == p) {
                return@addOnOffsetChangedListener
            }
            // The threshold is strict: an offset of -140 with a totalScrollRange of 200 gives 0.7,
            // which still takes the white-icon branch.
            if (p > 0.7) {
                iv_back.setImageResource(R.mipmap.ic_back_black)
                BarUtils.setStatusBarLightMode(this, true)
                BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
            } else {
                iv_back.setImageResource(R.mipmap.ic_back_white)
                BarUtils.setStatusBarLightMode(this, false)
            }
            lastProgress = p
        }

        iv_back.setOnClickListener { onBackPressed() }

        layout_discusting.setOnLoginClickDelay {
            val intent = Intent(this, PublishTrendActivity::class.java)
            // '#' characters are removed from the name before it is passed to PublishTrendActivity
            // as "topic_name".
            intent.putExtra("topic_name", mTopicName.replace("#", ""))
            startActivity(intent)
        }
    }

    fun initData() {
        // A missing extra becomes an empty string, and that string is still sent in the request.
        mTopicName = intent.getStringExtra("params") ?: ""
        loadData()
    }

    /**
     * The request goes through NetworkScheduler.compose and is bound to this activity's lifecycle.
     * Server errors and transport failures both surface only as a toast, and the pager is left
     * empty.
     */
    private fun loadData() {
        NetClient.api.getTopicDetail(mTopicName)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<TopicDetailModel>>(this) {
                override fun success(data: RestResult<TopicDetailModel>) {
                    if (data.isSuccess && data.data != null) {
                        // The null check just above is what guards the !! here.
                        bindData(data.data!!)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

            })
    }

    fun bindData(data: TopicDetailModel) {
        mTopicDetail = data
        iv_bg_cover.load(data.coverImg, 0, 0, false, true)

        // With no cover, the first character of the name stripped of '#' becomes the placeholder,
        // so "#Travel#" shows "T".
        if (data.coverImg.isNullOrEmpty()) {
            tv_default_word.visibility = View.VISIBLE
            iv_img.setImageResource(R.mipmap.ic_topic_default_grey)
            tv_default_word.text = data.topicName.replace("#", "")[0].toString()
        } else {
            tv_default_word.visibility = View.GONE
            iv_img.load(data.coverImg, R.mipmap.ic_topic_default)
        }

        tv_title.text = data.topicName
        tv_topic_name.text = data.topicName
        tv_read_count.text = data.readNum.toString()
        tv_discussion_count.text = data.discussNum.toString()
        initFragments()
    }

    private fun initFragments() {
        // The order must match titleList: the new list is at index 0 and the hot list at index 1.
        val list = arrayListOf<Fragment>(mNewListFragment, mHotListFragment)
        // With this behavior, only the visible page's fragment reaches RESUMED, and the other page
        // stops at STARTED.
        val adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getCount(): Int {
                return list.size
            }
        }
        // A limit of 2 keeps both pages attached, so switching tabs does not recreate either list.
        vp.offscreenPageLimit = list.size
        vp.adapter = adapter

        val titleList = arrayListOf(
            getString(R.string.shishi_trend),
            getString(R.string.hot_trend)
        )
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.setNormalColor(getResColor(R.color.nine))
                colorTransitionPagerTitleView.setSelectedColor(getResColor(R.color.three))
                colorTransitionPagerTitleView.text = titleList[index]
                colorTransitionPagerTitleView.textSize = 14F
                colorTransitionPagerTitleView.setOnClickListener {
                    // Passing false jumps straight to the page instead of animating the scroll.
                    vp.setCurrentItem(index, false);
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context) : IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = SizeUtils.dp2px(2F).toFloat()
                indicator.lineWidth = SizeUtils.dp2px(18F).toFloat()
                indicator.lineHeight = SizeUtils.dp2px(4F).toFloat()
                indicator.setColors(getResColor(R.color.topic_color))
                // MODE_EXACTLY draws the line at the fixed 18dp lineWidth, whatever the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }

            override fun getCount(): Int {
                return titleList.size
            }
        }
        // With adjust mode off, each title keeps its own width instead of the titles splitting the
        // bar equally.
        navigator.isAdjustMode = false
        mi.navigator = navigator
        // Binding passes the pager's scroll and selection events to the indicator, so tab
        // highlighting follows swipes.
        ViewPagerHelper.bind(mi, vp)
    }

}
