/*
 * Collects a profile form (sex, height, weight, skill tags and city) and submits it together with
 * an avatar and nickname. Clicks open an in-place picker or launch selection activities, whose
 * results come back through onActivityResult into mCurrentTagList and mCurrentCityModel. commit
 * then checks the fields in a fixed order and builds a parameter map, which commitNet posts; the
 * complete callback runs with true only when the server reports success. Avatar and nickname come
 * only from setInfo, so they are sent as empty strings if it was not called first.
 */
package com.galdero.tryq.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.TagAdapter
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.LocationHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.CityModel
import com.galdero.tryq.model.TagModel
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.activity.SelectCityActivity
import com.galdero.tryq.ui.activity.SelectTagsActivity
import com.galdero.tryq.ui.base.BaseFragmentX
import kotlinx.android.synthetic.main.fragment_cer_info.*

class CerInfoFragment : BaseFragmentX() {

    // Stays null until a tag result arrives, and is sent back as the "params" extra whenever tag
    // selection is reopened.
    private var mCurrentTagList: ArrayList<TagModel>? = null
    val REQUEST_CITY = 1
    private val REQUEST_TAG = 2
    private var mAvatar: String = ""
    private var mNickName: String = ""
    private var mCurrentCityModel: CityModel? = null
    // Called with true after a successful submit; it does nothing until setCommitSuccess replaces
    // it.
    var complete: (Boolean) -> Unit = {}

    override fun initView() {
        initClicks()
    }

    override fun getFragmentLayoutID() = R.layout.fragment_cer_info

    override fun initData() {

    }

    private fun initClicks() {
        tv_sel_sex.setOnClickDelay { showSelSexPicker() }
        layout_skill_tag.setOnClickDelay { startTagSel() }
        tv_sel_city.setOnClickDelay {
            // Fall back to manual city selection when locating fails
            LocationHelper.locate(null, this, { success ->
                if (!success) {
                    // Manual selection is opened only from the failure branch; a successful locate
                    // does nothing here.
                    val intent = Intent(context, SelectCityActivity::class.java)
                        .apply { putExtra("type", SelectCityActivity.TYPE_SELECT_AREA) }
                    startActivityForResult(intent, REQUEST_CITY)
                    hideKeyboard()
                }
            })
        }

        btn_confirm.setOnClickDelay { commit() }
    }

    private fun startTagSel() {
        val intent = Intent(context, SelectTagsActivity::class.java)
            .apply { putExtra("params", mCurrentTagList) }
        startActivityForResult(intent, REQUEST_TAG)
        hideKeyboard()
    }

    private fun showSelSexPicker() {
        // options1 indexes the same two-item list given to setPicker, so 0 gives male and 1 gives
        // female.
        val optionsPickerView = OptionsPickerBuilder(context) { options1, _, _, _ ->
            val selStr = arrayListOf(
                getString(R.string.male),
                getString(R.string.female)
            )[options1]
            tv_sel_sex.text = selStr
        }.apply {
            setCancelColor(getResColor(R.color.grey))
            setSubmitColor(getResColor(R.color.colorPrimary))
        }.build<Any>().apply { setPicker(arrayListOf(getString(R.string.male), getString(R.string.female))) }
        optionsPickerView.show()
        hideKeyboard()
    }

    fun setInfo(avatar: String, nickName: String) {
        mAvatar = avatar
        mNickName = nickName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results or results without data are ignored; both requests read the "params"
        // extra and are told apart only by request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_TAG) {
                (data.getSerializableExtra("params") as ArrayList<TagModel>?)?.let {
                    mCurrentTagList = it
                    refreshTagTv()
                }
            } else if (requestCode == REQUEST_CITY) {
                (data.getSerializableExtra("params") as? CityModel)?.let {
                    mCurrentCityModel = it
                    tv_sel_city.text = it.name
                }
            }
        }

    }

    // Any non-null list, even an empty one, shows the recycler instead of the placeholder; tapping
    // any tag reopens selection.
    private fun refreshTagTv() {
        if (mCurrentTagList != null) {
            tv_skill_tag.setVisible(false)
            rv_skill_tag.setVisible(true)
            rv_skill_tag.adapter = TagAdapter(mCurrentTagList!!).apply {
                setOnItemClickListener { _, _, _ -> startTagSel() }
            }
        } else {
            tv_skill_tag.setVisible(true)
            rv_skill_tag.setVisible(false)
        }
    }

    // Joins ids or labels with commas and drops the final comma, so tags with ids 3 and 7 give
    // "3,7"; a null or empty list gives an empty string.
    private fun getTagStrOrIds(isId: Boolean = false): String {
        val sb = StringBuilder()
        mCurrentTagList?.let {
            it.forEach {
                sb.append(if (isId) it.id else it.label).append(",")
            }
        }
        return if (sb.endsWith(",")) {
            sb.substring(0, sb.length - 1)
        } else {
            sb.toString()
        }
    }

    private fun commit() {
        val params = hashMapOf<String, Any>()

        val sex = tv_sel_sex.text.toString()
        // Each check returns early and toasts that field's hint, so only the first missing field
        // in the order sex, height, weight, tags, city is reported.
        if (sex.isEmpty()) return tv_sel_sex.hint.toast()
        // Any text other than the male string is sent as 1.
        params["sex"] = if (sex == getString(R.string.male)) 0 else 1

        val height = et_info_height.text.toString()
        if (height.isEmpty()) return et_info_height.hint.toast()
        params["height"] = height

        val weight = et_info_weight.text.toString()
        if (weight.isEmpty()) return et_info_weight.hint.toast()
        params["weight"] = weight

        if (mCurrentTagList.isNullOrEmpty()) return tv_skill_tag.hint.toast()
        // The validation above guarantees at least one tag, so this string is never empty.
        params["tagIds"] = getTagStrOrIds(true)

        if (mCurrentCityModel == null) return tv_sel_city.hint.toast()
        params["cityId"] = mCurrentCityModel!!.id

        params["avatar"] = mAvatar
        params["nickName"] = mNickName
        // Without a stored location, latitude and longitude are sent as empty strings rather than
        // left out.
        params["latitude"] = App.mLocation?.latitude ?: ""
        params["longitude"] = App.mLocation?.longitude ?: ""
        commitNet(params)
    }

    private fun commitNet(params: HashMap<String, Any>) {
        NetClient.api.setAnchorInfoBehind(params)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<Any>>(activity) {
                    override fun success(data: RestResult<Any>) {
                        // A response that is not successful only toasts the server message;
                        // complete is never called with false here.
                        if (data.isSuccess) {
                            complete(true)
                        } else {
                            data.message.toast()
                        }
                    }

                    // Transport or HTTP errors also only toast, leaving the form as it is so the
                    // user can submit again.
                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        errorModel.message.toast()
                    }
                })
    }

    fun setCommitSuccess(complete: (Boolean) -> Unit) {
        this.complete = complete
    }

    companion object {
        @JvmStatic
        fun newInstance(certifyId: String,
                        cardId: String) = RankFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
