/*
 * Lets the user compose a post from text plus either up to nine pictures or one video, uploading
 * each file through QiniuOssManager as soon as it is picked and later publishing the returned keys
 * with the text. mPicList backs the grid adapter and holds the uploaded entries, with mAddModel as
 * the add tile at its end. addPic, the delete handler and getSelctCount keep that tile present
 * only while there is room for more. Media flows from openSelectImgDialog through PicSelHelper and
 * onActivityResult into uploadPic or uploadVideo, and a video also has a cover bitmap uploaded,
 * whose key lands in mCurrentVideoCoverPath. publish collects the keys, the cover key and the
 * text, then sends them after a confirm dialog.
 */
package com.galdero.tryq.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.PicSelHelper
import com.galdero.tryq.helper.QiniuOssManager
import com.galdero.tryq.helper.SimpleOnFileUploadListener
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.UploadModel
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.load
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.simple.SimpleTextWatcher
import com.galdero.tryq.utils.DialogUtil
import com.galdero.tryq.utils.SensitiveWordUtil
import kotlinx.android.synthetic.main.activity_publish_trend.*
import java.io.File
import kotlin.concurrent.thread

class PublishTrendActivity : BaseTitleActivity() {

    companion object {
        /**
         * REQUEST_CARAME is not launched from here but shares the album branch in
         * onActivityResult, so its results are uploaded the same way.
         */
        const val REQUEST_CARAME = 1
        const val REQUEST_ALBUM = 2
        const val REQUEST_VIDEO = 3
        private const val REQUEST_AT = 4
        private const val REQUEST_TOPIC = 5

        /**
         * Caps uploaded entries in mPicList; the add tile does not count toward it.
         */
        const val MAX_SELECT_COUNT = 9
    }

    private lateinit var mAdapter: BaseQuickAdapter<UploadModel, BaseViewHolder>
    private val mPicList = mutableListOf<UploadModel>()
    /**
     * Pictures whose upload has started but not finished; uploadPic increments it, and both its
     * callbacks decrement it.
     */
    private var mPendingPicCount = 0
    val mIsUploadingPic get() = mPendingPicCount > 0
    /**
     * Set to true only from the first progress callback, and reset to false on success or error.
     */
    var mIsUploadingVideo = false
    var mNewHeight = 0
    /**
     * Upload key of the current video's cover; it stays empty for picture posts and is cleared
     * when the video is deleted.
     */
    var mCurrentVideoCoverPath = ""

    /**
     * Sentinel for the add tile; list checks find it by identity, while convert and publish
     * recognise it by its drawable id.
     */
    private val mAddModel = UploadModel(R.mipmap.btn_addpic)

    override fun getContentId() = R.layout.activity_publish_trend

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(
            this,
            Color.WHITE
        )
        initTitle()

        initAdapter()
        // Cell size for three columns after 24dp of spacing, e.g. a 1080px-wide screen at density
        // 3 gives (1080 - 72) / 3 = 336.
        mNewHeight = (resources.displayMetrics.widthPixels - SizeUtils.dp2px(24f)) / 3
        // The list starts with only the add tile, so the grid shows a single add button.
        mPicList.add(mAddModel)
        this.mAdapter.notifyDataSetChanged()

        this.layout_topic.setOnLoginClickDelay {
            this.startActivityForResult(
                Intent(
                    this,
                    SearchTopicActivity::class.java
                ), REQUEST_TOPIC
            )
        }

        this.layout_at.setOnLoginClickDelay {
            this.startActivityForResult(
                Intent(
                    this,
                    SearchAtActivity::class.java
                ), REQUEST_AT
            )
        }

        // handleTrendContent rewrites the text, which fires onTextChanged again; while flag is
        // false the nested call does nothing, and the saved selection is restored so the cursor
        // does not jump.
        var flag = true
        this.et_content.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (flag) {
                    synchronized(this) {
                        flag = false
                        var selection = this@PublishTrendActivity.et_content.selectionStart
                        UiHelper.handleTrendContent(this@PublishTrendActivity.et_content, s.toString(), needGoto = false)
                        this@PublishTrendActivity.et_content.setSelection(selection)
                        flag = true
                    }
                }
            }
        })

        // Requested up front so that later uploads can start at once; the callback ignores the
        // result.
        QiniuOssManager.loadToken { }
    }

    private fun initTitle() {
        tv_title_right.setVisible(true)
        tv_title_right.text = getString(R.string.publish)
        tv_title_right.setOnLoginClickDelay {
            publish()
        }
    }

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<UploadModel, BaseViewHolder>(
            R.layout.item_add_pic,
            mPicList

        ) {
            override fun convert(holder: BaseViewHolder, item: UploadModel) {
                (holder.getView(R.id.iv_pic) as ImageView).load(
                    item.local,
                    corner = SizeUtils.dp2px(6f)
                )
                // The play icon shows only on videos and the delete icon shows on every tile
                // except the add tile.
                holder.setGone(R.id.iv_play, !item.isVideo)
                holder.setGone(R.id.iv_delete, item.local == R.mipmap.btn_addpic)
            }
        }.apply {
            addChildClickViewIds(R.id.iv_delete, R.id.iv_pic, R.id.iv_play)
            setOnItemChildClickListener { adapter, view, position ->
                val element = adapter.getItem(position) as UploadModel
                when (view.id) {
                    R.id.iv_pic -> {
                        // Taps on uploaded thumbnails do nothing; only the add tile opens the
                        // picker, and only while no upload is running.
                        if (mPicList[position] == mAddModel) {
                            //最后一个是添加按钮
                            if (mIsUploadingVideo) {
                                toast(R.string.video_uploading)
                            } else if (mIsUploadingPic) {
                                toast(R.string.pic_uploading)
                            } else {
                                openSelectImgDialog()
                            }
                        }
                    }
                    R.id.iv_play -> {
                        if (element.isVideo) {
                            Intent().apply {
                                action = Intent.ACTION_VIEW
                                // local holds a file Uri made by uploadVideo; it is turned into a
                                // content Uri with a read grant so an external player can open it,
                                // and a missing player is caught.
                                val uri = FileProvider.getUriForFile(
                                    this@PublishTrendActivity,
                                    "com.galdero.tryq.provider",
                                    (element.local as Uri).toFile()
                                )
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                setDataAndType(uri, "video/*")
                                try {
                                    startActivity(this)
                                } catch (e: Exception) {
                                    toast("播放失败")
                                }
                            }
                        }
                    }
                    R.id.iv_delete -> {
                        mPicList.remove(adapter.getItem(position) as UploadModel)
                        if (element.isVideo) mCurrentVideoCoverPath = ""
                        // Restores the add tile when room appears, e.g. nine pictures with no
                        // tile, minus one, leaves eight with the tile appended at the end;
                        // deleting the video empties the list and brings the tile back too.
                        if (mPicList.size < MAX_SELECT_COUNT && !mPicList.contains(mAddModel)) {
                            mPicList.add(mAddModel)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        (this.rv).adapter = mAdapter
    }

    override fun initData() {
        // A topic passed in pre-fills the text as #topic#.
        val topic = this.intent.getStringExtra("topic_name") ?: ""
        if (topic.isNotEmpty()) {
            this.et_content.setText("#" + topic + "#")

        }
    }


    /**
     * Remaining free slots, e.g. the tile plus three pictures gives size 4, so 9 - 4 + 1 = 6; nine
     * pictures and no tile gives 0.
     */
    internal fun getSelctCount() =
        //列表中的添加按钮不占可选数量
        if (mPicList.contains(mAddModel)) {
            MAX_SELECT_COUNT - mPicList.size + 1
        } else {
            MAX_SELECT_COUNT - mPicList.size
        }

    private fun openSelectImgDialog() {
        // RxPermissions emits true only when every listed permission is granted; otherwise nothing
        // happens.
        RxPermissions(this)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { hasPermission ->
                if (hasPermission) {
                    val list = arrayListOf<String>("相册")
                    // Video is offered only when nothing has been uploaded yet, so a video can
                    // never be mixed with pictures; index 0 is album and index 1 is video.
                    if (getSelctCount() == MAX_SELECT_COUNT) list.add("视频")
                    DialogUtil.showBottomChooseItemDialog(this, list) { selectItem ->
                        when (selectItem) {
                            // The picker's limit is the number of slots still free.
                            0 -> PicSelHelper.selPicByGallery(
                                this,
                                null,
                                REQUEST_ALBUM,
                                true,
                                getSelctCount()
                            )
                            1 -> PicSelHelper.selVideo(this, null, 1, REQUEST_VIDEO)
                        }

                    }
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_AT -> {
                    // Inserts the returned name as a mention followed by a space at the cursor.
                    handleContent("@" + data.getStringExtra("params") + " ")
                }
                REQUEST_TOPIC -> {
                    handleContent(data.getStringExtra("params") ?: "")
                }
                REQUEST_CARAME, REQUEST_ALBUM -> {
                    // Each selected picture is uploaded on its own; entries whose path resolves to
                    // empty are skipped.
                    PictureSelector.obtainMultipleResult(data).forEach {
                        var picPath = OtherUtil.getPath(it)
                        if (picPath.isEmpty()) return@forEach
                        uploadPic(picPath)
                    }
                }

                REQUEST_VIDEO -> {
                    // Only the first selected item is used for video.
                    PictureSelector.obtainMultipleResult(data)[0].apply {
                        uploadVideo(OtherUtil.getPath(this))
                    }
                }
            }
        }
    }

    /**
     * Inserts str at the cursor, trims the text to 500 characters and places the cursor after the
     * insertion, clamped to 500; e.g. "abc" with the cursor at 1 plus "#x#" gives "a#x#bc" with
     * the cursor at 4.
     */
    private fun handleContent(str: String) {
        var content = this.et_content.text.toString()
        var newContent = StringBuilder()
        var cursor = et_content.selectionStart
        if (content.isEmpty()) {
            newContent.append(str)
        } else {
            newContent.append(content.substring(0, cursor))
            newContent.append(str)
            newContent.append(content.substring(cursor))
        }
        if (newContent.length > 500) {
            this.et_content.setText(newContent.toString().substring(0, 500))
        } else {
            this.et_content.setText(newContent.toString())
        }
        cursor += str.length
        this.et_content.setSelection(if (cursor <= 500) cursor else 500)

    }

    private fun uploadPic(path: String) {
        // Counted before the upload starts so that mIsUploadingPic blocks the picker at once.
        mPendingPicCount++

        QiniuOssManager.upload(path, object : SimpleOnFileUploadListener() {
            override fun onSuccess(key: String) {
                // An empty key adds nothing, but the counter is still released.
                if (key.isNotEmpty()) {
                    var localPathToUri = Uri.fromFile(File(path))
                    addPic(UploadModel(localPathToUri, key))
                }
                mPendingPicCount--
            }

            override fun onError() {
                toast(R.string.upload_fail)
                mPendingPicCount--
            }
        })
    }

    private fun uploadVideo(path: String) {
        // Shown at 1 before the first progress callback; onProgress then rescales max to the file
        // size.
        this.pb.visibility = View.VISIBLE
        this.pb.progress = 1
        QiniuOssManager.upload(path, object : SimpleOnFileUploadListener() {
            override fun onProgress(currentSize: Long, totalSize: Long) {
                this@PublishTrendActivity.pb.max = totalSize.toInt()
                this@PublishTrendActivity.pb.progress = currentSize.toInt()
                mIsUploadingVideo = true
            }

            override fun onSuccess(key: String) {
                this@PublishTrendActivity.pb.visibility = View.GONE
                mIsUploadingVideo = false
                if (key.isNotEmpty()) {
                    var localPathToUri = Uri.fromFile(File(path))
                    // Flagged as video, so addPic removes the add tile and the play icon is shown.
                    val uploadModel = UploadModel(localPathToUri, key, true)
                    addPic(uploadModel)

                    // Starts the cover upload for this same model, so its identity can be checked
                    // when the cover key arrives.
                    uploadFengmian(uploadModel)
                }
            }

            override fun onError() {
                this@PublishTrendActivity.pb.visibility = View.GONE
                mIsUploadingVideo = false
                toast(R.string.video_upload_fail)
            }
        })
    }

    /**
     * Runs on a worker thread because Glide's submit().get() blocks; Glide decodes a still bitmap
     * from the video Uri, which is saved as a timestamped JPEG under IMG_SAVE_PATH and uploaded. A
     * load failure ends the thread silently.
     */
    private fun uploadFengmian(uploadModel: UploadModel) {
        thread {
            var bitmap = try { Glide.with(this).asBitmap().load(uploadModel.local).submit().get() } catch (e: Exception) { return@thread }
            var path = "${Constants.IMG_SAVE_PATH}/" + System.currentTimeMillis() + ".jpeg"
            ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)
            QiniuOssManager.upload(path, object : SimpleOnFileUploadListener() {
                override fun onSuccess(key: String) {
                    // The key is kept only if the video is still listed, so a video deleted during
                    // the cover upload leaves no stale cover key.
                    if (key.isNotEmpty() && mPicList.contains(uploadModel)) {
                        mCurrentVideoCoverPath = key
                    }
                }

                override fun onError() {
                }
            })
        }
    }

    private fun addPic(model: UploadModel) {
        // New entries go to the front, keeping the add tile last.
        mPicList.add(0, model)
        // The tile goes once the list exceeds nine or a video is added, e.g. eight pictures plus
        // the tile is 9, one more makes 10, and the tile is removed, leaving nine pictures.
        if (mPicList.size > MAX_SELECT_COUNT || model.isVideo)
            mPicList.remove(mAddModel)
        mAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // Leaves without a prompt only when the text is empty and nothing is uploaded, since the
        // count reaches MAX_SELECT_COUNT only when the tile is alone.
        if (this.et_content.text.toString().isEmpty() && getSelctCount() >= MAX_SELECT_COUNT) {
            finish()
        } else {
            showExitDialog()
        }
    }

    private fun showExitDialog() {
        DialogUtil.showDoubleTitleContentDialog(
            this,
            getString(R.string.notice),
            getString(R.string.sure_exit_this_edit),
            getString(R.string.cancel),
            getString(R.string.confirm)
        ) { isOk ->
            if (isOk) {
                finish()
            }
        }
    }

    private fun publish() {
        var content = this.et_content.text.toString()
        if (content.isEmpty()) {
            // Empty text is rejected with the field's hint as the message.
            toast(this.et_content.hint)
            return
        }
        if (SensitiveWordUtil.contains(content)) {
            toast(getString(R.string.content_contain_sensitive_word))
            return
        }

        val urlList = mutableListOf<String?>()

        // "0" remains when no media is attached; otherwise type follows the last media entry, "1"
        // for pictures and "2" for video.
        var type = "0"

        mPicList.forEach {
            if (it.local != R.mipmap.btn_addpic) {
                type = if (it.isVideo) "2" /*2视频*/ else "1" /*1图片*/
                urlList.add(it.key)
            }
        }

        // The keys are sent as a JSON array string, e.g. ["k1","k2"], or [] when there is no
        // media.
        val urls = Gson().toJson(urlList)
        val publishTrendParams = hashMapOf<String, Any>()
        publishTrendParams["resourceType"] = type
        publishTrendParams["resourceUrl"] = urls
        publishTrendParams["coverImg"] = mCurrentVideoCoverPath
        publishTrendParams["content"] = content

        DialogUtil.showDoubleTitleContentDialog(
            this,
            this.getString(R.string.notice),
            this.getString(R.string.sure_send_this_trend),
            this.getString(R.string.cancel),
            this.getString(R.string.confirm)
        ) { isConfirm ->
            if (isConfirm) {
                // The request is bound to this activity's lifecycle; the screen closes only when
                // the server reports success, and any other outcome just shows the message.
                NetClient.api.publishTrend(publishTrendParams)
                    .compose(NetworkScheduler.compose<RestResult<Any>>())
                    .bindToLifecycle(this)
                    .subscribe(object : NetResponse<RestResult<Any>>(this) {
                        override fun success(data: RestResult<Any>) {
                            if (data.isSuccess) {
                                toast(data.message)
                                finish()
                            } else {
                                toast(data.message)
                            }
                        }

                        override fun failure(statusCode: Int, errorModel: ErrorModel) {
                            toast(errorModel.message)
                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        // Clears the picture selector's cache files and cancels running uploads before the base
        // teardown.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage())
        PictureFileUtils.deleteAllCacheDirFile(this)
        QiniuOssManager.cancelTask()
        super.onDestroy()
    }
}
