/*
 * Shows one video chosen by the "id" intent extra. onCreate requests its detail, and on success
 * builds an ExoPlayer for the resource URL and fills in the like and share counts. Playback
 * follows the lifecycle: onResume and onPause call play and pause, which also hide or show the
 * play overlay. A 50 ms interval copies the player position into a progress bar whose max is set
 * once the player is ready. Liking goes through ConstantsHelper.praiseNet, updates the cached
 * model and posts a like or unlike EventBus message.
 */
package com.galdero.tryq.ui.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.BarUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.helper.ConstantsHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.VideoDetailModel
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.handlePicHttp
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.showBigNum
import com.galdero.tryq.other.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class VideoDetailActivity : BaseActivity() {

    /**
     * Stays null until the detail loads, so play and pause before then only toggle the overlay.
     */
    private var mPlayer: SimpleExoPlayer? = null
    /**
     * Falls back to an empty string when the extra is absent, and is reused for both the detail
     * request and praise.
     */
    var mId = ""

    /**
     * Cached detail, null until a successful load; the refresh methods skip while null and praise
     * mutates it in place.
     */
    private var mVideoDetail: VideoDetailModel? = null

    override fun statusBarTextBlack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_detail)

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        initView()
        initData()
    }

    private fun initView() {
        // Tapping the video pauses it, and tapping the overlay shown by pause resumes it.
        findViewById<PlayerView>(R.id.pv).videoSurfaceView?.setOnClickListener {
            pause()
        }

        findViewById<ImageView>(R.id.layout_play)?.setOnClickListener {
            play()
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_like_num).setOnLoginClickDelay {
            praise()
        }
    }

    private fun initData() {
        mId = intent.getStringExtra("id") ?: ""

        loadData()
    }

    private fun loadData() {
        NetClient.api.getVideoDetail(mId).compose(NetworkScheduler.compose()).bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<VideoDetailModel>>(this) {
                override fun success(data: RestResult<VideoDetailModel>) {
                    // Both a success flag and non-null data are required; otherwise the server
                    // message is toasted and no player is ever created.
                    if (data.isSuccess && data.data != null) {
                        bindData(data.data!!)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    private fun bindData(data: VideoDetailModel) {
        mVideoDetail = data

        val resUrl = data.resourceUrl

        initPlayer(resUrl)
        refreshLikeNum()
        refreshShareNum()
    }

    private fun refreshShareNum() {
        if (mVideoDetail != null) {
            // Zero or negative counts show the plain share label; positive counts are formatted by
            // showBigNum.
            findViewById<TextView>(R.id.tv_share).text =
                if (mVideoDetail!!.shareNum <= 0) getString(R.string.share) else showBigNum(
                    mVideoDetail!!.shareNum
                )
        }
    }

    private fun refreshLikeNum() {
        if (mVideoDetail != null) {
            // isPraise picks the selected or the plain thumb icon.
            UiHelper.setTvDrawable(
                findViewById(R.id.tv_like_num),
                if (mVideoDetail?.isPraise == true) R.mipmap.ic_fabulous_sel else R.mipmap.ic_fabulous,
                48
            )
            // Same rule as the share count, e.g. likeNum 0 shows the praise label.
            findViewById<TextView>(R.id.tv_like_num).text =
                if (mVideoDetail!!.likeNum <= 0) getString(R.string.praise) else
                    showBigNum(mVideoDetail!!.likeNum)
        }
    }

    private var mGetPositionInterval: Disposable? = null

    private fun initPlayer(url: String) {
        mPlayer = SimpleExoPlayer.Builder(this).build()

        // Ticks from time zero every 50 ms and is disposed on DESTROY. The bar only moves while
        // playing, so a paused video keeps its position. Both the position and the max are in
        // milliseconds.
        mGetPositionInterval = Observable.interval(0, 50, TimeUnit.MILLISECONDS)
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (mPlayer?.isPlaying == true) {
                    findViewById<ProgressBar>(R.id.pb).progress =
                        mPlayer!!.currentPosition.toInt()
                }
            }

        mPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // READY hides the loading spinner and sizes the bar to the duration; it can fire
                // again after rebuffering and just sets the same max.
                if (state == com.google.android.exoplayer2.Player.STATE_READY) {
                    findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE

                    findViewById<ProgressBar>(R.id.pb).max =
                        mPlayer?.duration?.toInt() ?: 0
                }
            }
        })

        // 设置video的view
        findViewById<PlayerView>(R.id.pv).player = mPlayer

        // The URL is passed through handlePicHttp before parsing.
        val uri = Uri.parse(url.handlePicHttp().toString())

        val mediaItem = MediaItem.fromUri(uri)
        mPlayer?.setMediaItem(mediaItem)
        // The detail may arrive after onResume has already run, so the RESUMED check below starts
        // playback; if the activity is not yet resumed, the next onResume does it.
        mPlayer?.prepare()

        // 设置重复播放
        mPlayer?.repeatMode = Player.REPEAT_MODE_ALL

        // 播放
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) play()
    }

    override fun onResume() {
        super.onResume()
        play()
    }

    private fun play() {
        // The overlay is hidden even when there is no player yet.
        findViewById<ImageView>(R.id.layout_play).visibility = View.GONE
        mPlayer?.play()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    private fun pause() {
        mPlayer?.pause()
        findViewById<ImageView>(R.id.layout_play).visibility = View.VISIBLE
    }

    /**
     * 点赞启动逻辑
     *  1. 当前帖子没有点赞, 点赞成功了
     *  2. 当前帖子已经点赞了, 取消点赞了
     */
    fun praise() {
        // The callback gives a success flag and the resulting state. For example, with likeNum 5 a
        // successful like makes it 6 and posts like_video. isPraise is stored even when result is
        // false, and the count is redrawn either way.
        ConstantsHelper.praiseNet(0, mId) { result, isPraise ->
            if (result && isPraise) {
                mVideoDetail?.let { it.likeNum++ }

                EventBus.getDefault().post(MessageEvent("like_video", mId))
            } else if (result && !isPraise) {
                mVideoDetail?.let { it.likeNum-- }

                EventBus.getDefault().post(MessageEvent("unlike_video", mId))
            }

            mVideoDetail?.isPraise = isPraise

            refreshLikeNum()
        }
    }

    override fun onDestroy() {
        // The player is released before super; the position interval ends through its DESTROY
        // binding.
        mPlayer?.release()

        super.onDestroy()
    }

}
