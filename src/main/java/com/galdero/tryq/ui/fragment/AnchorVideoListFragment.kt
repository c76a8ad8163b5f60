/*
 * Shows one user's videos in a two-column grid, loaded page by page from the server. Paging works
 * either through pull-to-refresh and load-more, or by loading more when the list is scrolled near
 * its end; the "needAutoRefresh" argument picks the mode. On the user's own page an "add" tile
 * comes first and opens the video picker. A picked video then passes through a local placeholder,
 * a video upload, a cover upload and a final submit call, with mCurrentUploadModel carrying the
 * keys between steps. Each item also offers an operations menu, and like counts follow EventBus
 * messages for as long as the fragment is registered, from initView until onDestroy.
 */
package com.galdero.tryq.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.VideoAdapter
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseLazyFragmentX
import com.galdero.tryq.helper.PicSelHelper
import com.galdero.tryq.helper.QiniuOssManager
import com.galdero.tryq.helper.SimpleOnFileUploadListener
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.PicOrVideoModel
import com.galdero.tryq.model.UploadModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.DateUtil
import com.galdero.tryq.utils.DialogUtil
import java.io.File
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AnchorVideoListFragment : BaseLazyFragmentX() {

    //数据
    private var srl: SmartRefreshLayout? = null
    /**
     * Set to true the first time a page after the first comes back with no records.
     */
    private var mLoadComplete = false
    /**
     * Guard that lets only one list request run at a time: loadData returns early while it is
     * true, and end() clears it.
     */
    private var mLoading = false
    private lateinit var mAdapter: VideoAdapter
    /**
     * Backing list shared with mAdapter; it is changed in place and then the adapter is notified.
     * In TYPE_ME mode index 0 holds the add tile, which is why new uploads are inserted at index
     * 1.
     */
    private val mList = arrayListOf<PicOrVideoModel>()
    /**
     * Sent as anchorUserId, but only for TYPE_OTHER requests.
     */
    private var mId = ""
    private var mType = TYPE_OTHER //模块类型 1，查看别人主页的 2：我的个人主页
    /**
     * Chooses both the inflated layout and the paging mode: refresh-layout callbacks when true, a
     * scroll listener when false.
     */
    private var mNeedAutoRefresh = true

    //上传视频
    private var mCurrentUploadModel: CurrentUploadModel? = null
    /**
     * True from the first progress callback of the video upload until that upload succeeds or
     * fails; the cover upload does not change it.
     */
    var mIsUploadingVideo = false

    override fun getFragmentLayoutID() = R.layout.simple_container

    private lateinit var rv: RecyclerView

    /**
     * Runs after the fragment view exists, because it adds the chosen layout to the view's
     * container and the layout manager must be set before initRefresh casts it.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        mType = arguments?.getInt("type") ?: TYPE_OTHER
        mId = arguments?.getString("id") ?: ""
        mNeedAutoRefresh = arguments?.getBoolean("needAutoRefresh") ?: true

        if (mNeedAutoRefresh) {
            // Inflated with a null parent and then added to the container by hand.
            val view = layoutInflater.inflate(R.layout.simple_refresh_rv, null)
            srl = view.findViewById(R.id.srl)
            rv = view.findViewById(R.id.rv)
            (getView()?.findViewById<FrameLayout>(R.id.container) as FrameLayout).addView(view)
        } else {
            val view = layoutInflater.inflate(R.layout.simple_rv, null)
            srl = view.findViewById(R.id.srl)
            rv = view.findViewById(R.id.rv)
            (getView()?.findViewById<FrameLayout>(R.id.container) as FrameLayout).addView(view)
        }

        // The scroll listener in initRefresh casts this manager to GridLayoutManager, so the
        // manager must be set before initRefresh runs.
        rv.layoutManager = GridLayoutManager(requireContext(), 2)

        initAdapter()
        initRefresh()
    }

    private fun initRefresh() {
        if (mNeedAutoRefresh) {
            srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting to page 1 makes the next successful response clear the list and
                    // reset the no-more-data flag.
                    mPage = 1
                    loadData()
                }

            })
        } else {
            val manager = rv.layoutManager as GridLayoutManager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Example: with 10 items and item 8 as the last visible one, 10 - 8 = 2 and
                    // nothing loads; once item 9 is visible, 10 - 9 = 1 and a load starts. The
                    // callback fires on every scroll step, so repeated calls are dropped by the
                    // mLoading guard.
                    if ((manager.itemCount - manager.findLastVisibleItemPosition()) < 2) {
                        loadData()
                    }
                }

            })
        }
    }

    private fun initAdapter() {
        mAdapter = VideoAdapter(mList)
        // The add tile opens the picker after a login check. Placeholder items (isUpload) do
        // nothing on click. Other items open the detail screen, unless the VIP check blocks them.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as PicOrVideoModel
            if (data.isAdd) {
                if (UserHelper.checkLogin(context)) {
                    PicSelHelper.selVideo(null, this@AnchorVideoListFragment, 1, 1)
                }
            } else if (!data.isUpload) {
                // True when the video belongs to someone else, is not public, and the current user
                // is not known to be a VIP. With no current user, isVip != true is true, so a
                // non-public video opens the login check and then the VIP center instead.
                val needBuyVip = data.userId != App.mCurrentUser?.id && !data.isOvert && App.mCurrentUser?.isVip != true
                if (needBuyVip) {
                    if (UserHelper.checkLogin(context)) {
                        ActivityBuilder.startVipCenterActivity(requireContext())
                    }
                } else {
                    ActivityBuilder.starVideoDetailActivity(requireContext(), data.id.toString())
                }
            }
        }

        // Without this registration the child click listener below would never fire for
        // layout_operate.
        mAdapter.addChildClickViewIds(R.id.layout_operate)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as PicOrVideoModel
            if (view.id == R.id.layout_operate) {
                showOperateDialog(data)
            }
        }

        rv.adapter = mAdapter
    }

    private fun showOperateDialog(model: PicOrVideoModel) {
        // The position of each entry in this list is the index matched in the when block below, so
        // the list and the branches must be reordered together.
        val list = arrayListOf(getString(R.string.set_my_background), getString(R.string.set_private),getString(R.string.set_public), getString(R.string.delete))
        DialogUtil.showBottomChooseItemDialog(requireActivity(), list) {
            when (it) {
                0 -> setBackground(model)
                // Index 1 is "set private", so open is false; index 2 is "set public", so open is
                // true.
                1 -> setItemPrivateOrOpen(false, model)
                2 -> setItemPrivateOrOpen(true, model)
                3 -> deleteItem(model)
            }
        }
    }

    //设置背景
    private fun setBackground(model: PicOrVideoModel) {
        val map = HashMap<String, Any>()
        // The video's resourceUrl is sent as the backdrop; on success only a toast is shown and no
        // local state changes.
        map["backdrop"] = model.resourceUrl
        map["backdropType"] = 1
        NetClient.api.updateAnchorInfo(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Any>>() {
                override fun success(data: RestResult<Any>) {
                    if (data.isSuccess) {
                        toast(getString(R.string.set_suc))
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    //公开 / 私密
    private fun setItemPrivateOrOpen(open: Boolean, model: PicOrVideoModel) {
        val map = HashMap<String, Any>()
        map["resourceId"] = model.id
        map["overt"] = open
        NetClient.api.setResourceOvert(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Boolean>>(activity) {
                override fun success(data: RestResult<Boolean>) {
                    if (data.isSuccess) {
                        // The row view is looked up by the model's current position. If the
                        // adapter returns no TextView, only the model flag below is updated.
                        val tv = mAdapter.getViewByPosition(mList.indexOf(model), R.id.tv_is_private) as? TextView
                        tv?.let { UiHelper.setTvOvert(it, open) }
                        model.isOvert = open
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

            })
    }

    //删除
    private fun deleteItem(model: PicOrVideoModel) {
        NetClient.api.deleteResource(model.id.toString())
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Any>>(activity) {
                override fun success(data: RestResult<Any>) {
                    if (data.isSuccess) {
                        // The row is removed at the index that indexOf finds for this model.
                        mAdapter.remove(mList.indexOf(model))
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

            })
    }

    override fun initData() {
    }

    /**
     * autoRefresh fires onRefresh, which sets mPage to 1 before loading.
     */
    override fun lazyLoadData() {
        if (mNeedAutoRefresh) {
            srl?.autoRefresh()
        } else {
            // In scroll mode the first load uses whatever page mPage currently holds.
            loadData()
        }
    }

    private fun loadData() {
        if (mLoading) return
        mLoading = true

        val map = HashMap<String, Any>()
        // Requests 10 records per page; resourceType is fixed at 1.
        map["resourceType"] = 1
        map["current"] = mPage
        map["size"] = 10
        // Any type other than TYPE_OTHER and TYPE_ME uses the anchor endpoint without an
        // anchorUserId.
        val observable = when (mType) {
            TYPE_OTHER -> {
                map["anchorUserId"] = mId
                NetClient.api.getAnchorPicVideoListUser(map)
            }
            TYPE_ME -> {
                NetClient.api.getMyPicVideoListUser(map)
            }
            else -> {
                NetClient.api.getAnchorPicVideoListUser(map)
            }
        }
        observable.compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<PicOrVideoModel>>>() {
                override fun success(data: RestResult<BasePageModel<PicOrVideoModel>>) {
                    if (data.isSuccess) {
                        mHasLoaded = true
                        // The list is cleared only when the first-page response arrives, so the
                        // old items stay visible until then.
                        if (mPage == 1) {
                            srl?.setNoMoreData(false)
                            mList.clear()
                        }
                        // Example: page 3 returning no records calls setLoadCompleteView, while
                        // page 1 returning none shows the empty view.
                        if (data.data?.records.isNullOrEmpty()) {
                            if (mPage != 1) {
                                setLoadCompleteView()
                            } else {
                                setEmptyView()
                            }
                        } else {
                            mList.addAll(data.data!!.records)
                        }

                        //自己的个人主页，开头第一个都是固定的添加
                        if (mPage == 1 && mType == TYPE_ME) {
                            val model = PicOrVideoModel()
                            model.isAdd = true
                            mList.add(0, model)
                        }

                        mAdapter.notifyDataSetChanged()
                        // Advances only on a successful result, and this includes an empty later
                        // page.
                        mPage++
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

                // Stops both refresh indicators and releases the mLoading guard, so a new load can
                // start.
                override fun end() {
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                    mLoading = false
                }

            })
    }

    private fun setEmptyView() {
        UiHelper.setEmptyView(requireContext(), mAdapter, getString(R.string.no_video), !mNeedAutoRefresh)
    }

    private fun setLoadCompleteView() {
        mLoadComplete = true
        if (mNeedAutoRefresh) {
            srl?.setNoMoreData(true)
        } else {
            // Removing all footers first means repeated calls leave exactly one no-more footer.
            val view = View.inflate(requireContext(), R.layout.layout_comment_nomore, null)
            view.findViewById<TextView>(R.id.tv_nomore).text = getString(R.string.no_more_video)
            mAdapter.removeAllFooterView()
            mAdapter.addFooterView(view)
        }
    }

    /**
     * 先上传视频，再上传封面，最后请求接口提交，需要三步操作
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without data leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQUEST_VIDEO) {
            //显示占位布局
            val localMedia = PictureSelector.obtainMultipleResult(data)[0]
            val path = OtherUtil.getPath(localMedia)
            addLocalItem(path)
            mCurrentUploadModel = CurrentUploadModel(path)
            // The picked media's duration is formatted by DateUtil into the string that commit
            // later sends.
            mCurrentUploadModel!!.duration = DateUtil.getCountDownTime(localMedia.duration)
            //上传到七牛
            uploadVideo(path)
        }

    }

    /**
     * Step one of the upload chain: on success the returned key becomes resourceUrl, and the cover
     * step starts; on error the placeholder is removed.
     */
    private fun uploadVideo(path: String) {
        QiniuOssManager.upload(path, object : SimpleOnFileUploadListener() {
            override fun onProgress(currentSize: Long, totalSize: Long) {
                //上传中
                mIsUploadingVideo = true
            }

            override fun onSuccess(key: String) {
                //上传成功
                mIsUploadingVideo = false
                //上传封面
                if (key.isNotEmpty()) {
                    val uri = Uri.fromFile(File(path))
                    // The local video's Uri is kept in the model so that the cover step can decode
                    // an image from it.
                    val uploadModel = UploadModel(uri, key, true)
                    mCurrentUploadModel?.resourceUrl = key
                    uploadFengmian(uploadModel)
                }
            }

            override fun onError() {
                //上传失败
                mIsUploadingVideo = false
                toast(R.string.video_upload_fail)
                removeUploadItem()

            }
        })
    }

    //显示本地视频
    private fun addLocalItem(path: String) {
        val model = PicOrVideoModel()
        model.coverImgUrl = path
        model.isUpload = true
        // Index 1 keeps the placeholder after the add tile at index 0.
        mList.add(1, model)
        mAdapter.notifyDataSetChanged()
    }

    //显示上传完成的item
    private fun addRealItem(model: PicOrVideoModel) {
        // The placeholder is dropped first, so the server's item takes its place at index 1, and
        // the finished upload state is cleared.
        removeUploadItem()
        mList.add(1, model)
        mAdapter.notifyDataSetChanged()
        mCurrentUploadModel = null
    }

    private fun removeUploadItem() {
        // Only the first placeholder is removed. Returning right after the removal stops the
        // iteration over the list that was just changed, which would otherwise raise
        // ConcurrentModificationException.
        mList.forEach {
            if (it.isUpload) {
                mList.remove(it)
                mAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    //上传封面
    private fun uploadFengmian(model: UploadModel) {
        // Runs on a worker thread because Glide's submit().get() blocks until the bitmap is ready.
        thread {
            val savePath: String
            try {
                // Glide decodes a bitmap from the local video Uri, and that bitmap is saved as the
                // cover image.
                val bitmap = Glide.with(this)
                    .asBitmap()
                    .load(model.local)
                    .submit()
                    .get()
                // The file name comes from the current time in milliseconds, so each cover is
                // saved to its own file.
                savePath = "${Constants.IMG_SAVE_PATH}/${System.currentTimeMillis()}.jpg"
                ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG)
            } catch (e: Exception) {
                // The error handling is posted to the UI thread; if the fragment has no activity,
                // it is skipped.
                activity?.runOnUiThread {
                    toast(R.string.video_upload_fail)
                    removeUploadItem()
                    mCurrentUploadModel = null
                }
                return@thread
            }
            //上传到七牛
            QiniuOssManager.upload(savePath, object : SimpleOnFileUploadListener() {
                override fun onSuccess(key: String) {
                    if (key.isNotEmpty()) {
                        mCurrentUploadModel?.coverImgUrl = key
                        commit()
                    }
                }

                override fun onError() {
                    toast(R.string.video_upload_fail)
                    removeUploadItem()
                    mCurrentUploadModel = null
                }
            })
        }
    }

    //提交
    private fun commit() {
        val map = HashMap<String, Any>()
        map["resourceType"] = 1
        // New uploads are always submitted as public.
        map["overt"] = true
        // This needs mCurrentUploadModel, which is set when a video is picked and cleared when
        // the upload ends.
        map["resourceUrl"] = mCurrentUploadModel!!.resourceUrl
        map["coverImgUrl"] = mCurrentUploadModel!!.coverImgUrl
        map["duration"] = mCurrentUploadModel!!.duration
        NetClient.api.uploadPicOrVideo(map)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<PicOrVideoModel>>() {
                override fun success(data: RestResult<PicOrVideoModel>) {
                    // A success flag with null data is handled as a failure, so the placeholder is
                    // removed.
                    if (data.isSuccess && data.data != null) {
                        addRealItem(data.data!!)
                    } else {
                        toast(data.message)
                        removeUploadItem()
                        mCurrentUploadModel = null
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                    // On failure the local placeholder is dropped. A non-success result also drops
                    // it.
                    removeUploadItem()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //点赞
    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Matches event.data against each item's id as a string and adjusts likeNum by one on the
        // first match only, then stops.
        when (event.type) {
            "like_video", "unlike_video" -> {
                mList.forEach {
                    if (it.id.toString() == event.data) {
                        if (event.type == "like_video") {
                            it.likeNum++
                        } else if (event.type == "unlike_video") {
                            it.likeNum--
                        }
                        mAdapter.notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }

    /**
     * Filled in step by step: the local path when a video is picked, resourceUrl after the video
     * upload, coverImgUrl after the cover upload. Duration is set at pick time.
     */
    data class CurrentUploadModel(var local: Any? = null, var resourceUrl: String = "", var coverImgUrl: String = "", var duration: String = "")


    companion object {
        //相关参数
        const val TYPE_OTHER = 1//查看别人主页
        const val TYPE_ME = 2//查看自己主页
        /**
         * Checked in onActivityResult to recognize the picker's result.
         */
        const val REQUEST_VIDEO = 1 //选择视频

        /**
         * Stores the arguments under the "type", "id" and "needAutoRefresh" keys that initView
         * reads back, so the key names must stay the same in both places.
         */
        @JvmStatic
        fun newInstance(type: Int = TYPE_OTHER, id: String = "", needAutoRefresh: Boolean = true) =
            AnchorVideoListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("id", id)
                    putBoolean("needAutoRefresh", needAutoRefresh)
                }
            }
    }
}
