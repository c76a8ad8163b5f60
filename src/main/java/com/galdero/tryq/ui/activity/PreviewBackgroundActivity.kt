/*
 * Shows a picked local image or video full screen as a background preview and, on confirm, uploads
 * it and saves it as the backdrop. onCreate reads the LocalMedia from the "params" extra. load
 * resolves its path and, by MIME type, shows it in the image view or a looping ExoPlayer, which
 * the lifecycle callbacks pause, resume and release. Confirm sends the path that load stored in
 * mPath to UploadHelper, then passes the returned key and the same type code to updateAnchorInfo;
 * a successful reply shows a toast and closes the screen.
 */
package com.galdero.tryq.ui.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.luck.picture.lib.entity.LocalMedia
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.helper.UploadHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.LoadingDialog
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.other.load
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast

class PreviewBackgroundActivity : BaseActivity() {
    /**
     * Created only in playVideo, so it stays null for images and the pause, resume and destroy
     * calls then do nothing.
     */
    private var mPlayer: SimpleExoPlayer? = null
    var mData: LocalMedia? = null
    private var mPath = ""

    override fun statusBarTextBlack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_background)
        // A transparent status bar lets the preview draw under it, and the top bar is pushed down
        // by the status bar height so its buttons stay clear of it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<FrameLayout>(R.id.fl_top))
        initView()
        initData()
    }

    private fun initView() {
        initClicks()
    }

    private fun initClicks() {
        findViewById<TextView>(R.id.layout_cancel).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.layout_confirm).setOnClickListener {
            confirm()
        }
    }

    private fun initData() {
        // If the extra is missing, mData stays null and load is skipped, leaving the views as the
        // layout inflated them.
        mData = intent.getParcelableExtra("params")
        mData?.let {
            load()
        }
    }

    /**
     * Called only when mData is non-null, because backdropType dereferences it with !!. A type of
     * -1 matches neither branch, so both views keep their layout visibility and nothing plays.
     */
    fun load() {
        mPath = OtherUtil.getPath(mData)
        // backdropType reads mimeType on each call; for "video/mp4" the image check fails and the
        // second call returns 1, so the player branch runs.
        if (backdropType() == 0) {
            findViewById<PlayerView>(R.id.pv).setVisible(false)
            findViewById<ImageView>(R.id.iv_bg).setVisible(true)
            findViewById<ImageView>(R.id.iv_bg).load(mPath, R.mipmap.bg_match)
        } else if (backdropType() == 1) {
            findViewById<PlayerView>(R.id.pv).setVisible(true)
            findViewById<ImageView>(R.id.iv_bg).setVisible(false)
            playVideo(mPath)
        }
    }

    private fun playVideo(path: String) {
        //init
        mPlayer = SimpleExoPlayer.Builder(this).build()
        // The PlayerView renders frames only from the player attached to it, so it is attached
        // before the media is set and prepared.
        findViewById<PlayerView>(R.id.pv).player = mPlayer
        val uri = Uri.parse(path)
        mPlayer?.setMediaItem(MediaItem.fromUri(uri))
        //prepare
        mPlayer?.prepare()
        //循环播放
        mPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        //进入时自动播放
        mPlayer?.playWhenReady = true
    }

    /**
     * Paired with onResume so the looping video stops while the screen is hidden and restarts on
     * return; onResume also runs right after onCreate, when playWhenReady is already true.
     */
    override fun onPause() {
        //暂停播放
        mPlayer?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        //继续播放
        mPlayer?.playWhenReady = true
        super.onResume()
    }

    /**
     * 0：图片；1：视频；-1：不支持的格式
     */
    private fun backdropType(): Int {
        if (mData!!.mimeType.contains("image/")) {
            return 0
        }
        if (mData!!.mimeType.contains("video/")) {
            return 1
        }
        return -1
    }

    private fun confirm() {
        // The dialog is cancelled in the upload callback whether or not the upload succeeds, so a
        // failed upload just closes it without a message.
        LoadingDialog.show(this)
        //先上传文件
        UploadHelper.upload(mPath) { isSuc, result ->
            if (isSuc) {
                // On success the callback's result is used as the backdrop key sent to the server.
                setBackground(result!!)
            }
            LoadingDialog.cancel()
        }
    }

    private fun setBackground(key: String) {
        val map = HashMap<String, Any>()
        map["backdrop"] = key
        // Sends the same 0/1/-1 code that backdropType returns, so any other type goes out as -1.
        map["backdropType"] = backdropType()
        val observable = NetClient.api.updateAnchorInfo(map).compose(NetworkScheduler.compose())
        // bindToLifecycle lets RxLifecycle dispose the request at the matching lifecycle event; a
        // reply with isSuccess false shows its message but keeps the screen open.
        observable.bindToLifecycle(this).subscribe(object : NetResponse<RestResult<Any>>() {
            override fun success(data: RestResult<Any>) {
                if (data.isSuccess) {
                    toast(getString(R.string.set_suc))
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

    /**
     * Releasing the player frees its playback resources; mPlayer is still null here if no video
     * was shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPlayer?.release()
    }
}
