/*
 * Is the view side of the recommended live list. LiveListPresenter sets up the adapter and
 * RecyclerView and fetches the data. This fragment gives the presenter its RecyclerView, its
 * refresh layout, the paging state and the request fields, which are built from the saved filter
 * settings. The first load runs lazily through srl.autoRefresh. A "live_filter_change" event
 * refreshes the list again, but only once a load has happened.
 */
package com.galdero.tryq.ui.fragment

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseLazyMvpFragment
import com.galdero.tryq.model.CityModel
import com.galdero.tryq.mvp.contract.LiveListContact
import com.galdero.tryq.mvp.presenter.LiveListPresenter
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.setOnClickDelay
import kotlinx.android.synthetic.main.fragment_home_recommend.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeRecommendFragment : BaseLazyMvpFragment<LiveListContact.LiveListPresenter>(), LiveListContact.LiveListView {

    private val avatarList = ArrayList<ImageView>()


    override fun loadOtherData() {
    }



    override fun getFragmentLayoutID() = R.layout.fragment_home_recommend

    override fun initPresenter(): LiveListContact.LiveListPresenter = LiveListPresenter()

    override fun initView() {
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)

        // Building the adapter now is required, because getField reads presenter.adapter.data when
        // a request is made.
        presenter.initAdapterAndRv()


        // A tap on the refresh layout asks the presenter to load the list again directly.
        layout_refresh.setOnClickDelay {
            presenter.getLiveList()
        }
    }

    override fun initData() {
    }

    /**lazy*/
    override fun lazyLoadData() {
        srl.autoRefresh()
    }

    /**
     * Tells the presenter that this view is the recommend list.
     */
    override fun isRecommend(): Boolean {
        return true
    }

    /**
     * The page number lives in the base class's mPage, so the presenter can move it forward
     * between requests.
     */
    override fun getPage() = mPage

    override fun setPage(page: Int) {
        mPage = page
    }

    override fun getRv(): RecyclerView = rv


    override fun getSrl(): SmartRefreshLayout = srl

    /**
     * mHasLoaded decides whether onEvent may refresh the list.
     */
    override fun setHasLoaded(hasload: Boolean) {
        mHasLoaded = hasload
    }


    override fun getField(): HashMap<String, Any> {
        val map = hashMapOf<String, Any>()

        map["type"] = "0"
        // Filters that were never saved come back as empty strings and are sent that way.
        val sex = SPUtils.getInstance().getString("sp_live_filter_sex", "")
        val distance = SPUtils.getInstance().getString("sp_live_filter_distance", "")
        val tags = SPUtils.getInstance().getString("sp_live_filter_tags", "")
        map["sex"] = sex
        map["distance"] = distance
        map["tagIds"] = tags
        // With no known location, both coordinates are sent as 0.
        map["latitude"] = App.mLocation?.latitude ?: 0
        map["longitude"] = App.mLocation?.longitude ?: 0

        // The city is saved as JSON. cityId is added only when that JSON parses and the id is
        // positive; otherwise the field is left out.
        val model = GsonUtils.fromJson(SPUtils.getInstance().getString("sp_live_filter_city", ""), CityModel::class.java)
        if (model != null && model.id > 0) {
            map["cityId"] = model.id
        }

        // Fewer than 6 loaded items means the first page was not full, so the request starts again
        // at page 1. For example, with 4 items and mPage at 2, page 1 is requested.
        if (presenter.adapter.data.size < 6) {
            mPage = 1
        }

        map["current"] = mPage
        // The page size is 6, the same number as the reset threshold above.
        map["size"] = 6
        return map
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // The list is refreshed only after the first load, so a filter change made before the tab
        // is shown does not start a load early.
        if (event.type == "live_filter_change") {
            //页面属性更改后需再次刷新
            if (mHasLoaded) srl.autoRefresh()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
