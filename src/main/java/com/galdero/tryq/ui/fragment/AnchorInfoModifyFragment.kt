/*
 * Shows and edits the anchor profile fetched by the lazy load, keeping the bound model in
 * mAnchorModel. Each edit clears the shared mMap, puts in one key and calls update, which posts
 * that map to the server. The edit comes either from the height or weight field losing focus or
 * from a picker or edit screen returning through onActivityResult. Only when update reports
 * success does the caller patch mAnchorModel and the matching views, so after a failed save the
 * screen keeps its old value. Avatar and cover images are uploaded first, and the string the
 * upload returns is what gets saved.
 */
package com.galdero.tryq.ui.fragment

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.TagAdapter
import com.galdero.tryq.adapter.UserCommentAdapter
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.helper.ImUserHelper
import com.galdero.tryq.helper.LocationHelper
import com.galdero.tryq.helper.PicSelHelper
import com.galdero.tryq.helper.UploadHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.LoadingDialog
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.AnchorInfoModel
import com.galdero.tryq.model.CityModel
import com.galdero.tryq.model.TagModel
import com.galdero.tryq.other.load
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.ui.activity.ModifyIntroActivity
import com.galdero.tryq.ui.activity.ModifyNickNameActivity
import com.galdero.tryq.ui.activity.ModifySignActivity
import com.galdero.tryq.ui.activity.PreviewBackgroundActivity
import com.galdero.tryq.ui.activity.SelectCityActivity
import com.galdero.tryq.ui.activity.SelectTagsActivity
import kotlinx.android.synthetic.main.fragment_anchor_info_modify.*
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * Loading waits for lazyLoadData; initView only wires listeners, and every save goes through
 * update.
 */
class AnchorInfoModifyFragment : BaseLazyFragmentX() {

    /**
     * Null until loadAnchorInfo succeeds; each later successful edit patches it in place, so the
     * edit screens start from the saved values.
     */
    var mAnchorModel: AnchorInfoModel? = null
    /**
     * Request codes 1 to 8 tell onActivityResult which screen returned, so each one must stay
     * distinct.
     */
    val REQUEST_CITY = 1

    private val REQUEST_TAG = 2

    private val REQUEST_SIGN = 3

    private val REQUEST_INTRODUCE = 4

    private val REQUEST_NICKNAME = 5

    private val REQUEST_AVATAR = 6

    private val REQUEST_BACKGROUND = 7

    private val REQUEST_COVER = 8

    /**
     * Body of every updateAnchorInfo request. All edits share it, so each clears it before putting
     * its key, and the server gets only the field just changed.
     */
    val mMap: HashMap<String, Any> = HashMap()

    private val mConstellationList = ArrayList<String>()

    override fun initData() {
    }

    override fun initView() {
        // Height is saved when the field loses focus and holds text, sent as the raw typed string.
        // The update result is ignored and mAnchorModel is left as it was, so the field keeps the
        // typed text even if the save fails.
        et_info_height.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                if (et_info_height.text.isNotEmpty()) {
                    mMap.clear()
                    mMap["height"] = et_info_height.text.toString()
                    update { }
                }
            }
        }

        // Same rule as height: saved on blur, empty text skipped, sent as the typed string.
        et_info_weight.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                if (et_info_weight.text.isNotEmpty()) {
                    mMap.clear()
                    mMap["weight"] = et_info_weight.text.toString()
                    update { }
                }
            }
        }

        initClicks()
    }

    /**
     * If mAnchorModel is not loaded yet, no tags are passed. Otherwise the current tags are passed
     * in so the picker can start from them.
     */
    private fun startTagSel() {
        val intent = Intent(context, SelectTagsActivity::class.java)
        intent.putExtra("params", mAnchorModel?.tags as Serializable?)
        startActivityForResult(intent, REQUEST_TAG)
        hideKeyboard()
    }

    private fun initClicks() {
        tv_sel_city.setOnClickDelay {
            //弹出城市选择
            LocationHelper.locate(fragment = this, refuse = { failed ->
                if (!failed) {
                    val intent = Intent(context, SelectCityActivity::class.java)
                    intent.putExtra("type", SelectCityActivity.TYPE_SELECT_AREA)
                    startActivityForResult(intent, REQUEST_CITY)
                    hideKeyboard()
                }
            })
        }

        layout_skill_tag.setOnClickDelay {
            startTagSel()
        }

        // Signature, introduction and nickname screens get the current value, or an empty string
        // when the model or field is null.
        layout_sign.setOnClickDelay {
            val intent = Intent(context, ModifySignActivity::class.java)
            intent.putExtra("params", mAnchorModel?.signature ?: "")
            startActivityForResult(intent, REQUEST_SIGN)
            hideKeyboard()
        }

        layout_introduce.setOnClickDelay {
            val intent = Intent(context, ModifyIntroActivity::class.java)
            intent.putExtra("params", mAnchorModel?.synopsis ?: "")
            startActivityForResult(intent, REQUEST_INTRODUCE)
            hideKeyboard()
        }

        layout_nickname.setOnClickDelay {
            val intent = Intent(context, ModifyNickNameActivity::class.java)
            intent.putExtra("params", mAnchorModel?.nickName ?: "")
            startActivityForResult(intent, REQUEST_NICKNAME)
            hideKeyboard()
        }

        // Avatar, background and cover pickers each come back through onActivityResult under their
        // own request code.
        layout_avatar.setOnClickDelay {
            PicSelHelper.selAvatar(null, this, REQUEST_AVATAR)
        }

        layout_background.setOnClickDelay {
            PicSelHelper.selBackground(null, this, REQUEST_BACKGROUND)
        }

        layout_cover.setOnClickDelay {
            PicSelHelper.selPicByGallery(null, this, REQUEST_COVER)
        }
    }

    override fun lazyLoadData() {
        loadAnchorInfo()
    }

    /**
     * A successful result with a body is bound and sets mHasLoaded. An unsuccessful result or a
     * network failure only shows a toast and leaves the flag unset. bindToLifecycle ends the
     * subscription with the fragment's lifecycle.
     */
    private fun loadAnchorInfo() {
        NetClient.api.getAnchorUserInfo()
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<AnchorInfoModel>>(activity) {
                override fun success(data: RestResult<AnchorInfoModel>) {
                    if (data.isSuccess && data.data != null) {
                        bindData(data.data!!)
                        this@AnchorInfoModifyFragment.mHasLoaded = true
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    fun bindData(data: AnchorInfoModel) {
        mAnchorModel = data
        et_info_height.setText(data.height.toString())

        // Weight is shown with one decimal in the default locale, e.g. 48.36 becomes "48.4" and
        // 50.0 becomes "50.0".
        et_info_weight.setText(String.format("%.1f", data.weight))

        tv_sel_city.text = data.city?.name ?: ""

        refreshTagTv()
        tv_last_login_time.text = data.lastLoginTime
        tv_sign.text = data.signature ?: ""
        tv_introduction.text = data.synopsis ?: ""
        iv_avatar.loadAvatar(data.avatar)
        tv_sel_nickname.text = data.nickName
        // A null comment list is replaced with an empty one stored back on the model. The adapter
        // then always gets a list, and the empty view with the no-comment text shows instead.
        if (data.anchorEvaluateVos == null) {
            data.anchorEvaluateVos = ArrayList()
        }
        val adapter = UserCommentAdapter(data.anchorEvaluateVos)
        val emptyView = layoutInflater.inflate(R.layout.empty_tv_wrap, null)
        emptyView.findViewById<TextView>(R.id.tv_tips).text = getString(R.string.no_user_comment)
        adapter.setEmptyView(emptyView)
        rv_user_comment.adapter = adapter
        //封面
        refreshCover()
        sav.setSexAndAge(data.sex.toString(), data.age.toString())
        tv_location.text = data.city?.name ?: ""
    }

    /**
     * With null or empty tags, the placeholder text shows and the tag list hides. Otherwise the
     * list shows, and a tap on any tag reopens the tag picker with the current tags.
     */
    private fun refreshTagTv() {
        if (mAnchorModel?.tags.isNullOrEmpty()) {
            tv_skill_tag.setVisible(true)
            rv_skill_tag.setVisible(false)
        } else {
            tv_skill_tag.setVisible(false)
            rv_skill_tag.setVisible(true)
            val adapter = TagAdapter(mAnchorModel?.tags!!)
            adapter.setOnItemClickListener { _, _, _ ->
                startTagSel()
            }
            rv_skill_tag.adapter = adapter
            // Four columns, e.g. 6 tags fill one row of 4 and a second row of 2.
            rv_tags.layoutManager = GridLayoutManager(context, 4)
            rv_tags.adapter = adapter
        }
    }

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_anchor_info_modify
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled returns, or returns without an Intent, are ignored and nothing is sent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_TAG) {
                // Unchecked cast of the "params" extra; when it is absent nothing is saved.
                val tagList: ArrayList<TagModel>? = data.getSerializableExtra("params") as ArrayList<TagModel>?
                if (tagList != null) {
                    //拼接tagId提交服务端
                    mMap.clear()
                    // Tags go to the server as the single comma-joined id string from getTagIds.
                    mMap["tagIds"] = getTagIds(tagList)
                    update { complete ->
                        if (complete) {
                            // On success the model takes the new list, and refreshCover redraws
                            // cover, name and tags.
                            mAnchorModel?.tags = tagList
                            refreshTagTv()
                            refreshCover()
                        }
                    }
                }
            } else if (requestCode == REQUEST_CITY) {
                val cityModel = data.getSerializableExtra("params")
                if (cityModel != null && cityModel is CityModel) {
                    mMap.clear()
                    mMap["cityId"] = cityModel.id
                    update { complete ->
                        if (complete) {
                            // Because of the safe calls, a model without a city object stays
                            // without one, but both city text views still show the new name.
                            mAnchorModel?.city?.name = cityModel.name
                            mAnchorModel?.city?.id = cityModel.id
                            tv_sel_city.text = cityModel.name
                            tv_location.text = cityModel.name
                        }
                    }
                }
            } else if (requestCode == REQUEST_SIGN) {
                // A missing extra is sent and stored as an empty string, and the TextView shows
                // nothing. The introduction and nickname branches follow the same pattern.
                val sign = data.getStringExtra("params")
                mMap.clear()
                mMap["signature"] = sign ?: ""
                update { complete ->
                    if (complete) {
                        mAnchorModel?.signature = sign ?: ""
                        tv_sign.text = sign
                    }
                }
            } else if (requestCode == REQUEST_INTRODUCE) {
                val intro = data.getStringExtra("params")
                mMap.clear()
                mMap["synopsis"] = intro ?: ""
                update { complete ->
                    if (complete) {
                        mAnchorModel?.synopsis = intro ?: ""
                        tv_introduction.text = intro
                    }
                }
            } else if (requestCode == REQUEST_NICKNAME) {
                val nickName = data.getStringExtra("params")
                mMap.clear()
                mMap["nickName"] = nickName ?: ""
                update { complete ->
                    if (complete) {
                        mAnchorModel?.nickName = nickName ?: ""
                        tv_sel_nickname.text = nickName
                    }
                }
            } else if (requestCode == REQUEST_AVATAR) {
                // Only the first selected item is used.
                val media: LocalMedia = PictureSelector.obtainMultipleResult(data)[0]
                val path = OtherUtil.getPath(media)
                LoadingDialog.show(requireContext())
                // s is saved as the avatar only when the upload reports success and s is
                // non-empty. The loading dialog closes after the callback on every outcome, and
                // the view loads the local path rather than s.
                UploadHelper.upload(path) { b, s ->
                    if (b) {
                        if (!s.isNullOrEmpty()) {
                            mMap.clear()
                            mMap["avatar"] = s
                            update { isSuccess ->
                                if (isSuccess) {
                                    mAnchorModel?.avatar = s ?: ""
                                    iv_avatar.loadAvatar(path)
                                }
                            }
                        }
                    }
                    LoadingDialog.cancel()
                }
            } else if (requestCode == REQUEST_BACKGROUND) {
                // The background is not uploaded or saved here. The media goes to
                // PreviewBackgroundActivity, started without a request code, so no result comes
                // back to this fragment.
                val media: LocalMedia = PictureSelector.obtainMultipleResult(data)[0]
                val intent = Intent(requireContext(), PreviewBackgroundActivity::class.java)
                intent.putExtra("params", media)
                startActivity(intent)
            } else if (requestCode == REQUEST_COVER) {
                val media: LocalMedia = PictureSelector.obtainMultipleResult(data)[0]
                val path = OtherUtil.getPath(media)
                LoadingDialog.show(requireContext())
                // Here the dialog closes as soon as the upload callback runs, before the save
                // request is made. On success s is stored as the cover and the view shows the
                // local file.
                UploadHelper.upload(path) { b, s ->
                    LoadingDialog.cancel()
                    if (b) {
                        mMap.clear()
                        mMap["cover"] = s!!
                        update { isSuccess ->
                            if (isSuccess) {
                                mAnchorModel?.cover = s
                                iv_cover.loadAvatar(path)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 拼接ids
     */
    private fun getTagIds(listModel: List<TagModel>): String {
        // Each id is followed by a comma and the last comma is cut, e.g. ids 3, 7 and 12 give
        // "3,7,12". An empty list appends nothing and yields an empty string.
        val sb = StringBuilder()
        for (item in listModel) {
            sb.append(item.id)
            sb.append(",")
        }
        return if (sb.endsWith(",")) {
            sb.substring(0, sb.length - 1)
        } else {
            sb.toString()
        }
    }

    /**
     * Posts mMap as it stands, so callers fill it first. complete gets true only for a successful
     * result. An unsuccessful result or a network failure passes false and shows the message as a
     * toast. After success the IM user record for the model's userId is refreshed, and that
     * callback is ignored.
     */
    private fun update(complete: ((Boolean) -> Unit)) {
        NetClient.api.updateAnchorInfo(mMap)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Any>>() {
                override fun success(data: RestResult<Any>) {
                    if (data.isSuccess) {
                        complete.invoke(true)
                        ImUserHelper.refreshUser(arrayListOf(mAnchorModel?.userId.toString())) {}
                    } else {
                        complete.invoke(false)
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    complete.invoke(false)
                    toast(errorModel.message)
                }
            })
    }

    /**
     * The first cover load dereferences mAnchorModel with !!, so this must run only after a model
     * is bound. The let block then also sets the name and refreshes the tag list.
     */
    private fun refreshCover() {
        iv_cover.load(mAnchorModel!!.cover)
        mAnchorModel?.let {
            iv_cover.load(it.cover)
            tv_name.text = it.nickName
            refreshTagTv()
        }
    }
}
