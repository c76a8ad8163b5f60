/*
 * Lists the sub-areas of a parent city and returns the one the user taps to the activity that
 * started this screen. The parent arrives as a serialized CityModel under the "params" extra, and
 * its id is sent to getCities. A non-empty successful response goes through handleData, which
 * sorts by pinyin and fills the list the adapter draws from. Any other response, or a failure,
 * only shows a toast with the server's message.
 */
package com.galdero.tryq.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.CityModel
import com.galdero.tryq.other.toast

import java.io.Serializable

/**
 * description: 选择区
 *
 */

class SelectAreaActivity : BaseTitleActivity() {

    override fun getContentId(): Int = R.layout.activity_select_area

    private lateinit var mAdapter: BaseQuickAdapter<CityModel, BaseViewHolder>

    /**
     * This is the same list object handed to the adapter, so any change here appears only after
     * notifyDataSetChanged.
     */
    private val mShowList = mutableListOf<CityModel>()

    /**
     * Holds the full response after sorting, separate from what is shown.
     */
    private val mAllCityList = mutableListOf<CityModel>()

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<CityModel, BaseViewHolder>(R.layout.item_city, mShowList) {
            override fun convert(helper: BaseViewHolder, item: CityModel) {
                helper.setText(R.id.tv_city_name, item.name)
                // pinyin[0] assumes every model has a non-empty pinyin string, because an empty
                // one would throw here.
                helper.setText(R.id.tv_city_letter, "${item.pinyin[0]}")
                // The initial-letter label is always hidden on this screen, so areas appear as a
                // plain list without letter groups.
                helper.setGone(R.id.tv_city_letter, true)
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->

            val baseItem = adapter.getItem(position) as CityModel
            val intent = Intent()
            // The caller reads the tapped model back from the same "params" key that was used to
            // pass the parent in.
            intent.putExtra("params", baseItem as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter

    }

    private fun setEmptyView() {
        val view = View.inflate(this, R.layout.empty_img_tv_match, null)
        view.findViewById<TextView>(R.id.tv_empty_1).text = getString(R.string.no_city)
        mAdapter.setEmptyView(view)
    }

    override fun initData() {
        loadCities()
    }

    private fun loadCities() {

        // The parent city may be absent, so its id is read null-safely before being turned into
        // the request string.
        val areaModel = intent.getSerializableExtra("params") as CityModel?
        NetClient.api.getCities(areaModel?.id.toString())
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<List<CityModel>>>(this@SelectAreaActivity) {
                override fun success(data: RestResult<List<CityModel>>) {
                    // Only a successful, non-null, non-empty list is shown, and every other case
                    // falls through to the toast.
                    if (data.isSuccess && data.data != null && data.data!!.isNotEmpty()) {
                        handleData(data.data!!)
                        return
                    }
                    toast(data.message)
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    /**
     * This needs mAdapter to be set by initAdapter first, because it calls into the adapter
     * directly.
     */
    internal fun handleData(cityList: List<CityModel>) {
        mAllCityList.clear()
        mAllCityList.addAll(cityList)
        if (mAllCityList.size > 1) {
            // Sorting by the full pinyin string puts the areas in alphabetical order by their
            // romanized names.
            mAllCityList.sortBy { it.pinyin }
        }
        mShowList.addAll(mAllCityList)
        // With the non-empty check in success, this branch is reached only when handleData
        // receives an empty list.
        if (mAllCityList.isEmpty()) {
            setEmptyView()
        }
        mAdapter.notifyDataSetChanged()
    }


}
