/*
 * Shows one anchor's profile page. It reads ids from the launch intent and loads the detail from
 * the network, using the user id when one is given and otherwise the anchor id plus name. It then
 * binds the result into the views and shows the backdrop as either an image or a looping ExoPlayer
 * video. An upward swipe or a tap on the detail area opens AnchorInfoDialogFragment, and the video
 * is paused while that dialog is up. Follow counts change only through EventBus "focus_user"
 * events, so registration in onCreate and unregistration in onDestroy must stay paired.
 */
package com.galdero.tryq.ui.activity

import android.animation.ObjectAnimator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.TagAdapter
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.helper.AnchorHelper
import com.galdero.tryq.helper.GroupHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.handlePicHttp
import com.galdero.tryq.other.load
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.showBigNum
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.fragment.AnchorInfoDialogFragment

import kotlinx.android.synthetic.main.activity_anchor_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AnchorDetailActivity : BaseActivity() {
    /**
     * Filled from intent extras in initView. A non-empty mUserId selects the user-id endpoint;
     * otherwise mAnchorId and mName are sent together.
     */
    private var mAnchorId = ""
    private var mUserId = ""
    private var mName = ""


    /**
     * Built only when the backdrop is a video, so it stays null for image backdrops and every
     * player call uses a safe call.
     */
    private var mPlayer: SimpleExoPlayer? = null

    private var mIsShoingDetailDialog = false
    /**
     * Created the first time the dialog is opened after the detail has loaded, then reused, so the
     * chat listener is attached only once.
     */
    private var mDetailDialog: AnchorInfoDialogFragment? = null
    /**
     * Null until loadAnchorInfo succeeds; follow, chat and dialog actions all do nothing while it
     * is null.
     */
    private var mAnchorDetail: AnchorDetailModel? = null
    private var mGestureDetector: GestureDetector? = null
    /**
     * Overwritten on every ACTION_DOWN by onDown; onScroll measures the vertical travel from this
     * point.
     */
    var mDownY: Float = 0f//滑动的起始点y坐标

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_detail)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(layout_title)
        EventBus.getDefault().register(this)
        // initView must run first because it copies the intent ids that loadAnchorInfo sends.
        initView()
        initData()
    }

    private fun initView() {
        mAnchorId = intent.getStringExtra("anchor_id") ?: ""
        mUserId = intent.getStringExtra("user_id") ?: ""
        mName = intent.getStringExtra("name") ?: ""
        initClicks()
        initListener()
        Handler().postDelayed({
            arrowSlidAnim()
        }, 500)
    }

    private fun showBtn() {
        setVisible(layout_chat, true)
    }

    /**
     * Moves the arrow up 4dp and back over one second; repeatCount 2 gives three runs in total,
     * about three seconds of hinting.
     */
    private fun arrowSlidAnim() {
        val animator = ObjectAnimator.ofFloat(
            iv_arrow_pullup,
            "translationY",
            0f,
            -SizeUtils.dp2px(4f).toFloat(),
            0f
        )
        animator.duration = 1000
        animator.repeatCount = 2
        animator.start()
    }

    private fun initClicks() {
        layout_back.setOnClickListener {
            finish()
        }

        tv_follow.setOnClickDelay {
            follow()
        }

        layout_detail.setOnClickDelay {
            showDetailDialog()
        }

        layout_chat.setOnLoginClickDelay {
            startChat()
        }
    }

    /**
     * The chatter role gets a toast instead of a chat. Otherwise GroupHelper checks for an
     * existing group between the current user and the anchor's userId, and its callback opens the
     * chat screen with the returned extModel.
     */
    private fun startChat() {
        mAnchorDetail?.let {
            if (App.mCurrentUser?.roleNo == Constants.ROLE_TYPE.CHATTER) {
                toast(getString(R.string.chatter_function_error))
                return
            }
            GroupHelper.checkExistGroup(
                this,
                App.mCurrentUser?.id.toString(),
                it.userId.toString()
            ) { _, extModel ->
                ActivityBuilder.startNewChatActivity(
                    this,
                    it.userId.toString(),
                    extModel
                )
            }
        }
    }

    private fun initListener() {
        mGestureDetector = GestureDetector(this, mOnGestureListener)
    }

    /**
     * Every touch reaches the gesture detector before the views. It returns true only when
     * onScroll reports a long upward swipe, and then the event is consumed and children never see
     * it.
     */
    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (mGestureDetector?.onTouchEvent(ev) == true) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun follow() {
        mAnchorDetail?.apply {
            // The callback's arguments are ignored; the follow label and count are refreshed when
            // the matching "focus_user" event reaches onEvent.
            AnchorHelper.followOrCancelAnchor(id.toString()) { _, _ ->
            }
        }
    }

    /**
     * Changes the local count by one rather than reloading. For example, 10 fans followed with
     * isFollow true shows 11 and the followed label.
     */
    private fun refreshFollowData(isFollow: Boolean) {
        if (isFollow) {
            mAnchorDetail!!.beFollowNum++
            mAnchorDetail!!.isFollow = isFollow
            refreshFollow()
        } else if (!isFollow) {
            mAnchorDetail!!.beFollowNum--
            mAnchorDetail!!.isFollow = isFollow
            refreshFollow()
        }
    }

    private fun initData() {
        loadAnchorInfo()
    }

    private fun loadAnchorInfo() {
        // Only one of the two requests is made, depending on which extra the caller supplied.
        val stringObservable = if (mUserId.isNotEmpty()) {
            NetClient.api.getAnchorDetailByUserId(mUserId)
        } else {
            NetClient.api.getAnchorDetail(mAnchorId, mName)
        }

        // bindToLifecycle ends the subscription with the activity's lifecycle, so late responses
        // do not update destroyed views.
        stringObservable.compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object :
                NetResponse<RestResult<AnchorDetailModel>>() {
                override fun success(data: RestResult<AnchorDetailModel>) {
                    // The panel appears only for a successful result with data. Otherwise it is
                    // hidden and the server message is toasted.
                    if (data.isSuccess && data.data != null) {
                        setVisible(layout_pannel, true)
                        bindData(data.data!!)
                    } else {
                        toast(data.message)
                        setVisible(layout_pannel, false)
                    }
                }

                override fun failure(
                    statusCode: Int,
                    errorModel: ErrorModel
                ) {
                    toast(errorModel.message)
                    setVisible(layout_pannel, false)
                }
            })
    }

    private fun bindData(data: AnchorDetailModel) {
        mAnchorDetail = data
        // The chat button shows only when a user is logged in and their anchorId differs from this
        // anchor's id. With no current user, let yields null, the comparison is not true, and the
        // button stays hidden.
        if (App.mCurrentUser?.let { data.id != it.anchorId } == true) {
            //本人不用显示发起聊天按钮
            showBtn()
        }
        showPicOrVideo(data)
        loadAvatar(iv_avatar, data.avatar)
        // Sex 0 maps to the male icon and 1 to the female icon. Any other value passes resource 0,
        // which leaves the view without an image.
        iv_sex.setImageResource(
            when (data.sex) {
                0 -> {
                    R.mipmap.ic_anchorinfo_male
                }
                1 -> {
                    R.mipmap.ic_anchorinfo_female
                }
                else -> {
                    0
                }
            }
        )
        tv_username.text = data.nickName
        val adapter = TagAdapter(data.tags)
        rv_tags.adapter = adapter
        tv_location.text = data.city?.shortName ?: ""
        tv_id.text = getString(R.string.id_s, data.userId.toString())
        refreshFollow()
    }

    private fun showPicOrVideo(data: AnchorDetailModel) {
        // Type 0 shows the image and type 1 plays the video. Any other type leaves both views as
        // they are.
        when (data.backdropType) {
            0 -> {
                //图片
                setVisible(pv, false)
                setVisible(iv_bg, true)
                iv_bg.load(data.backdrop, R.mipmap.bg_match)
            }
            1 -> {
                //视频
                setVisible(pv, true)
                setVisible(iv_bg, false)
                playVideo(data.backdrop)
            }
            else -> {
            }
        }
    }

    private fun playVideo(backdrop: String) {
        // The player is bound to pv, loops the item indefinitely through REPEAT_MODE_ALL, and
        // starts as soon as it is prepared because playWhenReady is true.
        mPlayer = SimpleExoPlayer.Builder(this).build()
        pv.player = mPlayer

        // The backdrop string is passed through handlePicHttp before parsing into a Uri.
        val uri = Uri.parse(backdrop.handlePicHttp().toString())
        val mediaItem = MediaItem.fromUri(uri)
        mPlayer?.setMediaItem(mediaItem)
        mPlayer?.prepare()
        mPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        mPlayer?.playWhenReady = true
    }

    private fun refreshFollow() {
        mAnchorDetail?.apply {
            tv_fans_num.text = showBigNum(beFollowNum)
            tv_follow.text =
                if (isFollow) getString(R.string.already_follow) else getString(R.string.follow)
        }
    }

    /**
     * Only onDown and onScroll affect behaviour; the other callbacks return false or only log.
     */
    private val mOnGestureListener = object : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent?): Boolean {
            e?.let {
                mDownY = e.y // 记录ACTION_DOWN的时候的触点y坐标
            }
            // Returning false here does not stop tracking, because dispatchTouchEvent feeds every
            // event to the detector anyway.
            return false
        }

        override fun onShowPress(e: MotionEvent?) {
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            println("onFling:-----touch---->${e1?.x}---${e1?.y}---${e2?.x}---${e2?.y}---distance--->X:${velocityX}--Y:${velocityY}")
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            println("onScroll:-----touch---->${e1?.x}---${e1?.y}---${e2?.x}---${e2?.y}---distance--->X:${distanceX}--Y:${distanceY}")
            e2?.y?.let {
                // 上滑超过200像素时弹出详情
                val distance = it - mDownY
                println("distance--------->${distance}")
                if (distance < -200) {
                    showDetailDialog()
                    return true
                }
            }
            return false
        }

        override fun onLongPress(e: MotionEvent?) {
        }

    }

    private fun showDetailDialog() {
        mIsShoingDetailDialog = true
        synchronized(this@AnchorDetailActivity) {
            if (mIsShoingDetailDialog) {
                if (mAnchorDetail == null) {
                    return
                }
                if (mDetailDialog == null) {
                    mDetailDialog = AnchorInfoDialogFragment.newInstance(mAnchorDetail!!)
                    mDetailDialog!!.setOnChatClickListener { startChat() }
                }
                // Repeated triggers from a continuing swipe or a quick second tap end here once
                // the dialog is visible.
                if (mDetailDialog!!.isVisible) {
                    return
                }
                // Showing only when the fragment is neither added nor being removed stops it being
                // added twice. The video is paused while the dialog is open, and the dismiss
                // listener resumes it.
                if (!mDetailDialog!!.isAdded && !mDetailDialog!!.isVisible && !mDetailDialog!!.isRemoving) {
                    mDetailDialog!!.show(supportFragmentManager, null)
                    mDetailDialog!!.setOnDismissListener {
                        mPlayer?.playWhenReady = true
                    }
                    mPlayer?.playWhenReady = false
                }

                mIsShoingDetailDialog = false
            }
        }
    }

    override fun onPause() {
        // Playback stops whenever the screen leaves the foreground; onResume decides whether to
        // restart it.
        mPlayer?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        // Playback stays paused when returning with the detail dialog still visible; its dismiss
        // listener resumes playback later.
        if (mDetailDialog == null || !mDetailDialog!!.isVisible) {
            mPlayer?.playWhenReady = true
        }
        super.onResume()
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Only "focus_user" events whose data equals this anchor's id are handled; status true
        // means followed and false means unfollowed.
        if (event.type == "focus_user") {
            event.data?.let {
                if (it == mAnchorDetail?.id.toString()) {
                    refreshFollowData(event.status)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources after the activity is destroyed; on image backdrops
        // mPlayer is null and nothing happens.
        stopVideo()
        EventBus.getDefault().unregister(this)
    }

    private fun stopVideo() {
        mPlayer?.playWhenReady = false
        mPlayer?.release()
    }

    override fun statusBarTextBlack(): Boolean {
        return false
    }
}
