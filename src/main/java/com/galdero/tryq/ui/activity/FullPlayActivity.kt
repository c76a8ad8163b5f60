/*
 * Plays a video full screen from the URL in the "params" extra, starting at the millisecond offset
 * in the "position" extra and looping forever. A player is built only when the URL is non-empty.
 * Once the player is ready, the progress bar's max is set to the video's duration. After that, a
 * 50 ms timer copies the playback position to the progress bar while the video is playing. Tapping
 * the video surface pauses it and shows a play overlay, and tapping the overlay resumes playback.
 * The activity's resume and pause also play and pause the video, and the player is released when
 * the activity is destroyed.
 */
package com.galdero.tryq.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar

import com.blankj.utilcode.util.BarUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.other.handlePicHttp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

//全屏播放
class FullPlayActivity : BaseActivity() {
    private var mPlayer: SimpleExoPlayer? = null
    /**
     * This is assigned only in initPlayer. It is disposed through bindUntilEvent when the activity
     * is destroyed.
     */
    private lateinit var mGetPositionInterval: Disposable
    private var mPosition = 0L
    /**
     * If this is empty, no player is created, and play and pause only toggle the overlay.
     */
    var mVideoUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_play)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<PlayerView>(R.id.pv).videoSurfaceView?.setOnClickListener {
            pause()
        }
        findViewById<ImageView>(R.id.layout_play)?.setOnClickListener { play() }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun initData() {
        mVideoUrl = intent.getStringExtra("params") ?: ""
        mPosition = intent.getLongExtra("position",0L)
        if (mVideoUrl.isNotEmpty()) {
            initPlayer()
        }
    }

    private fun initPlayer() {
        mPlayer = SimpleExoPlayer.Builder(this).build()


        // The timer is observed on the main thread because each tick writes to a view. It starts
        // at once and then ticks every 50 ms.
        mGetPositionInterval = Observable.interval(0, 50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribe {
                mPlayer?.apply {
                    if (isPlaying) {
                        // The position is in milliseconds, the same unit as the max set from the
                        // duration, so the bar fills in proportion.
                        findViewById<ProgressBar>(R.id.pb).progress = this.currentPosition.toInt()
                    }
                }
            }
        mPlayer?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                // The max is set only once the player reports it is ready. Until then, the loading
                // spinner stays visible.
                if (playbackState == Player.STATE_READY) {
                    findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.pb).max = (mPlayer?.duration?.toInt() ?: 0)
                }
            }
        })
        findViewById<PlayerView>(R.id.pv).player = mPlayer

        // The URL goes through handlePicHttp before it is parsed into a media item.
        mPlayer?.setMediaItem(MediaItem.fromUri(Uri.parse(mVideoUrl.handlePicHttp().toString())))
        mPlayer?.prepare()
        mPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        // This resumes from the passed offset. The offset is 0 when the extra is missing.
        mPlayer?.seekTo(mPosition)
        play()
    }


    /**
     * playWhenReady is set again on every resume, so a video paused by onPause starts again when
     * the user returns.
     */
    override fun onResume() {
        super.onResume()
        play()
    }

    private fun play() {
        findViewById<ImageView>(R.id.layout_play).visibility = View.GONE
        mPlayer?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    private fun pause() {
        mPlayer?.playWhenReady = false
        findViewById<ImageView>(R.id.layout_play).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy.
        mPlayer?.release()
        super.onDestroy()
    }

    override fun statusBarTextBlack(): Boolean {
        return false
    }


}
