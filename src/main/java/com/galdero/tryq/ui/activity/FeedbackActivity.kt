/*
 * Collects a feedback title, content and up to nine pictures. Pictures come from the camera or the
 * gallery after a permission request. Each chosen file is uploaded through QiniuOssManager, and
 * only successful uploads are added to mPicList, which backs the grid adapter. mPicList keeps the
 * add placeholder, mAddModel, as its last entry whenever fewer than nine pictures are shown, and
 * both addPic and the delete handler keep that rule. The commit button shows a loading dialog,
 * then after a short delay shows a thank-you toast and goes back.
 */
package com.galdero.tryq.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.QiniuOssManager
import com.galdero.tryq.helper.SimpleOnFileUploadListener
import com.galdero.tryq.http.LoadingDialog
import com.galdero.tryq.model.UploadModel
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.load
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import com.galdero.tryq.simple.SimpleTextWatcher
import com.galdero.tryq.utils.DialogUtil
import com.galdero.tryq.utils.GlideEngine
import kotlinx.android.synthetic.main.activity_feedback.*
import java.io.File

/**
 * 意见反馈页面
 */
class FeedbackActivity : BaseTitleActivity() {

    /**
     * Uploaded pictures in display order, followed by mAddModel while there is room for more.
     */
    private val mPicList: MutableList<UploadModel> = mutableListOf()
    private lateinit var mAdapter: BaseQuickAdapter<UploadModel, BaseViewHolder>
    /**
     * Height in pixels of each grid image; it is set in initView before the adapter binds any
     * item.
     */
    var mNewHeight = 0
    /**
     * Placeholder entry that opens the picker; convert recognises it by its resource id, and the
     * click and list logic recognise it by comparing against this instance.
     */
    var mAddModel = UploadModel(R.mipmap.ic_add_pic2)
    private val mMaxSelectCount = 9

    override fun getContentId(): Int {
        return R.layout.activity_feedback
    }

    override fun initData() {

    }

    /**
     * Example for mNewHeight: a 1080 px wide screen at density 3 loses 258 px to the 86 dp, giving
     * (1080 - 258) / 3 = 274 px, a third of the remaining width.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 计算图片的高度,适应宽度
        mNewHeight = (resources.displayMetrics.widthPixels - ConvertUtils.dp2px(86f)) / 3

        // 选择图片
        initAdapter()

        et_title.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates the counter on every change; a null sequence counts as 0.
                tv_title_size.text = "${s?.length ?: 0}/20"
            }
        })

        et_content.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_content_size.text = "${s?.length ?: 0}/200"
            }
        })

        // Shows the loading dialog for 500 ms, then confirms with a toast and leaves the screen.
        layout_commit.setOnClickDelay {
            LoadingDialog.show(this)
            Handler().postDelayed({
                LoadingDialog.cancel()
                toast("我们已收到您的反馈~")
                onBackPressed()
            }, 500)
        }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<UploadModel, BaseViewHolder>(R.layout.item_add_pic, mPicList) {
            override fun convert(helper: BaseViewHolder, item: UploadModel) {
                val itemImg = helper.getView<ImageView>(R.id.iv_img)
                //设置图片高度
                val layoutParams = itemImg.layoutParams
                layoutParams.height = mNewHeight
                itemImg.layoutParams = layoutParams
                // local holds either a drawable id for the placeholder or a file Uri for a picked
                // picture.
                itemImg.load(item.local)

                // The delete icon is hidden only for the placeholder.
                helper.setGone(R.id.iv_delete, item.local == R.mipmap.ic_add_pic2)
            }
        }

        mAdapter.addChildClickViewIds(R.id.iv_delete, R.id.iv_img)
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                // 删除图片
                R.id.iv_delete -> {
                    val item = baseQuickAdapter.getItem(position)
                    mPicList.remove(item)
                    mAdapter.notifyDataSetChanged()

                    // After a removal the list is below nine items, so the placeholder is re-added
                    // at the end if it had been dropped; for example, nine pictures without the
                    // placeholder become eight plus the placeholder.
                    if (mPicList.size < mMaxSelectCount) {
                        if (!mPicList.contains(mAddModel)) {
                            mPicList.add(mAddModel)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // 添加图片
                R.id.iv_img -> {
                    // Tapping a real picture does nothing; only the placeholder opens the picker.
                    if (mPicList[position] == mAddModel) {
                        openSelectImgDialog()
                    }
                }
            }

        }

        rv.adapter = mAdapter
        // Starts with just the placeholder, so the grid first shows a single add tile.
        mPicList.add(mAddModel)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 获取距离 [mMaxSelectCount] 允许选择的图片数量
     */
    private val selctCount
        get() = if (mPicList.contains(mAddModel)) mMaxSelectCount - mPicList.size + 1 else mMaxSelectCount - mPicList.size


    /**
     * 打开Dialog sheet图片上传选择框
     */
    private fun openSelectImgDialog() {
        RxPermissions(this).request(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe {
            // The request emits true only when all three permissions are granted; otherwise
            // nothing opens.
            if (it) {
                // The camera branch returns one compressed photo under REQUEST_CAMERA.
                DialogUtil.showChooseImgDialog(this, {
                    PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .previewImage(false)
                        .compressQuality(70) //图片压缩后输出质量 0~ 100
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.REQUEST_CAMERA)
                }, {
                    // Gallery selection is capped by selctCount: with three pictures plus the
                    // placeholder, 9 - 4 + 1 = 6 more may be chosen.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(false)
                        .previewImage(false)
                        .compress(true)
                        .previewVideo(false)
                        .compressQuality(70)
                        .maxSelectNum(selctCount)// 最大图片选择数量
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                })
            }
        }
    }


    /**
     * 上传图片回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes share one path, and results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            PictureConfig.CHOOSE_REQUEST,
            PictureConfig.REQUEST_CAMERA -> {

                // Each picked file is uploaded on its own, so pictures are added in the order
                // their uploads succeed; files whose path can't be resolved are skipped.
                PictureSelector.obtainMultipleResult(data).forEach {
                    val path = OtherUtil.getPath(it)
                    if (path.isNullOrEmpty()) return@forEach
                    QiniuOssManager.upload(path, object : SimpleOnFileUploadListener() {
                        override fun onSuccess(filePath: String) {
                            // Only an upload that returns a non-empty remote path is shown; the
                            // model keeps the local file Uri for display and the remote path.
                            if (filePath.isNotEmpty()) {
                                val uri = Uri.fromFile(File(path))
                                addPic(UploadModel(uri, filePath))
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * 添加图片到列表中
     */
    private fun addPic(model: UploadModel) {
        // Inserting at index 0 keeps the placeholder last. Once the size passes nine, meaning nine
        // pictures plus the placeholder, the placeholder is dropped so no more can be added.
        mPicList.add(0, model)

        if (mPicList.size > mMaxSelectCount) {
            mPicList.remove(mAddModel)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the picture selector's cached image files when leaving the screen.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage())
        PictureFileUtils.deleteAllCacheDirFile(this)
    }
}
