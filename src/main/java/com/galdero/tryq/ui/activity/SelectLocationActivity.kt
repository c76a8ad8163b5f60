/*
 * Lets the user pick a location, either the map's current position or a place found by keyword
 * search, and saves its coordinates to the user profile. The map starts at the cached user
 * coordinates when they exist, otherwise at the device's live position, which keeps
 * mCurrentMyLatLng up to date. A search fills the list, and tapping a result stores it in
 * mCurrentSelPoiItem and recenters the map. Confirm prefers the tapped result over the current
 * position, sends it through UserHelper.setUserInfo and closes the screen on success. The MapView
 * has to be passed every lifecycle callback, and initMap must run before any other use of mAMap.
 */
package com.galdero.tryq.ui.activity

import android.location.Location
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.databinding.ActivitySelectLocationBinding
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import java.util.HashMap

class SelectLocationActivity : BaseTitleActivity(), PoiSearch.OnPoiSearchListener {

    /**
     * Inflated into the base title layout's container in initContainer, and every view in this
     * screen is reached through it.
     */
    lateinit var binding: ActivitySelectLocationBinding

    /**
     * Assigned from the MapView in initMap, so any use before initMap has run throws.
     */
    lateinit var mAMap: AMap

    //当前用户所在位置
    private var mCurrentMyLatLng: LatLng? = null

    //搜索的位置列表 适配器
    private lateinit var mAdapter: BaseQuickAdapter<PoiItem, BaseViewHolder>

    //选中的 POI
    private var mCurrentSelPoiItem: PoiItem? = null


    override fun getContentId(): Int = R.layout.activity_select_location

    override fun initData() {
    }

    override fun initContainer() {
        binding =
            ActivitySelectLocationBinding.inflate(layoutInflater, baseTitleBinding.flContainer, true)
    }

    /**
     * initMap comes before initMapUi because that is where mAMap is assigned.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initClick()
        initMap(savedInstanceState)
        initMapUi()
        initMapSearch()
        initSearchAdapter()
    }

    private fun initClick() {
        // The search bar and the keyboard's search action both lead to search().
        binding.layoutSearch.setOnClickDelay { search() }
        //设置确认按钮 并添加点击事件
        val tvRight = baseTitleBinding.layoutRoot.findViewById<TextView>(R.id.title_tv_right)
        tvRight.setVisible(true)
        tvRight.text = "确认"
        tvRight.setOnClickDelay { confirm() }

        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        binding.etContent.setOnEditorActionListener { _, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else false
        }
    }

    /**
     * 当地图准备好后 定位当前位置
     */
    private fun initMap(savedInstanceState: Bundle?) {
        binding.mapView.onCreate(savedInstanceState)
        mAMap = binding.mapView.map
        //1.先从缓存中读取要更新到的经纬度 如果为空 则定位到当前位置
        if (App.mCurrentUser != null && App.mCurrentUser!!.latitude != 0.0) {
            val latLng = LatLng(App.mCurrentUser!!.latitude, App.mCurrentUser!!.longitude)
            val cameraUpdate = CameraUpdateFactory.changeLatLng(latLng)
            mAMap.moveCamera(cameraUpdate)
            mCurrentMyLatLng = latLng
            return
        }
        //2.定位当前位置
        mAMap.isMyLocationEnabled = true
        //定位模式 1：只定位一次
        mAMap.setMyLocationType(1)
        // Each location fix replaces mCurrentMyLatLng, which confirm falls back on when no search
        // result is tapped.
        mAMap.setOnMyLocationChangeListener { location: Location ->
            mCurrentMyLatLng = LatLng(location.latitude, location.longitude)
        }
    }

    private fun initMapUi() {
        mAMap.uiSettings.apply {
            isZoomControlsEnabled = false//禁用缩放按钮
            isScrollGesturesEnabled = false //禁用手势
            setLogoPosition(2) //logo 显示在右下角
        }
        //设置地图默认放大等级
        val cameraUpdate = CameraUpdateFactory.zoomTo(17F)
        // This runs after initMap's move. changeLatLng keeps the zoom level, so the map ends up
        // centred on the start point at level 17.
        mAMap.moveCamera(cameraUpdate)
    }

    private fun initMapSearch() {

    }

    private fun initSearchAdapter() {
        mAdapter = object :
            BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_search_poi) {
            override fun convert(holder: BaseViewHolder, item: PoiItem) {
                holder.setText(R.id.tv_poi_title, item.toString())
                holder.setText(
                    R.id.tv_poi_desc,
                    "${item.provinceName}-${item.cityName}-${item.adName}"
                )
                // Only the row equal to the selected item shows the check icon.
                holder.setGone(R.id.iv_select, mCurrentSelPoiItem != item)
            }
        }
        //设置item点击事件
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _, position: Int ->
            val poiItem =
                adapter.getItem(position) as PoiItem
            val latLng =
                LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)
            mCurrentSelPoiItem = poiItem
            // A full refresh is needed because the previously selected row also has to hide its
            // icon.
            mAdapter.notifyDataSetChanged()
            val cameraUpdate = CameraUpdateFactory.changeLatLng(latLng)
            mAMap.moveCamera(cameraUpdate)
        }
        UiHelper.setEmptyView(this, mAdapter, "搜索您想要选择的位置")
        binding.rvPois.adapter = mAdapter
    }

    fun search() {
        // Blank or all-space input returns without sending a request and leaves the list as it is.
        val keyword = binding.etContent.text.toString().trim()
        if (keyword.isEmpty()) {
            return
        }
        val query = PoiSearch.Query(keyword, "", "")
        //设置每页返回数量
        query.pageSize = 10
        //设置查询页码
        query.pageNum = 1
        // Each call creates a new PoiSearch with this activity as listener, so results arrive in
        // onPoiSearched.
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        //调用 PoiSearch 的 searchPOIAsyn() 方法发送请求。
        poiSearch.searchPOIAsyn()
    }

    /**
     * A failing code, a null result and an empty list all end in the same toast and keep the old
     * list.
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.pois != null && result.pois.isNotEmpty()) {
                // Cleared before the new list is shown, so no stale check mark appears and confirm
                // uses the current position until a row is tapped.
                mCurrentSelPoiItem = null
                mAdapter.setNewInstance(result.pois)
                KeyboardUtils.hideSoftInput(binding.etContent)
                return
            }
        }
        toast("未搜索到相关结果")
    }

    override fun onPoiItemSearched(result: PoiItem?, rCode: Int) {
    }

    /**
     * These lifecycle overrides pass each callback on to the MapView, which needs all of them to
     * manage its map.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    //点击确认按钮 保存用户新的地图信息
    private fun confirm() {
        // Nothing is saved if there is no tapped result and no location fix has arrived yet.
        if (mCurrentSelPoiItem == null && mCurrentMyLatLng == null) {
            return
        }
        val params =
            HashMap<String, Any>()
        // A tapped search result takes precedence over the current position.
        if (mCurrentSelPoiItem != null) {
            params["latitude"] = mCurrentSelPoiItem!!.latLonPoint.latitude
            params["longitude"] = mCurrentSelPoiItem!!.latLonPoint.longitude
        } else if (mCurrentMyLatLng != null) {
            params["latitude"] = mCurrentMyLatLng!!.latitude
            params["longitude"] = mCurrentMyLatLng!!.longitude
        }
        // The screen closes only when the callback reports true, and otherwise stays open so the
        // user can try again.
        UserHelper.setUserInfo(this, params) {
            if (it) {
                finish()
            }
        }
    }
}
