/*
 * Shows one tab of live entries, selected by the "type" argument. LiveListPresenter builds the
 * adapter and runs the requests, while this fragment exposes the views, the page counter and the
 * request fields through the LiveListView contract. Filter values are read from SPUtils each time
 * getField runs. The fragment registers with EventBus in initView and unregisters in onDestroy,
 * and a filter-change event triggers a refresh.
 */
package com.galdero.tryq.ui.fragment

import android.os.Bundle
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
import kotlinx.android.synthetic.main.simple_refresh_rv.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveListFragment : BaseLazyMvpFragment<LiveListContact.LiveListPresenter>(), LiveListContact.LiveListView {
    companion object {
        const val TYPE_RECOMMEND = 0
        const val TYPE_NEAR = 1
        const val TYPE_NEW = 2
        const val TYPE_FOCUS = 3

        @JvmStatic
        fun newInstance(type: Int): LiveListFragment {
            return LiveListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    /**
     * The initial value is replaced in initView by the "type" argument.
     */
    private var mType = TYPE_NEW        // 0 推荐  1 附近  2 最新  3 关注

    override fun getFragmentLayoutID(): Int {
        return R.layout.simple_refresh_rv
    }

    override fun initPresenter(): LiveListContact.LiveListPresenter {
        return LiveListPresenter()
    }

    override fun initView() {
        // Without arguments or without the "type" key, the tab falls back to TYPE_RECOMMEND.
        mType = arguments?.getInt("type", TYPE_RECOMMEND) ?: TYPE_RECOMMEND
        // Paired with the unregister in onDestroy; onEvent receives events only between these two
        // calls.
        EventBus.getDefault().register(this)
        presenter.initAdapterAndRv()
    }

    override fun initData() {

    }

    override fun isRecommend(): Boolean {
        return false
    }

    override fun loadOtherData() {
    }

    override fun lazyLoadData() {
        srl.autoRefresh()
    }

    /**
     * The presenter builds its request from this map, so the filters are read on every call, and a
     * changed filter takes effect on the next request. With no known location, latitude and
     * longitude are sent as 0.
     */
    override fun getField(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            this["type"] = mType
            this["sex"] = SPUtils.getInstance().getString("sp_live_filter_sex", "")
            this["distance"] = SPUtils.getInstance().getString("sp_live_filter_distance", "")
            this["tagIds"] = SPUtils.getInstance().getString("sp_live_filter_tags", "")
            this["latitude"] = App.mLocation?.latitude ?: 0
            this["longitude"] = App.mLocation?.longitude ?: 0
            // The city filter is stored as JSON, and cityId is added only when the parsed city has
            // an id above 0; otherwise the key is left out.
            GsonUtils.fromJson<CityModel>(SPUtils.getInstance().getString("sp_live_filter_city", ""), CityModel::class.java)?.let {
                if (it.id > 0) {
                    this["cityId"] = it.id
                }
            }
            this["current"] = mPage
            this["size"] = 20
        }
    }

    /**
     * The presenter reports back through these setters, so mHasLoaded and mPage stay owned by this
     * fragment.
     */
    override fun setHasLoaded(hasload: Boolean) {
        mHasLoaded = hasload
    }

    override fun getRv(): RecyclerView {
        return rv
    }

    override fun getSrl(): SmartRefreshLayout {
        return srl
    }

    override fun setPage(page: Int) {
        mPage = page
    }

    override fun getPage(): Int {
        return mPage
    }

    /**
     * Only "live_filter_change" events act. The mHasLoaded check skips tabs that have not loaded
     * yet, since their lazy first load will read the new filters anyway.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        if (event.type == "live_filter_change") {
            if (mHasLoaded) {
                srl.autoRefresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
