/*
 * Shows a searchable, letter-grouped list of cities with a header for the current location, and
 * returns the chosen city to the caller. The "type" extra decides what a tap does: with
 * TYPE_SELECT_AREA it opens SelectAreaActivity for that city and later passes the area it returns
 * back up, and otherwise it returns the city directly. mAllCityList keeps the full sorted
 * response. mShowList is the filtered view that both the adapter and the letter grouping in
 * convert read from.
 */
package com.galdero.tryq.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.CityModel
import com.galdero.tryq.other.toast
import com.galdero.tryq.simple.SimpleTextWatcher

import java.io.Serializable

class SelectCityActivity : BaseTitleActivity() {

    override fun getContentId(): Int = R.layout.activity_select_city

    companion object {
        /**
         * When this value is passed as the "type" extra, the screen goes on to area selection
         * instead of finishing with the city.
         */
        val TYPE_SELECT_AREA = 1
    }

    internal lateinit var mAdapter: BaseQuickAdapter<CityModel, BaseViewHolder>

    /**
     * This is read once in initView and checked in the item click handler.
     */
    private var mSelType = 0
    private val REQUEST_CODE_AREA = 1

    /**
     * The adapter is built on this list, so search and handleData change the display by changing
     * this list and then notifying.
     */
    internal val mShowList = mutableListOf<CityModel>()

    private val mAllCityList = mutableListOf<CityModel>()

    override fun initView(savedInstanceState: Bundle?) {

        mSelType = intent.getIntExtra("type", 0)

        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                search(s.toString())
            }
        })
        initAdapter()
    }

    /**
     * Matching uses String.contains, so it is case-sensitive and matches anywhere in the name. An
     * empty key restores the full sorted list.
     */
    private fun search(key: String) {
        mShowList.clear()
        if (key.isEmpty()) {
            mShowList.addAll(mAllCityList)
        } else {
            for (areaModel in mAllCityList) {
                val name = areaModel.name
                if (name.contains(key)) {
                    mShowList.add(areaModel)
                }
            }
        }

        mAdapter.notifyDataSetChanged()

    }

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<CityModel, BaseViewHolder>(R.layout.item_city, mShowList) {
            override fun convert(helper: BaseViewHolder, item: CityModel) {
                val headerLayoutCount = mAdapter.headerLayoutCount
                helper.setText(R.id.tv_city_name, item.name)
                helper.setText(R.id.tv_city_letter, "${item.pinyin[0]}")
                // Header views come first in adapter positions. With one header, the first city
                // has adapterPosition 1, and 1 <= 1, so it always shows its letter.
                if (helper.adapterPosition <= headerLayoutCount) {
                    helper.setGone(R.id.tv_city_letter, false)
                } else {
                    val pos = helper.adapterPosition
                    // This maps the adapter position back to the previous data index. For example,
                    // with one header, adapterPosition 3 gives 3 - 1 - 1 = 1, the city just before
                    // data index 2.
                    val lastModel = mShowList[pos - 1 - headerLayoutCount]
                    // hide the letter when the previous item starts with the same one
                    val show = lastModel.pinyin[0] == item.pinyin[0]
                    helper.setGone(R.id.tv_city_letter, show)
                }

            }
        }

        // 头布局
        val headView = layoutInflater.inflate(R.layout.layout_city_head, null)
        val tvCityName = headView.findViewById<TextView>(R.id.tv_city_name)
        val location = App.mLocation
        // Without a known location, the header shows an empty name.
        val cityName = location?.city ?: ""
        tvCityName.text = cityName
        tvCityName.setOnClickListener {
            // Writing into the search box fires the text watcher, so tapping the located city
            // filters the list to names that contain it.
            findViewById<EditText>(R.id.et_content).setText(cityName)
            // The cursor moves to the end of the inserted text so the user can keep typing after
            // it.
            findViewById<EditText>(R.id.et_content).setSelection(findViewById<EditText>(R.id.et_content).text.toString().length)
        }
        mAdapter.addHeaderView(headView)


        mAdapter.setOnItemClickListener { adapter, _, position ->

            val baseItem = adapter.getItem(position) as CityModel
            if (mSelType == TYPE_SELECT_AREA) {
                val intent = Intent(this@SelectCityActivity, SelectAreaActivity::class.java)
                intent.putExtra("params", baseItem as Serializable)
                // The area screen receives the city as its parent, and its result comes back
                // through onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_AREA)
            } else {
                val intent = Intent()
                intent.putExtra("params", baseItem as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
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
        // Unlike the area screen, this request passes no parent id.
        NetClient.api.getCities()
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<List<CityModel>>>(this@SelectCityActivity) {
                    override fun success(data: RestResult<List<CityModel>>) {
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


    internal fun handleData(cityList: List<CityModel>) {
        mAllCityList.clear()
        mAllCityList.addAll(cityList)
        // Sorting by pinyin keeps cities with the same initial next to each other, which the
        // grouping in convert relies on.
        if (mAllCityList.size > 1) {
            mAllCityList.sortBy { it.pinyin }
        }
        mShowList.addAll(mAllCityList)
        if (mAllCityList.isEmpty()) {
            setEmptyView()
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled area screen leaves this screen open, so the user can pick another city.
        if (requestCode == REQUEST_CODE_AREA && resultCode == Activity.RESULT_OK) {
            val area = data?.getSerializableExtra("params")
            // The area is passed on under the same "params" key, so the caller receives an area in
            // place of the city.
            if (area != null && area is CityModel) {
                val intent = Intent()
                intent.putExtra("params", area)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }


    }

}
