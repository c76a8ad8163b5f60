/*
 * Shows one trend post in full: its text, author, like count and either a picture grid or an
 * auto-playing video, followed by a paged list of top-level comments and a bottom sheet for each
 * comment's replies. initData reads the trend id and optional comment ids from the intent and
 * requests the detail; bindData fills the header and calls srl.autoRefresh, which starts the first
 * comment page through the refresh listener set in initComment. Reply targets live in two shared
 * fields, mCurrentReplyModel for a top-level comment and mCurrentSecondReplyModel for a reply
 * inside the sheet. showReplyDialog, reply and addComment all read these fields, and the reply
 * dialog's dismiss clears them. Like changes arrive as EventBus events, registered in initView and
 * unregistered in onDestroy.
 */
package com.galdero.tryq.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.adapter.NinePicAdapter
import com.galdero.tryq.adapter.TrendCommentAdapter
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.TrendHandleHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.model.TrendCommentModel
import com.galdero.tryq.model.TrendModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.handlePicHttp
import com.galdero.tryq.other.load
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.utils.DateUtil
import com.galdero.tryq.utils.DialogUtil
import com.galdero.tryq.utils.SensitiveWordUtil

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_trend_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TrendDetailActivity : BaseTitleActivity() {
    internal lateinit var mCommentAdapter: TrendCommentAdapter
    /**
     * Adapter of the reply sheet that is currently open, or null once it is dismissed; addComment
     * inserts new replies into it.
     */
    internal var mCurrentInnerAdapter: TrendCommentAdapter? = null
    private var mPlayer: SimpleExoPlayer? = null
    private var mPlayerView: PlayerView? = null
    /**
     * Page number sent as current in loadComment; only onRefresh resets it to 1, and onLoadMore
     * sends it unchanged.
     */
    var mPage = 1
    private var mId = ""
    /**
     * Comment id from the intent; while mHasLoadComment is false, loadComment passes it as
     * excludeCommentId so that comment is left out of the list.
     */
    internal var mCommentId = ""
    /**
     * Reply id from the intent; it is used the same way for reply-sheet loads under
     * mHasLoadSecondComment, and it is fetched on its own when a sheet opens.
     */
    private var mSecondCommentId = ""
    /**
     * Top-level comment being answered; when this and mCurrentSecondReplyModel are both null, the
     * reply goes to the trend itself.
     */
    private var mCurrentReplyModel: TrendCommentModel? = null
    /**
     * Reply inside the sheet being answered; when set, it overrides mCurrentReplyModel both in the
     * hint and in the commentId sent.
     */
    private var mCurrentSecondReplyModel: TrendCommentModel? = null
    /**
     * Input of the most recently opened reply dialog; it is not cleared on dismiss, and
     * onActivityResult inserts the chosen @ name into it.
     */
    private var mCurrentReplyEt: EditText? = null
    /**
     * Null until bindData stores the loaded trend; showMorePop returns early while it is null.
     */
    internal var mTrendDetail: TrendModel? = null
    internal var mHasLoadComment = false
    internal var mHasLoadSecondComment = false
    private var mNeedRefreshDetail = false
    /**
     * Guard for loadInnerComment: it is set true just before a reply page is requested, so further
     * triggers send nothing until it is reset to false.
     */
    internal var isLoadingInner = false
    override fun getContentId(): Int {
        return R.layout.activity_trend_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        fl_comment_count.visibility = View.GONE
        layout_more.visibility = View.GONE
        iv_avatar.setOnClickDelay {
            mTrendDetail?.let {
                ActivityBuilder.startUserDetailActivity(this, it.userId.toString(),
                    it.anchorId.toString(), null, false)
            }
        }
        // Opens full-screen playback of the first resource URL, resuming from the inline player's
        // position, or from 0 when no player has been built.
        layout_quanping.setOnClickDelay {
            ActivityBuilder.starFullPlayActivity(this,
                OtherUtil.getSourceUrls(mTrendDetail!!.resourceUrl)[0],
                mPlayer?.currentPosition ?: 0L)
        }
        // initComment creates the lateinit mCommentAdapter, so it has to run before any comment
        // data can arrive.
        initComment()
        initTitle()
    }

    private fun initTitle() {
        iv_title_right.setImageResource(R.mipmap.ic_trend_more)
        iv_title_right.visibility = View.VISIBLE
        iv_title_right.setOnLoginClickDelay {
            showMorePop()
        }
    }

    private fun initComment() {
        initCommentAdapter()
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadComment()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadComment()
            }
        })
        // Clearing mCurrentReplyModel first makes the dialog reply to the trend rather than to a
        // comment left over from an earlier selection.
        tv_reply.setOnClickListener {
            if (UserHelper.checkLogin(this)) {
                mCurrentReplyModel = null
                showReplyDialog()
            }
        }
    }

    override fun initData() {
        // Missing extras become empty strings, which sends an empty excludeCommentId and skips the
        // single-reply fetch in showCommentDialog.
        mId = intent.getStringExtra("id") ?: ""
        mCommentId = intent.getStringExtra("commentId") ?: ""
        mSecondCommentId = intent.getStringExtra("secondCommentId") ?: ""
        loadDetail()
    }

    private fun loadDetail() {
        NetClient.api.getTrendDetail(mId)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(TrendDetailResponse(this))
    }

    internal fun bindData(data: TrendModel) {
        mTrendDetail = data
        // A high line cap so the full text shows on this screen.
        tv_content.maxLines = 99
        UiHelper.handleTrendContent(tv_content, data.content + "")
        iv_avatar.loadAvatar(data.avatar)
        tv_name.text = data.nickName
        iv_top.setVisible(data.top)
        tv_time.text = DateUtil.getSimpleTime(DateUtil.format(data.createTime, "yyyy-MM-dd HH:mm:ss"))
        TrendHandleHelper.setPraiseStatus(tv_praise_count, data.praise, data.likeNum)
        tv_praise_count.setOnClickDelay {
            TrendHandleHelper.praise(this, data)
        }
        // Zero comments shows the generic comment label instead of 0; tv_comment_num always gets
        // the raw number.
        tv_comment_count.text = if (data.commentNum > 0) data.commentNum.toString() else getString(R.string.comment)
        tv_comment_num.text = data.commentNum.toString()
        // resourceType picks the media block: 2 is video, 1 is a picture grid and 0 is text only;
        // any other value leaves both views as the layout set them.
        if (data.resourceType == 2) {
            fl_video.visibility = View.VISIBLE
            layout_quanping.visibility = View.VISIBLE
            rv_pic.visibility = View.GONE
            iv_cover.load(data.coverImg)
            // resourceUrl is parsed as a JSON array of strings, and only its first entry is
            // played.
            initPlayer(JSON.parseArray(data.resourceUrl!!, String::class.java)[0])
        } else if (data.resourceType == 1) {
            fl_video.visibility = View.GONE
            rv_pic.visibility = View.VISIBLE
            // Three columns, so for example seven pictures fill three rows.
            rv_pic.layoutManager = GridLayoutManager(this, 3)
            if (!data.resourceUrl.isNullOrEmpty()) {
                val mList = OtherUtil.getSourceUrls(data.resourceUrl)
                if (mList.isNullOrEmpty()) {
                    rv_pic.visibility = View.GONE
                } else {
                    val adapter = NinePicAdapter(mList)
                    rv_pic.adapter = adapter
                }
            }
        } else if (data.resourceType == 0) {
            fl_video.visibility = View.GONE
            rv_pic.visibility = View.GONE
        }
        // Comments load only after the detail is bound: autoRefresh triggers onRefresh, which
        // resets mPage to 1 and calls loadComment.
        srl.autoRefresh()
    }

    private fun initPlayer(url: String) {
        mPlayerView = findViewById(R.id.pv)
        mPlayerView?.setVisible(true)
        // -1 is MATCH_PARENT, so the player spans the full width at a fixed 194dp height.
        val layoutParams = FrameLayout.LayoutParams(-1, SizeUtils.dp2px(194f))
        mPlayerView!!.layoutParams = layoutParams
        mPlayer = SimpleExoPlayer.Builder(this).build()
        mPlayerView!!.player = mPlayer
        // No built-in controls; playback is driven by iv_play, onResume and onPause.
        mPlayerView!!.useController = false
        val mediaItem = MediaItem.fromUri(Uri.parse(url.handlePicHttp() as String))
        mPlayer?.setMediaItem(mediaItem)
        mPlayer?.prepare()
        // With repeat off, the video reaches STATE_ENDED, which brings back iv_play as a replay
        // button.
        mPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        mPlayer?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                // Buffering shows the spinner; ready hides the spinner, cover and play button;
                // ended shows the play button again.
                when (state) {
                    Player.STATE_BUFFERING -> {
                        pb.visibility = View.VISIBLE
                    }
                    Player.STATE_READY -> {
                        pb.visibility = View.GONE
                        iv_cover.visibility = View.GONE
                        iv_play.visibility = View.GONE
                    }
                    Player.STATE_ENDED -> {
                        iv_play.visibility = View.VISIBLE
                        pb.visibility = View.GONE
                    }
                }
            }
        })
        iv_play.setOnClickListener {
            // Restarts from the beginning, since the button only appears after the end or before
            // the first play.
            mPlayer?.seekTo(0)
            mPlayer?.playWhenReady = true
            it.visibility = View.GONE
        }
        // Starts in a loading state and auto-plays as soon as the media is ready.
        pb.visibility = View.VISIBLE
        iv_play.visibility = View.GONE
        mPlayer?.playWhenReady = true
    }

    private fun initCommentAdapter() {
        mCommentAdapter = TrendCommentAdapter(mCommentList)
        // Tapping a row makes that comment the reply target and opens its reply sheet.
        mCommentAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as TrendCommentModel
            mCurrentReplyModel = model
            showCommentDialog(model)
        }
        // Child clicks fire only for the views registered here; tv_findmore opens the sheet
        // without changing the reply target.
        mCommentAdapter.addChildClickViewIds(R.id.tv_findmore, R.id.tv_report)
        mCommentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as TrendCommentModel
            when (view.id) {
                R.id.tv_findmore -> showCommentDialog(model)
                R.id.tv_report -> TrendHandleHelper.reportComment(this, model)
            }
        }
        rv.adapter = mCommentAdapter
    }

    internal val mCommentList = ArrayList<TrendCommentModel>()
    /**
     * Shown by the adapter whenever the comment list has no data.
     */
    internal fun setEmptyView() {
        val view = View.inflate(this, R.layout.layout_empty_no_comment, null)
        mCommentAdapter.setEmptyView(view)
    }

    private fun loadComment() {
        // A new first page re-enables load-more, which may have been switched off after an earlier
        // last page.
        if (mPage == 1) srl.setNoMoreData(false)
        val params = HashMap<String, Any>()
        // An empty commentId asks for top-level comments, whereas loadInnerComment sends a comment
        // id to get that comment's replies.
        params["commentId"] = ""
        params["dynamicId"] = mId
        if (!mHasLoadComment) {
            params["excludeCommentId"] = mCommentId ?: ""
        }
        params["current"] = mPage
        // Pages are requested ten comments at a time.
        params["size"] = "10"
        NetClient.api.getTrendComment(params)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(CommentListResponse(this))
    }

    /**
     * Fetches one comment by id outside the paged list; SingleCommentResponse handles the result.
     */
    internal fun loadSingleComment(id: String) {
        NetClient.api.getSingleComment(id)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(SingleCommentResponse(this))
    }

    /**
     * Validates the dialog text and sends it; empty text or text with a sensitive word shows a
     * toast and sends nothing. complete is handed to ReplyResponse.
     */
    private fun reply(et: EditText, complete: (TrendCommentModel?) -> Unit) {
        val content = et.text.toString()
        if (content.isEmpty()) {
            toast(getString(R.string.trend_et_hint))
            return
        }
        if (SensitiveWordUtil.contains(content)) {
            toast(R.string.content_contain_sensitive_word)
            return
        }
        val params = HashMap<String, Any>()
        params["content"] = content
        params["dynamicId"] = mId
        // Target choice: an inner reply beats a top-level comment, and with neither set, commentId
        // is omitted so the reply goes to the trend.
        if (mCurrentSecondReplyModel != null) {
            params["commentId"] = mCurrentSecondReplyModel!!.id
        } else {
            if (mCurrentReplyModel != null) params["commentId"] = mCurrentReplyModel!!.id
        }
        NetClient.api.replyTrend(params)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(ReplyResponse(this, complete))
    }

    /**
     * Resets both reply targets; called from the reply dialog's dismiss listener.
     */
    internal fun clearInput() {
        mCurrentSecondReplyModel = null
        mCurrentReplyModel = null
    }

    /**
     * Places a new comment at the top of the matching list: the main list when no target is set,
     * otherwise the open reply sheet, and nowhere if that sheet is closed. It reads the targets,
     * so it must run before the reply dialog is dismissed, because the dismiss clears them.
     */
    internal fun addComment(model: TrendCommentModel) {
        if (mCurrentReplyModel == null && mCurrentSecondReplyModel == null) {
            mCommentAdapter.addData(0, model)
        } else {
            if (mCurrentInnerAdapter != null) mCurrentInnerAdapter!!.addData(0, model)
        }
    }

    /**
     * The trend's author gets a delete action that finishes the screen through ActivityFinisher;
     * anyone else gets a report action with a callback that does nothing.
     */
    private fun showMorePop() {
        if (mTrendDetail == null) return
        val view: View
        val window: PopupWindow
        if (mTrendDetail!!.userId == UserHelper.getUserId()) {
            view = View.inflate(this, R.layout.pop_trend_me, null)
            window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.findViewById<View>(R.id.layout_delete).setOnClickListener {
                TrendHandleHelper.delete(this, mTrendDetail!!, ActivityFinisher(this))
                window.dismiss()
            }
        } else {
            view = View.inflate(this, R.layout.pop_trend_other, null)
            window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.findViewById<View>(R.id.layout_report).setOnClickListener {
                TrendHandleHelper.report(this, mTrendDetail!!, NoOpBooleanCallback)
                window.dismiss()
            }
        }
        window.contentView = view
        // A transparent background, together with outside-touchable and focusable, lets a tap
        // outside close the popup, which drops below the title's right icon.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        window.isFocusable = true
        window.showAsDropDown(iv_title_right)
    }

    /**
     * Playback follows the screen: it resumes here and pauses in onPause, and with no video both
     * calls do nothing.
     */
    override fun onResume() {
        mPlayer?.playWhenReady = true
        super.onResume()
    }

    override fun onPause() {
        mPlayer?.playWhenReady = false
        super.onPause()
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Only like_trend is handled. The event data is compared as a string to this trend's id;
        // status true adds one like and false removes one (for example, 5 becomes 6 or 4), and
        // then the like label is redrawn.
        when (event.type) {
            "like_trend" -> {
                if (event.data.toString() == mTrendDetail!!.id.toString()) {
                    var praiseCount = mTrendDetail!!.likeNum
                    if (event.status) {
                        mTrendDetail!!.likeNum = ++praiseCount
                        mTrendDetail!!.praise = true
                    } else {
                        mTrendDetail!!.likeNum = --praiseCount
                        mTrendDetail!!.praise = false
                    }
                    refreshLikeStatus()
                }
            }
        }
    }

    private fun refreshLikeStatus() {
        TrendHandleHelper.setPraiseStatus(tv_praise_count, mTrendDetail!!.praise, mTrendDetail!!.likeNum)
    }

    override fun onDestroy() {
        // Releases the player first, then stops receiving events.
        releasePlayer()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun releasePlayer() {
        // stop(false) halts playback without clearing the media item, then release frees the
        // player; the references are dropped so later ?. calls do nothing.
        mPlayer?.stop(false)
        mPlayer?.playWhenReady = false
        mPlayer?.release()
        mPlayer = null
        mPlayerView = null
    }

    private fun showCommentDialog(model: TrendCommentModel) {
        // Builds a bottom sheet that lists one comment's replies, with that comment shown as a
        // header.
        val mBottomSheetDialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.dialog_comments, null)
        sheetView.findViewById<View>(R.id.iv_close).setOnClickListener { mBottomSheetDialog.dismiss() }
        val rv = sheetView.findViewById<RecyclerView>(R.id.rv)
        val pb = sheetView.findViewById<ProgressBar>(R.id.pb)
        mBottomSheetDialog.setContentView(sheetView)
        val bottomSheet = mBottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // The sheet's container is made transparent so only the inflated layout's own
            // background shows.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        mBottomSheetDialog.setOnDismissListener {
            // Clearing it stops addComment from targeting a sheet that is gone.
            mCurrentInnerAdapter = null
        }
        mBottomSheetDialog.show()
        val mInnerCommentList: MutableList<TrendCommentModel> = model.innerCommentList
        val mInnerCommentAdapter =
            TrendCommentAdapter(mInnerCommentList, true)
        mCurrentInnerAdapter = mInnerCommentAdapter
        // Tapping a reply makes it the second-level target, which reply then sends as commentId.
        mInnerCommentAdapter.setOnItemClickListener { adapter, view, position ->
            mCurrentSecondReplyModel = adapter.getItem(position) as TrendCommentModel
            showReplyDialog()
        }
        mInnerCommentAdapter.addChildClickViewIds(R.id.tv_report)
        mInnerCommentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val commentModel = adapter.getItem(position) as TrendCommentModel
            when (view.id) {
                R.id.tv_report -> TrendHandleHelper.reportComment(this, commentModel)
            }
        }
        rv.adapter = mInnerCommentAdapter
        addCommentDialogHeader(model, mInnerCommentAdapter)
        val manager = rv.layoutManager as LinearLayoutManager
        // The scroll listener receives the layout manager, model, list and spinner so it can
        // request further reply pages.
        rv.addOnScrollListener(InnerCommentScrollListener(manager, this, model, rv, pb))
        // Each opening starts again from page 1 of the replies.
        model.innerCommentPage = 1
        loadInnerComment(model, mInnerCommentAdapter, rv, pb)
        // The reply named in the intent is fetched on its own, and only while it has not been
        // loaded and its id is non-empty and not 0; toInt needs the id to be numeric.
        if (!mSecondCommentId.isNullOrEmpty() && mSecondCommentId.toInt() != 0 && !mHasLoadSecondComment) {
            loadSingleInnerComment(mSecondCommentId)
        }
    }

    private fun addCommentDialogHeader(model: TrendCommentModel, mInnerCommentAdapter: TrendCommentAdapter) {
        // The header reuses the comment row layout, filled by hand with the parent comment; its
        // find-more link is hidden because the sheet already shows the replies.
        val headerView = layoutInflater.inflate(R.layout.item_trend_comment, null)
        val iv_avatar = headerView.findViewById<ImageView>(R.id.iv_avatar)
        iv_avatar.loadAvatar(model.avatar)
        val tv_time = headerView.findViewById<TextView>(R.id.tv_time)
        tv_time.text = DateUtil.getSimpleTime(DateUtil.format(model.createTime, "yyyy-MM-dd HH:mm:ss"))
        // Tapping the header or its comment button makes the parent comment the target, so the
        // reply goes to it rather than to one of its replies.
        headerView.setOnClickListener {
            mCurrentReplyModel = model
            showReplyDialog()
        }
        val tv_report = headerView.findViewById<View>(R.id.tv_report)
        tv_report.setOnClickDelay {
            TrendHandleHelper.reportComment(this, model)
        }
        val tv_praise = headerView.findViewById<TextView>(R.id.tv_praise)
        TrendHandleHelper.setPraiseStatus(tv_praise, model.isPraise, model.likeNum)
        tv_praise.setOnClickDelay {
            // praiseComment has already updated the model and tv_praise; the main list's row
            // shows the same model.
            TrendHandleHelper.praiseComment(this, tv_praise, model, CommentPraiseCallback(this, model))
        }
        val tv_name = headerView.findViewById<TextView>(R.id.tv_name)
        tv_name.text = model.nickName
        val tv_content = headerView.findViewById<TextView>(R.id.tv_content)
        tv_content.text = model.content
        UiHelper.handleTrendContent(tv_content)
        val tv_layer = headerView.findViewById<TextView>(R.id.tv_layer)
        // Floor label built from the comment's layer number.
        tv_layer.text = getString(R.string.d_layer, model.layer)
        val tv_findmore = headerView.findViewById<View>(R.id.tv_findmore)
        tv_findmore.setVisible(false)
        headerView.findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            mCurrentReplyModel = model
            showReplyDialog()
        }
        // A second header shows the parent comment's reply count.
        val commentTitleView = layoutInflater.inflate(R.layout.layout_comment_title, null)
        val tv_count = commentTitleView.findViewById<TextView>(R.id.tv_count)
        tv_count.text = model.commentNum.toString()
        mInnerCommentAdapter.addHeaderView(headerView)
        mInnerCommentAdapter.addHeaderView(commentTitleView)
    }

    internal fun loadInnerComment(
        model: TrendCommentModel,
        mInnerCommentAdapter: TrendCommentAdapter,
        rv: RecyclerView,
        pb: ProgressBar,
    ) {
        // Requests the next page only when no load is running and fewer replies are shown than
        // commentNum, with header rows subtracted from itemCount. For example, with commentNum 25
        // and 20 replies shown, a page is fetched; at 25, nothing is sent.
        if (!isLoadingInner && mInnerCommentAdapter.itemCount - mInnerCommentAdapter.headerLayoutCount < model.commentNum) {
            val params = HashMap<String, Any>()
            params["commentId"] = model.id
            // Until mHasLoadSecondComment is set, the reply from the intent is left out of the
            // pages.
            if (!mHasLoadSecondComment) params["excludeCommentId"] = mSecondCommentId
            params["dynamicId"] = mId
            // The page number is kept on the model, so each comment tracks its own paging
            // position.
            params["current"] = model.innerCommentPage.toString()
            params["size"] = "10"
            isLoadingInner = true
            NetClient.api.getTrendComment(params)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(InnerCommentResponse(model, this, mInnerCommentAdapter, rv, pb))
        }
    }

    private fun loadSingleInnerComment(id: String) {
        NetClient.api.getSingleComment(id)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(SingleInnerCommentResponse(this))
    }

    private fun showReplyDialog() {
        val dialog = Dialog(this, R.style.BottomDialog)
        val view = layoutInflater.inflate(R.layout.dialog_reply, null)
        mCurrentReplyEt = view.findViewById(R.id.et_reply)
        UiHelper.setSpecialEt(mCurrentReplyEt!!, false, true, false)

        // The hint uses the same priority as reply: no target gives the default prompt, otherwise
        // the second-level target's nickname wins over the top-level one.
        when {
            mCurrentReplyModel == null && mCurrentSecondReplyModel == null -> {
                mCurrentReplyEt!!.hint = getString(R.string.trend_et_hint)
            }
            mCurrentSecondReplyModel != null -> {
                mCurrentReplyEt!!.hint = "回复@" + mCurrentSecondReplyModel?.nickName + ":"
            }
            mCurrentReplyModel != null -> {
                mCurrentReplyEt!!.hint = "回复@" + mCurrentReplyModel?.nickName + ":"
            }
        }
        // Focus and the keyboard open at once so typing can start immediately.
        mCurrentReplyEt!!.requestFocus()
        KeyboardUtils.showSoftInput(mCurrentReplyEt!!)
        view.findViewById<View>(R.id.iv_emoji)
        view.findViewById<View>(R.id.iv_at).setOnLoginClickDelay {
            // The chosen name comes back through onActivityResult under REQUEST_AT.
            startActivityForResult(Intent(this, SearchAtActivity::class.java), REQUEST_AT)
        }
        view.findViewById<View>(R.id.layout_send).setOnLoginClickDelay {
            // DismissDialogOnReply receives the dialog, which lets a finished reply close it.
            reply(mCurrentReplyEt!!, DismissDialogOnReply(dialog))
        }
        // Dismissing clears both targets, so the next dialog starts with no stale target, and it
        // also hides the keyboard.
        dialog.setOnDismissListener {
            clearInput()
            KeyboardUtils.hideSoftInputByToggle(this)
        }
        dialog.setContentView(view)
        DialogUtil.setDialogBottom(dialog)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with data count. For REQUEST_AT, the returned name is wrapped as
        // @name with a trailing space and inserted into the last reply input, if one was opened.
        if (resultCode == RESULT_OK && data != null) {
            val name: String
            when (requestCode) {
                REQUEST_AT -> {
                    name = "@" + data.getStringExtra("params") + " "
                    if (mCurrentReplyEt != null) UiHelper.handleContent(mCurrentReplyEt!!, name)
                }
            }
        }
    }

    companion object {
        /**
         * Request code that ties the @ search launch to its result.
         */
        private const val REQUEST_AT = 1
    }

}
