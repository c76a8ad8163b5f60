/*
 * Runs the home screen: a title bar with a city chip, a search entry and a filter entry sits above
 * a two-page pager (recommend and near) that a custom tab navigator drives. The filter state is
 * kept in SPUtils preferences under the "sp_live_filter_city", "sp_live_filter_sex",
 * "sp_live_filter_distance" and "sp_live_filter_tags" keys. Whenever one of these stored values
 * actually changes, a MessageEvent "live_filter_change" is posted on the default EventBus so
 * subscribers can reload. The bottom filter dialog and its tag adapter are built once and reused,
 * and each showing re-syncs the controls from the preferences and fetches the tags again. City
 * selection goes out to SelectCityActivity and comes back through onActivityResult.
 */
package com.galdero.tryq.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.CityModel
import com.galdero.tryq.model.TagModel
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.activity.SearchActivity
import com.galdero.tryq.ui.activity.SelectCityActivity
import com.galdero.tryq.ui.widget.BoldColorTransitionPagerTitleView
import com.galdero.tryq.ui.widget.ImageIndicator
import com.galdero.tryq.utils.DialogUtil
import kotlinx.android.synthetic.main.fragment_home.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus

class HomeFragment: BaseLazyFragmentX() {

    /**
     * Request code that onActivityResult checks to pick out the result of the city picker.
     */
    private val REQUEST_CITY = 1
    private val homeRecommendFragment = HomeRecommendFragment()
    /**
     * Created lazily on the first showFilterDialog and reused after that, so setSexView,
     * setConnectView and setTags, which dereference it with !!, may only run after that first
     * build.
     */
    private var mFilterDialog : Dialog? = null
    /**
     * Backing list handed to mTagAdapter. setTags refills it in place instead of replacing it, so
     * the adapter always renders this same list object.
     */
    private val mAllTagList = arrayListOf<TagModel>()
    private val mSelTagList = arrayListOf<TagModel>()//筛选里选择的标签
    /**
     * Built once on the first setTags call and bound to the dialog's RecyclerView.
     */
    private var mTagAdapter: BaseQuickAdapter<TagModel, BaseViewHolder>? = null

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        // Adds a top margin equal to the status bar height so the title bar is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(ll_title)
        initFragments()
        initClicks()
    }

    private fun initClicks() {
        layout_filter.setOnClickDelay { showFilterDialog() }
        layout_search.setOnClickDelay {
            startActivity(Intent(context, SearchActivity::class.java))
        }
        tv_sel_city.setOnClickDelay {
            // The stored value is a CityModel serialized to JSON, and an empty string means no
            // city. Because of that, the same chip opens the picker when empty and clears the city
            // when set.
            val city = SPUtils.getInstance().getString("sp_live_filter_city","")
            if(city.isEmpty()){//没选城市的去选城市
                val intent = Intent(context, SelectCityActivity::class.java)
                startActivityForResult(intent,REQUEST_CITY)
            }else{//选了城市的去清除
                // Clearing writes "" instead of removing the key, which keeps the empty-means-none
                // rule that this click and initData rely on.
                SPUtils.getInstance().put("sp_live_filter_city","")
                setCity(null)
                EventBus.getDefault().post(MessageEvent("live_filter_change"))
            }
        }
    }

    override fun initData() {
        // Restores the chip from the stored JSON. setCity takes a null model and then shows the
        // default city label.
        val model = GsonUtils.fromJson<CityModel>(SPUtils.getInstance().getString("sp_live_filter_city",""),
            CityModel::class.java)
        setCity(model)
    }

    /**
     * Switches the chip between two looks. A chosen city shows its name, a clear icon on the right
     * and an outlined background. No city shows the "city" string with icons on both sides, and
     * background resource 0 removes the background.
     */
    private fun setCity(model: CityModel?){
        val icon = ContextCompat.getDrawable(requireContext(), R.mipmap.ico_city)
        icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        val iconClear = ContextCompat.getDrawable(requireContext(), R.mipmap.ico_cityclear)
        iconClear?.setBounds(0, 0, iconClear.minimumWidth, iconClear.minimumHeight)
        val icon2 = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_right)
        icon2?.setBounds(0, 0, icon2.minimumWidth, icon2.minimumHeight)
        if (model != null) {
            tv_sel_city.text = model.name
            tv_sel_city.setCompoundDrawablesWithIntrinsicBounds(null,null,iconClear,null)
            tv_sel_city.setBackgroundResource(R.drawable.bg_stroke_primary_r99)
        } else {
            tv_sel_city.text = getString(R.string.city)
            tv_sel_city.setCompoundDrawablesWithIntrinsicBounds(icon, null, icon2, null)
            tv_sel_city.setBackgroundResource(0)
        }
    }

    private fun initFragments() {
        // The "near" page is a LiveListFragment, while the recommend page reuses the
        // homeRecommendFragment field.
        val fragment2 = LiveListFragment.newInstance(LiveListFragment.TYPE_NEAR)//附近
        val fragments = arrayListOf<Fragment>(homeRecommendFragment,fragment2)
        val titles = arrayListOf(getString(R.string.recommend), getString(R.string.near))
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = BoldColorTransitionPagerTitleView(context)
                // The normal and selected colours are the same, so colour gives no selection cue
                // here. The two sizes passed to setTextSize are the only visible difference.
                titleView.normalColor = getResColor(R.color.color_333)
                titleView.selectedColor = getResColor(R.color.color_333)
                titleView.text = titles[index]
                titleView.setTextSize(14f,18f)
                // Each title view captures its own index, so tapping a tab jumps the pager to that
                // page.
                titleView.setOnClickListener {
                    vp.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val bm = ImageUtils.getBitmap(R.mipmap.ic_indicator)
                val indicator = ImageIndicator(context!!,bm)
                return indicator
            }

            override fun getCount(): Int {
                return titles.size
            }
        }
        // Tabs keep their own width instead of being stretched to fill the bar.
        commonNavigator.isAdjustMode = false
        OtherUtil.setVpAndIndicator(childFragmentManager,fragments,titles,mi,vp,commonNavigator)
    }

    /**
     * Left empty because all loading happens in initView and initData.
     */
    override fun lazyLoadData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_CITY){
            // The picker returns a Serializable CityModel under "params". A missing intent or any
            // other type is ignored.
            val params = data?.getSerializableExtra("params")
            if (params != null && params is CityModel) {
                val cityModel = params
                // The chip is updated first, whether or not the city differs from the stored one.
                setCity(cityModel)
                var isSame = false
                // The old value is read before anything is written, so the comparison is made
                // against the previous city. For example, if stored id 5 meets picked id 5,
                // nothing is saved or posted. If id 7 is picked, its JSON is stored and the event
                // is posted. If no city was stored, the pick is always saved.
                val oldCityModel = GsonUtils.fromJson(SPUtils.getInstance().getString("sp_live_filter_city"),CityModel::class.java)
                if(oldCityModel == null){//之前没有选过城市
                    isSame = false
                }else{
                    isSame = oldCityModel.id == cityModel.id
                }
                if(!isSame){//选完城市的城市和之前保存的城市比较，如果不一样，存城市，发消息
                    val instance = GsonUtils.toJson(params)
                    SPUtils.getInstance().put("sp_live_filter_city",instance)
                    EventBus.getDefault().post(MessageEvent("live_filter_change"))
                }
            }
        }
    }

    /******************************************  筛选弹框s   *****************************************************/
    private fun showFilterDialog() {
        // The first call builds the dialog and wires the Find button once. Later calls only
        // re-sync the controls and show the dialog.
        if (mFilterDialog == null) {
            mFilterDialog = Dialog(requireContext(), R.style.BottomDialog)
            val inflate = layoutInflater.inflate(R.layout.dialog_recommend_filter, null)
            mFilterDialog!!.setContentView(inflate)
            val rgSex = mFilterDialog!!.findViewById<RadioGroup>(R.id.rg_sex)
            val rgDistance = mFilterDialog!!.findViewById<RadioGroup>(R.id.rg_distance)
            // Radio IDs are mapped to stored codes here. Any button that is not matched, including
            // the "all" choices, maps to "".
            mFilterDialog!!.findViewById<View>(R.id.tv_find).setOnClickListener {
                // Codes must match setSexView: "0" male, "1" female (Constants.SEX_MALE, SEX_FEMALE), "" all.
                val sex = when (rgSex.checkedRadioButtonId) {
                    R.id.rb_sex_male -> "0"
                    R.id.rb_sex_facrmale -> "1"
                    else -> ""
                }
                val location = when (rgDistance.checkedRadioButtonId) {
                    // These strings are the same ones setConnectView tests for when it restores
                    // the distance buttons.
                    R.id.rb_distance_100 -> "0.1"
                    R.id.rb_distance_500 -> "0.5"
                    else -> ""
                }
                val tags = getSelTagIds()
                val oldSex = SPUtils.getInstance().getString("sp_live_filter_sex", "")
                val oldLocation = SPUtils.getInstance().getString("sp_live_filter_distance", "")
                val oldTags = SPUtils.getInstance().getString("sp_live_filter_tags", "")
                // Compares against the stored values so an unchanged filter posts nothing. For
                // example, if only the tags differ ("3" before, "3,4" now), all three keys are
                // rewritten and one event is posted.
                if (oldSex != sex || oldLocation != location || oldTags != tags) {//筛选发生变化时，保存并通知刷新
                    SPUtils.getInstance().put("sp_live_filter_sex", sex)
                    SPUtils.getInstance().put("sp_live_filter_distance", location)
                    SPUtils.getInstance().put("sp_live_filter_tags", tags)
                    EventBus.getDefault().post(MessageEvent("live_filter_change"))
                }
                // The dialog is dismissed even when nothing changed.
                mFilterDialog!!.dismiss()
            }
            DialogUtil.setDialogBottom(mFilterDialog!!)
        }
        // These calls run on every show, so the radios reflect the stored values and discard any
        // selection made before an earlier dismissal without Find.
        setSexView()
        setConnectView()
        setTags()
        mFilterDialog!!.show()
    }

    private fun setTags() {
        // The adapter and its click listener are created once. Later calls only reload the tag
        // data.
        if(mTagAdapter == null){
            mTagAdapter = object:BaseQuickAdapter<TagModel,BaseViewHolder>(R.layout.item_tag4,mAllTagList){
                override fun convert(holder: BaseViewHolder, item: TagModel) {
                    val tvTag = holder.getView<CheckedTextView>(R.id.tv_tag)
                    tvTag.text = item.label
                    tvTag.isChecked = item.checked
                }
            }
            mTagAdapter!!.setOnItemClickListener { adapter, view, position ->
                val tagModel = adapter.getItem(position) as TagModel
                // Tapping a tag flips the checked flag on the model itself. getSelTagIds later
                // reads the selection from these flags, and the whole list is redrawn.
                tagModel.checked = !tagModel.checked
                mTagAdapter!!.notifyDataSetChanged()
            }
            val rvTag = mFilterDialog!!.findViewById<RecyclerView>(R.id.rv_tag)
            rvTag.adapter = mTagAdapter
        }

        val oldTags = SPUtils.getInstance().getString("sp_live_filter_tags", "")
        // Stored ids are comma-separated, so "3,7" becomes ["3","7"]. Each fetched tag whose id is
        // in that list is pre-checked.
        val oldTagIdList = oldTags.split(",")
        // The request is bound to the fragment's lifecycle. If the result is unsuccessful, has no
        // data or the call fails, only its message is shown as a toast and the current list is
        // kept.
        NetClient.api.getTags("0").compose(NetworkScheduler.compose())
            .bindToLifecycle(this).subscribe(object: NetResponse<RestResult<List<TagModel>>>() {
                override fun success(data: RestResult<List<TagModel>>) {
                    if (data.isSuccess && data.data != null) {
                        // The list is cleared and then refilled from the response, so the adapter
                        // never sees stale entries mixed with new ones.
                        mAllTagList.clear()
                        for (tag in data.data!!) {
                            if (oldTagIdList.contains(tag.id)) {
                                tag.checked = true
                            }
                        }
                        mAllTagList.addAll(data.data!!)
                        mTagAdapter?.notifyDataSetChanged()
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    /**
     * Joins the ids of checked tags in mAllTagList order. For example, with ids 2, 5 and 9 and
     * tags 2 and 9 checked, the result is "2,9". With nothing checked the result is empty. This is
     * the format that setTags splits and showFilterDialog compares against the stored string.
     */
    private fun getSelTagIds(): String {
        val selList = arrayListOf<TagModel>()
        for (tag in mAllTagList) {
            if (tag.checked) {
                selList.add(tag)
            }
        }
        return selList.map { it.id }.joinToString(",")
    }

    /**
     * A stored "0" selects male and "1" selects female. Any other value selects the all button.
     */
    private fun setSexView() {
        val rbSexAll = mFilterDialog!!.findViewById<RadioButton>(R.id.rb_sex_all)
        val rbSexMale = mFilterDialog!!.findViewById<RadioButton>(R.id.rb_sex_male)
        val rbSexFacrmale = mFilterDialog!!.findViewById<RadioButton>(R.id.rb_sex_facrmale)
        val value = SPUtils.getInstance().getString("sp_live_filter_sex", "")
        if (value == "0") {
            rbSexMale.isChecked = true
        } else if (value == "1") {
            rbSexFacrmale.isChecked = true
        } else {
            rbSexAll.isChecked = true
        }
    }

    /**
     * Same pattern for distance. A stored "0.1" or "0.5" selects its button, and any other value
     * selects the all-distance button.
     */
    private fun setConnectView() {
        val rbSexAll = mFilterDialog!!.findViewById<RadioButton>(R.id.rb_distance_all)
        val rbSexMale = mFilterDialog!!.findViewById<RadioButton>(R.id.rb_distance_100)
        val rbSexFacrmale = mFilterDialog!!.findViewById<RadioButton>(R.id.rb_distance_500)
        val value = SPUtils.getInstance().getString("sp_live_filter_distance", "")
        if (value == "0.1") {
            rbSexMale.isChecked = true
        } else if (value == "0.5") {
            rbSexFacrmale.isChecked = true
        } else {
            rbSexAll.isChecked = true
        }
    }
    /******************************************  筛选弹框e   *****************************************************/
}
