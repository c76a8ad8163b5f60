/*
 * Shows a two-column grid of one user's photos, paged from the server, and, for the signed-in
 * user's own list, lets them pick gallery images and upload them one at a time. Arguments fix the
 * mode (own or other), the target id and the paging style: pull-to-refresh or near-end scrolling.
 * Each upload adds a placeholder tile, pushes the file to storage, registers the returned key with
 * the server, and then swaps the placeholder for the server's record. Long-press-style operate
 * actions send edits to the server and patch the in-memory list. Like and unlike events from
 * EventBus adjust like counts in place.
 */
package com.galdero.tryq.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.PicAdapter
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
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.DialogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmStatic

class AnchorPicListFragment : BaseLazyFragmentX() {
	
	private lateinit var rv: RecyclerView
	private var srl: SmartRefreshLayout? = null
	private var mId = ""        //用户id
	private var mType = TYPE_OTHER        //1对方 2自己
	private var mLoadComplete = false        //加载完毕
	private var mLoading = false
	private var mNeedAutoRefresh = true        //需要自动刷新
	internal val mList = ArrayList<PicOrVideoModel>()
	/**
	 * Queue of pending uploads; index 0 is always the file in progress, and a non-empty queue
	 * means an upload chain is running.
	 */
	private val mUploadList = ArrayList<CurrentUploadModel>()
	internal lateinit var mAdapter: PicAdapter
	var mIsUploadingPic = false        //是否正在上传图片
	/**
	 * Holds the storage key of the file being uploaded between the storage callback and the commit
	 * request.
	 */
	private var mCurrentUploadModel: CurrentUploadModel? = null
	
	override fun initView() {
		EventBus.getDefault().register(this)
		// These keys must match the ones written in newInstance; a missing bundle falls back to
		// another user's list with auto refresh.
		mType = arguments?.getInt("type") ?: TYPE_OTHER
		mId = arguments?.getString("id") ?: ""
		mNeedAutoRefresh = arguments?.getBoolean("needAutoRefresh") ?: true
		// Only the refresh layout has an srl view, so srl stays null in scroll mode and every use
		// of it is null-safe.
		val view = if(mNeedAutoRefresh) layoutInflater.inflate(R.layout.simple_refresh_rv, null)
		else layoutInflater.inflate(R.layout.simple_rv, null)
		srl = view.findViewById(R.id.srl)
		rv = view.findViewById(R.id.rv)
		getView()!!.findViewById<FrameLayout>(R.id.container).addView(view)
		rv.layoutManager = GridLayoutManager(requireContext(), 2)
		
		initAdapter()
		initRefresh()
	}
	
	private fun initRefresh() {
		// With a refresh layout the pull gestures drive paging; otherwise the scroll listener
		// below triggers loading near the end of the grid.
		if(mNeedAutoRefresh) {
			srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
				override fun onLoadMore(refreshLayout: RefreshLayout) {
					loadData()
				}
				
				override fun onRefresh(refreshLayout: RefreshLayout) {
					// A refresh restarts from page 1, which makes loadData clear the list instead
					// of appending.
					mPage = 1
					loadData()
				}
			})
		}
		else {
			val manager: GridLayoutManager = rv.layoutManager as GridLayoutManager
			rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					val totalItem: Int = manager.itemCount
					val lastVisibleItem: Int = manager.findLastVisibleItemPosition()
					// Loads when fewer than two items sit past the last visible one, e.g. 10 items
					// with position 9 visible gives 1 and loads, while position 8 gives 2 and does
					// not; mLoading stops repeated calls while a request is pending.
					if(totalItem - lastVisibleItem < 2) {
						loadData()
					}
				}
			})
		}
	}
	
	private fun initAdapter() {
		mAdapter = PicAdapter(mList)
		mAdapter.setOnItemClickListener { adapter, view, position ->
			val item = adapter.getItem(position) as PicOrVideoModel
			// The add tile opens a gallery picker for up to 9 images, with the result arriving in
			// onActivityResult under REQUEST_PIC.
			if(item.isAdd) {
				if(UserHelper.checkLogin(context)) PicSelHelper.selPicByGallery(null, this, REQUEST_PIC, true, 9)
			}
			else if(!item.isUpload) {
				// The full picture opens for the owner, a VIP or a public item; anyone else is
				// sent to the VIP center after the login check.
				if((App.mCurrentUser?.id == item.userId)
					|| (App.mCurrentUser?.isVip == true)
					|| item.isOvert
				) {
					ActivityBuilder.startBigPicActivity(requireContext(), arrayListOf(item.resourceUrl))
				}
				else {
					if(UserHelper.checkLogin(context)) ActivityBuilder.startVipCenterActivity(requireContext())
				}
			}
		}
		mAdapter.addChildClickViewIds(R.id.layout_operate)
		mAdapter.setOnItemChildClickListener { adapter, view, position ->
			val item = adapter.getItem(position) as PicOrVideoModel
			when(view.id) {
				// The add tile has no operate menu.
				R.id.layout_operate -> if(!item.isAdd) showOperateDialog(item)
			}
		}
		rv.adapter = mAdapter
	}
	
	//显示操作列表
	private fun showOperateDialog(item: PicOrVideoModel) {
		val list = ArrayList<String>().apply {
			add(getString(R.string.set_my_background))
			add(getString(R.string.set_live_cover))
			add(getString(R.string.set_private))
			add(getString(R.string.set_public))
			add(getString(R.string.delete))
		}
		DialogUtil.showBottomChooseItemDialog(requireActivity(), list) {
			// Indexes follow the order of the list above, so reordering the strings means
			// remapping these branches.
			when(it) {
				0 -> setBackground(item)
				1 -> setCover(item)
				// The private option sends overt false and the public option sends overt true.
				2 -> setItemPrivateOrOpen(false, item)
				3 -> setItemPrivateOrOpen(true, item)
				4 -> deleteItem(item)
			}
		}
	}
	
	//设置为背景
	private fun setBackground(item: PicOrVideoModel) {
		val map = HashMap<String, Any>()
		map["backdrop"] = item.resourceUrl
		// Sets the chosen image as the backdrop with backdropType 0.
		map["backdropType"] = 0
		NetClient.api.updateAnchorInfo(map)
			.compose(NetworkScheduler.compose())
			.bindToLifecycle(this)
			.subscribe(object : NetResponse<RestResult<Any>>() {
				override fun success(data: RestResult<Any>) {
					if(data.isSuccess) {
						getString(R.string.set_suc).toast()
					}
					else data.message.toast()
				}
				
				override fun failure(statusCode: Int, errorModel: ErrorModel) {
					errorModel.message.toast()
				}
			})
	}
	
	//设置为直播预览图
	private fun setCover(item: PicOrVideoModel) {
		val map = HashMap<String, Any>()
		map["cover"] = item.resourceUrl
		NetClient.api.updateAnchorInfo(map)
			.compose(NetworkScheduler.compose())
			.bindToLifecycle(this)
			.subscribe(object : NetResponse<RestResult<Any>>() {
				override fun success(data: RestResult<Any>) {
					if(data.isSuccess) {
						getString(R.string.set_suc).toast()
					}
					else data.message.toast()
				}
				
				override fun failure(statusCode: Int, errorModel: ErrorModel) {
					errorModel.message.toast()
				}
			})
	}
	
	//设置私密或公开
	private fun setItemPrivateOrOpen(overt: Boolean, item: PicOrVideoModel) {
		val map = HashMap<String, Any>()
		map["resourceId"] = item.id
		map["overt"] = overt
		NetClient.api.setResourceOvert(map)
			.compose(NetworkScheduler.compose())
			.bindToLifecycle(this)
			.subscribe(object : NetResponse<RestResult<Boolean>>(activity) {
				override fun success(data: RestResult<Boolean>) {
					if(data.isSuccess) {
						(mAdapter.getViewByPosition(mList.indexOf(item), R.id.tv_is_private) as? TextView)?.let { UiHelper.setTvOvert(it, overt) }
						item.isOvert = overt
						mAdapter.notifyDataSetChanged()
					}
					else data.message.toast()
				}
				
				override fun failure(statusCode: Int, errorModel: ErrorModel) {
					errorModel.message.toast()
				}
			})
	}
	
	//删除视频或照片
	private fun deleteItem(item: PicOrVideoModel) {
		NetClient.api.deleteResource(item.id.toString())
			.compose(NetworkScheduler.compose())
			.bindToLifecycle(this)
			.subscribe(object : NetResponse<RestResult<Any>>(activity) {
				override fun success(data: RestResult<Any>) {
					if(data.isSuccess) {
						// The item is located by identity in mList, so this only works while the
						// same object is still in the list.
						mAdapter.remove(mList.indexOf(item))
					}
					else data.message.toast()
				}
				
				override fun failure(statusCode: Int, errorModel: ErrorModel) {
					errorModel.message.toast()
				}
			})
	}
	
	override fun lazyLoadData() {
		// In refresh mode autoRefresh goes through onRefresh, which resets the page to 1 before
		// loading.
		if(mNeedAutoRefresh) srl?.autoRefresh()
		else loadData()
	}
	
	internal fun loadData() {
		// Guards against overlapping requests; end() resets the flag.
		if(mLoading) return
		mLoading = true
		val map = HashMap<String, Any>()
		map["resourceType"] = 0
		map["current"] = mPage
		map["size"] = 10
		// Own mode calls the "my" endpoint without an id; any other type is treated as another
		// user's list and sends mId.
		when(mType) {
			TYPE_OTHER -> {
				map["anchorUserId"] = mId
				NetClient.api.getAnchorPicVideoListUser(map)
			}
			TYPE_ME -> NetClient.api.getMyPicVideoListUser(map)
			else -> NetClient.api.getAnchorPicVideoListUser(map)
		}
			.compose(NetworkScheduler.compose())
			.bindToLifecycle(this)
			.subscribe(object : NetResponse<RestResult<BasePageModel<PicOrVideoModel>>>() {
				override fun success(data: RestResult<BasePageModel<PicOrVideoModel>>) {
					if(data.isSuccess) {
						mHasLoaded = true
						// Page 1 replaces the list and clears any earlier no-more-data state.
						if(mPage == 1) {
							srl?.setNoMoreData(false)
							mList.clear()
						}
						// An empty first page shows the empty view, while an empty later page
						// marks the end of the list.
						if(data.data?.records.isNullOrEmpty()) {
							if(mPage != 1) setLoadCompleteView()
							else setEmptyView()
						}
						else mList.addAll(data.data!!.records)
						// The add tile goes in front on every first page of the own list, even
						// when it is empty, so it is always at index 0.
						if(mPage == 1 && mType == TYPE_ME) {
							val item = PicOrVideoModel()
							item.isAdd = true
							mList.add(0, item)
						}
						mAdapter.notifyDataSetChanged()
						// The page advances after every successful response, including an empty
						// one.
						mPage++
					}
					else data.message.toast()
				}
				
				override fun failure(statusCode: Int, errorModel: ErrorModel) {
					errorModel.message.toast()
				}
				
				// Stops both refresh animations and releases the loading guard so that further
				// pages can be requested.
				override fun end() {
					srl?.finishRefresh()
					srl?.finishLoadMore()
					mLoading = false
				}
			})
	}
	
	//显示无内容视图
	private fun setEmptyView() {
		UiHelper.setEmptyView(requireContext(), mAdapter, getString(R.string.no_photo), !mNeedAutoRefresh)
	}
	
	//显示加载完毕视图
	private fun setLoadCompleteView() {
		// In scroll mode the footer is replaced, not added again, so repeated end-of-list
		// responses show one footer.
		mLoadComplete = true
		if(mNeedAutoRefresh) srl?.setNoMoreData(true)
		else {
			val footerView = View.inflate(requireContext(), R.layout.layout_comment_nomore, null)
			footerView.findViewById<TextView>(R.id.tv).text = getString(R.string.no_more_photo)
			mAdapter.removeAllFooterView()
			mAdapter.addFooterView(footerView)
		}
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if(resultCode != Activity.RESULT_OK || data == null) return
		if(requestCode == REQUEST_PIC) {
			val results: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
			// A new upload chain starts only if the queue was empty; otherwise the running chain
			// picks up the new files through finishUpload.
			val wasIdle = mUploadList.isEmpty()
			for(media in results) {
				val path = OtherUtil.getPath(media)
				mUploadList.add(CurrentUploadModel(path))
			}
			if(wasIdle) uploadPic(mUploadList[0].local.toString())
		}
	}
	
	//上传图片
	private fun uploadPic(path: String) {
		// The placeholder is shown at once, before any network work.
		addLocalItem(path)
		mCurrentUploadModel = CurrentUploadModel(path)
		QiniuOssManager.upload(path, object : SimpleOnFileUploadListener() {
			override fun onProgress(currentSize: Long, totalSize: Long) {
				mIsUploadingPic = true
			}
			
			// An empty key neither commits nor ends the upload, so the placeholder and queue head
			// stay as they are.
			override fun onSuccess(key: String) {
				mIsUploadingPic = false
				if(key.isNotEmpty()) {
					mCurrentUploadModel?.resourceUrl = key
					commit()
				}
			}
			
			// Failure drops this file and moves on to the next queued one.
			override fun onError() {
				mIsUploadingPic = false
				R.string.photo_upload_fail.toast()
				finishUpload()
			}
		})
	}
	
	//添加临时图片列表数据
	private fun addLocalItem(path: String) {
		val item = PicOrVideoModel()
		item.coverImgUrl = path
		item.isUpload = true
		// Index 1 keeps the tile just after the add tile at index 0.
		mAdapter.addData(1, item)
	}
	
	//上传成功把临时数据替换为真实数据
	private fun addRealItem(item: PicOrVideoModel) {
		// Example: [add, A] becomes [add, temp, A] in addLocalItem, then [add, real, temp, A]
		// here, and finishUpload removes temp to leave [add, real, A].
		mAdapter.addData(1, item)
		finishUpload()
	}
	
	//当前图片结束（失败或已换成真实数据），删除临时数据，继续下一张
	private fun finishUpload() {
		// Removing the head must come before the queue-empty check so the chain stops after the
		// last file.
		mUploadList.removeAt(0)
		removeUploadItem()
		mCurrentUploadModel = null
		if(mUploadList.isNotEmpty()) uploadPic(mUploadList[0].local.toString())
	}
	
	//删除临时数据
	private fun removeUploadItem() {
		// Removes only the first placeholder found, which is the one for the current upload
		// because only one placeholder exists at a time.
		for((i, item) in mList.withIndex()) {
			if(item.isUpload) {
				mAdapter.remove(i)
				break
			}
		}
	}
	
	//提交
	private fun commit() {
		val map = HashMap<String, Any>()
		map["resourceType"] = 0
		// Uploaded pictures are registered as public with resourceType 0, the same type the list
		// requests.
		map["overt"] = true
		map["resourceUrl"] = mCurrentUploadModel!!.resourceUrl
		NetClient.api.uploadPicOrVideo(map)
			.compose(NetworkScheduler.compose())
			.bindToLifecycle(this)
			.subscribe(object : NetResponse<RestResult<PicOrVideoModel>>() {
				override fun success(data: RestResult<PicOrVideoModel>) {
					if(data.isSuccess && data.data != null) {
						addRealItem(data.data!!)
					}
					else {
						data.message.toast()
						// A rejected or empty response still ends this file so that the queue
						// keeps going.
						finishUpload()
					}
				}
				
				override fun failure(statusCode: Int, errorModel: ErrorModel) {
					errorModel.message.toast()
					finishUpload()
				}
			})
	}
	
	//广播接收
	@Subscribe
	fun onEvent(event: MessageEvent) {
		// event.data is compared with the item id as a string, and only the first matching item
		// changes.
		when(event.type) {
			"like_video" -> {
				for(item in mList) {
					if(item.id.toString() == event.data) {
						item.likeNum++
						mAdapter.notifyDataSetChanged()
						break
					}
				}
			}
			"unlike_video" -> {
				for(item in mList) {
					if(item.id.toString() == event.data) {
						item.likeNum--
						mAdapter.notifyDataSetChanged()
						break
					}
				}
			}
		}
	}
	
	override fun initData() {
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// Balances the register call in initView so the destroyed fragment gets no further events.
		EventBus.getDefault().unregister(this)
	}
	
	companion object {
		const val REQUEST_PIC = 1
		const val TYPE_OTHER = 1        //别人
		const val TYPE_ME = 2        //自己
		
		@JvmStatic
		fun newInstance(type: Int = TYPE_OTHER, id: String = "", needAutoRefresh: Boolean = true): AnchorPicListFragment =
			AnchorPicListFragment().apply {
				arguments = Bundle().apply {
					putInt("type", type)
					putString("id", id)
					putBoolean("needAutoRefresh", needAutoRefresh)
				}
			}
	}
	
	/**
	 * local holds the picked file path, and resourceUrl receives the storage key once the upload
	 * succeeds.
	 */
	data class CurrentUploadModel(
		var local: Any? = null,
		var resourceUrl: String = "",
		var coverImgUrl: String = "",
		var duration: String = "",
	)
	
	override fun getFragmentLayoutID(): Int {
		/**
		 * The container layout holds the FrameLayout that initView fills with one of the two list
		 * layouts.
		 */
		return R.layout.simple_container
	}
}
