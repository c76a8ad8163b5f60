/*
 * Runs a one-to-one chat screen whose conversation is either a direct P2P session or a team
 * session hosted in a NIM MessageFragment. onCreate and onNewIntent read the "account" and "data"
 * extras, wire the controls, then either open a P2P session for one fixed account or load the user
 * detail from the server. bindData stores that detail and opens an existing team or creates one.
 * Text, image and voice sends pass a server chat-count check before going through
 * mMessageFragment, with mIsGroup and mGroupAccId choosing the target. Voice recording is driven
 * by touch events and AudioRecorder callbacks sharing the started, cancelled and touched flags,
 * and gifts arrive as EventBus events.
 */
package com.galdero.tryq.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator

import androidx.core.view.ViewCompat

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.hx.base.model.GroupExtModel
import com.luck.picture.lib.PictureSelector
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.session.SessionEventListener
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener
import com.netease.nim.uikit.business.session.emoji.MoonUtil
import com.netease.nim.uikit.business.session.fragment.MessageFragment
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.gift.RewardLayoutUtil
import com.galdero.tryq.helper.AnchorHelper
import com.galdero.tryq.helper.GroupHelper
import com.galdero.tryq.helper.ImUserHelper
import com.galdero.tryq.helper.PermissionHelper
import com.galdero.tryq.helper.PicSelHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.im.custom.gift.GiftAttachment
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.model.GiftModel
import com.galdero.tryq.model.UserDetailModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.simple.SimpleTextWatcher
import com.galdero.tryq.simple.SimpleViewPropertyAnimatorListener
import com.galdero.tryq.ui.dialog.SendGiftDialog
import com.galdero.tryq.utils.DialogUtil
import com.galdero.tryq.utils.SensitiveWordUtil

import java.io.File

import kotlinx.android.synthetic.main.activity_chat.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements IAudioRecordCallback so the AudioRecorder built in initAudioRecord reports back here,
 * and IEmoticonSelectedListener so layout_emoji.show(this) delivers picked emoji to
 * onEmojiSelected.
 */
class ChatActivity : BaseActivity(), IAudioRecordCallback, IEmoticonSelectedListener {

    /**
     * Created anew by each init*MessageFragment call. Every other use is guarded by isInitialized,
     * because it stays unset until a session opens and may never be set if the intent has no
     * "data" extra.
     */
    private lateinit var mMessageFragment: MessageFragment
    /**
     * Chooses SessionTypeEnum.Team with mGroupAccId or SessionTypeEnum.P2P with the user's accId
     * in every send method.
     */
    var mIsGroup = false
    /**
     * Empty until initGroupMessageFragment runs; setExt2Group and sendGiftMsg read it as the team
     * id.
     */
    var mGroupAccId = ""
    /**
     * Read from the "data" extra. It is filled in by setExt2Group and written as JSON into the
     * team's extension field, and bindData reads its from/to ids for the anchor banner.
     */
    private var mGroupExtModel: GroupExtModel? = null
    /**
     * Holds TYPE_TEXT or TYPE_VOICE from the companion object and is switched only by
     * changeVoiceOrText.
     */
    private var mInputType = TYPE_TEXT
    /**
     * Stays null until loadUserDetail succeeds; the send methods and showMoreDialog return early
     * while it is null.
     */
    internal var mUserDetail: UserDetailModel? = null
    /**
     * Server-side user id from the "account" extra, used for the detail load, chat-count check,
     * block, report and chat-record calls.
     */
    internal var mUserId = ""
    /**
     * Loaded asynchronously and only when the peer is an anchor. The gift button, the avatar click
     * and the "find detail" menu entry all check it for null first.
     */
    internal var mAnchorDetail: AnchorDetailModel? = null       //当前正在聊天的用户的主播信息

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // Registration here is paired with unregister in onDestroy so onEvent receives gift events
        // only while the screen exists.
        EventBus.getDefault().register(this)
        // Done before any gift event can arrive, since sendGiftMsg puts each sent gift into
        // reward_layout.
        RewardLayoutUtil.init(this, reward_layout)

        // initView must run first: initData branches on the mUserId it reads.
        initView()

        initData()
    }

    /**
     * Reached when the activity is reused for a new chat. The whole setup runs again, and the
     * click listeners are re-set on the same views.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent the intent property would still return the old intent, and initView
        // would read the previous chat's extras.
        setIntent(intent)

        initView()

        initData()
    }

    private fun initView() {
        mUserId = intent.getStringExtra("account") ?: ""
        // May be null, and then loadExistGroupOrCreate returns without opening any session.
        mGroupExtModel = intent.getParcelableExtra("data")

        initClicks()
    }

    private fun initMsgFragment() {
        loadExistGroupOrCreate()
    }

    /**
     * Needs a logged-in user and a group model. An empty or null groupImId means no team exists
     * yet, so initGroup creates one; otherwise the stored team is opened directly.
     */
    private fun loadExistGroupOrCreate() {
        if (App.mCurrentUser == null) {
            return
        }
        if (mGroupExtModel == null) {
            return
        }
        val groupId = mGroupExtModel!!.groupImId
        if (groupId.isNullOrEmpty()) {
            initGroup()
        } else {
            initGroupMessageFragment(groupId)
        }
    }

    /**
     * Only called after bindData, so mUserDetail is set. anchId stays "" unless the peer has role
     * ANCHOR_HAS_CHATTER and a non-empty chatAccId. For example, such a peer with chatAccId "abc"
     * makes a team with three accounts passed to createGroup.
     */
    private fun initGroup() {
        if (App.mCurrentUser == null || mGroupExtModel == null) {
            return
        }
        var anchId = ""
        if (mUserDetail?.roleNo == Constants.ROLE_TYPE.ANCHOR_HAS_CHATTER) {
            if (!mUserDetail?.chatAccId.isNullOrEmpty()) {
                anchId = mUserDetail?.chatAccId ?: ""
            }
        }
        // On success the new team id is saved to the server and opened at once without waiting for
        // the save; on failure the screen shows a network toast and closes.
        GroupHelper.createGroup(App.mCurrentUser!!.accId!!, mUserDetail!!.accId!!, anchId) { isSuc, teamId ->
            if (isSuc) {
                saveGroupInfoToServer(teamId)
                initGroupMessageFragment(teamId)
            } else {
                toast("网络异常,稍后再试")
                finish()
            }
        }
    }

    /**
     * Reuses the intent's extras bundle as fragment arguments, adding the session type, peer
     * account and customization keys. If the intent carries no extras, arguments is null and none
     * of these are put.
     */
    private fun initP2PMessageFragment(accId: String) {
        mIsGroup = false

        val arguments = intent.extras
        arguments?.apply {
            putSerializable("type", SessionTypeEnum.P2P)     // 会话类型
            putString("account", accId)          // 聊天对象账号
            putSerializable("customization", DefaultP2PSessionCustomization())
        }
        // Read before the assignment below, because assigning makes isInitialized true and the
        // first-time check would then always fail.
        val listening = ::mMessageFragment.isInitialized
        mMessageFragment = MessageFragment()
        mMessageFragment.arguments = arguments
        // replace swaps out any fragment already in R.id.container, so a new intent leaves only
        // the new session visible.
        supportFragmentManager.beginTransaction().replace(R.id.container, mMessageFragment).commit()

        // The listeners are attached once, after the first mMessageFragment exists; a new intent
        // replaces the fragment but keeps them.
        if (!listening) setListener()
    }

    /**
     * Same flow as the P2P variant, but it first records the team id and group flag that sends and
     * setExt2Group rely on.
     */
    private fun initGroupMessageFragment(accId: String) {
        mIsGroup = true
        mGroupAccId = accId

        val arguments = intent.extras
        arguments?.apply {
            putSerializable("type", SessionTypeEnum.Team)     // 会话类型
            putString("account", accId)
            putSerializable("customization", DefaultP2PSessionCustomization())
        }
        val listening = ::mMessageFragment.isInitialized
        mMessageFragment = MessageFragment()
        mMessageFragment.arguments = arguments
        supportFragmentManager.beginTransaction().replace(R.id.container, mMessageFragment).commit()
        if (!listening) setListener()

        // Must follow the mGroupAccId assignment above, because setExt2Group copies that id into
        // the model.
        setExt2Group()

        GroupHelper.refreshTeamInfo(accId)
    }

    //聊天前给扩展信息设置群accId
    private fun setExt2Group() {
        // Runs only when both users and the model are present. Each of the four checks is
        // independent. For example, fromUserId "12" matching current user id 12 fills the from*
        // fields with the current user's IM id, avatar and name, and toUserId matching mUserDetail
        // fills the to* fields from the peer. An id matching neither user leaves those fields as
        // they were.
        if (App.mCurrentUser == null || mUserDetail == null || mGroupExtModel == null) {
            return
        }
        val currentUser = App.mCurrentUser!!
        val groupExtModel = mGroupExtModel!!
        groupExtModel.groupImId = mGroupAccId

        if (groupExtModel.fromUserId == currentUser.id.toString()) {
            groupExtModel.fromUserImId = currentUser.accId
            groupExtModel.fromUserAvatar = currentUser.avatar
            groupExtModel.fromUserName = currentUser.nickName
        }
        if (groupExtModel.fromUserId == mUserDetail!!.id.toString()) {
            groupExtModel.fromUserImId = mUserDetail!!.accId
            groupExtModel.fromUserAvatar = mUserDetail!!.avatar
            groupExtModel.fromUserName = mUserDetail!!.nickName
        }
        if (groupExtModel.toUserId == currentUser.id.toString()) {
            groupExtModel.toUserImId = currentUser.accId
            groupExtModel.toUserAvatar = currentUser.avatar
            groupExtModel.toUserName = currentUser.nickName
        }
        if (groupExtModel.toUserId == mUserDetail!!.id.toString()) {
            groupExtModel.toUserImId = mUserDetail!!.accId
            groupExtModel.toUserAvatar = mUserDetail!!.avatar
            groupExtModel.toUserName = mUserDetail!!.nickName
        }

        // Serializes mGroupExtModel, the same object mutated above through groupExtModel, and
        // stores it as the team's Extension field; all three callbacks are empty, so the outcome
        // is not reported.
        val extJsonStr = GsonUtils.toJson(mGroupExtModel)
        NIMClient.getService(TeamService::class.java)
            .updateTeam(mGroupAccId, TeamFieldEnum.Extension, extJsonStr)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {

                }

                override fun onFailed(code: Int) {

                }

                override fun onException(exception: Throwable) {
                }

            })
    }

    /**
     * Posts both users' ids and IM ids with roomNo set to the team id, sending "" for any missing
     * value; only a failure reaches the user, as a toast.
     */
    private fun saveGroupInfoToServer(roomNo: String) {
        val params = HashMap<String, Any>()
        params["fromUserId"] = App.mCurrentUser?.id ?: ""
        params["fromUserImId"] = App.mCurrentUser?.accId ?: ""
        params["toUserId"] = mUserDetail?.id ?: ""
        params["toUserImId"] = mUserDetail?.accId ?: ""
        params["roomNo"] = roomNo
        NetClient.api.saveGroupId2Server(params).compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Any>>() {
                override fun success(data: RestResult<Any>) {
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    /**
     * The NimUIKit listeners are set on the SDK rather than on this activity, which is why
     * initP2PMessageFragment and initGroupMessageFragment call this only once.
     */
    private fun setListener() {
        //im头像点击监听
        NimUIKit.setSessionListener(object : SessionEventListener {
            override fun onAckMsgClicked(p0: Context?, p1: IMMessage?) {
            }

            override fun onAvatarClicked(p0: Context?, message: IMMessage?) {
                // Opens the anchor's detail page only for messages from the other side, and only
                // after mAnchorDetail has loaded.
                if (message?.fromAccount != App.mCurrentUser!!.accId && mAnchorDetail != null) {
                    ActivityBuilder.startUserDetailActivity(this@ChatActivity, null, mAnchorDetail!!.id.toString())
                }
            }

            //头像长按扩展事件
            override fun onAvatarLongClicked(p0: Context?, p1: IMMessage?) {

            }
        })

        // Picks the local file path first, then the remote url, and falls back to a placeholder
        // drawable id. The value is typed Any because it is either a String or an Int resource.
        NimUIKit.setOnPicClickListener {
            val attachment = it.attachment as ImageAttachment
            val path: Any = if (!attachment.path.isNullOrEmpty()) {
                attachment.path
            } else if (!attachment.url.isNullOrEmpty()) {
                attachment.url
            } else {
                R.drawable.ic_default_grey
            }
            ActivityBuilder.startBigPicActivity(this, arrayListOf(path))
        }

        // Keeps the send button disabled whenever the input is empty, so sendTextMsg is not
        // triggered by that button for empty text.
        et_input.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btn_send.isEnabled = !(s == null || s.isEmpty())
            }
        })
        et_input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showPannel()
            }
        }
        et_input.setOnClickListener {
            showPannel()
        }

        // A second watcher records where the last edit happened and how many characters it
        // inserted. afterTextChanged then converts only that range into emoticons; for example,
        // pasting 3 characters at position 5 gives start 5 and count 3.
        et_input.addTextChangedListener(object : SimpleTextWatcher() {
            private var start: Int = 0
            private var count: Int = 0

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this.start = start
                this.count = count
            }

            override fun afterTextChanged(s: Editable?) {
                MoonUtil.replaceEmoticons(this@ChatActivity, s, start, count)
            }

        })
    }

    /**
     * Switches from the emoji grid back to the action panel and, once a session fragment exists,
     * tells it the input area has expanded.
     */
    private fun showPannel() {
        layout_pannel.setVisible(true)
        layout_emoji.setVisible(false)

        if (::mMessageFragment.isInitialized) mMessageFragment.onInputPanelExpand()
    }

    private fun initClicks() {
        iv_back.setOnClickListener {
            finish()
        }
        iv_anchor_close.setOnClickListener {
            slideInAnim()
        }
        iv_title_right.setOnLoginClickDelay {
            showMoreDialog()
        }
        btn_send.setOnClickListener {
            sendTextMsg()
        }
        iv_voice.setOnClickListener {
            changeVoiceOrText()
        }
        initAudioRecordButton()
        iv_bl_emoji.setOnClickListener {
            showOrHideEmoji()
        }
        layout_send_gift.setOnLoginClickDelay {
            if (mAnchorDetail == null) {
                toast(R.string.he_is_not_anchor)
                return@setOnLoginClickDelay
            }
            // The dialog gets an empty arguments bundle, and the anchor id goes in show's second
            // argument.
            val dialog = SendGiftDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, mAnchorDetail!!.id.toString(), null)
        }
        layout_album.setOnLoginClickDelay {
            PicSelHelper.selPicByGallery(this, REQUEST_SEL_PIC)
        }
        layout_camera.setOnLoginClickDelay {
            PicSelHelper.selPicByCamera(this, REQUEST_SEL_PIC)
        }
    }

    /**
     * Handles only the picker result started with REQUEST_SEL_PIC, and sends just the first
     * selected item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SEL_PIC && resultCode == RESULT_OK && data != null) {
            val localMediaList = PictureSelector.obtainMultipleResult(data)
            val localMedia = localMediaList[0] ?: return
            val imgPath = OtherUtil.getPath(localMedia)
            sendImgMsg(imgPath)
        }
    }

    /**
     * The target and session type are chosen inside the callback after the server allows the send,
     * and a chat record is added for each image sent.
     */
    private fun sendImgMsg(imgPath: String?) {
        if (mUserDetail == null || !::mMessageFragment.isInitialized) return
        checkChatCount { can ->
            if (can) {
                val msg = if (mIsGroup) {
                    MessageBuilder.createImageMessage(mGroupAccId, SessionTypeEnum.Team, File(imgPath))
                } else {
                    MessageBuilder.createImageMessage(mUserDetail!!.accId, SessionTypeEnum.P2P, File(imgPath))
                }
                mMessageFragment.sendMessage(msg)
                addChatRecord()
            }
        }
    }

    /**
     * Acts as a toggle: if emoji are showing, it returns to the action panel. Otherwise it shows
     * the emoji grid, leaves voice mode so the text field is visible, and hides the keyboard.
     */
    private fun showOrHideEmoji() {
        if (layout_emoji.visibility == View.VISIBLE) {    //当前显示表情
            showPannel()
        } else {
            layout_pannel.setVisible(false)
            layout_emoji.setVisible(true)
            layout_emoji.show(this)
            if (mInputType == TYPE_VOICE) {
                changeVoiceOrText()
            }
            KeyboardUtils.hideSoftInputByToggle(this)

            if (::mMessageFragment.isInitialized) mMessageFragment.onInputPanelExpand()
        }
    }

    /**
     * Text to voice happens only after audio and storage permission is granted in an asynchronous
     * callback; voice to text is immediate. showPannel at the end runs right away in both cases,
     * before any permission answer.
     */
    private fun changeVoiceOrText() {
        if (mInputType == TYPE_TEXT) {          //点击了语音
            PermissionHelper.requestAudioAndExternal(this) { success ->
                if (success) {
                    mInputType = TYPE_VOICE
                    KeyboardUtils.hideSoftInputByToggle(this)
                    iv_voice.setImageResource(R.mipmap.ic_message_keyboard)
                    et_input.setVisible(false)
                    tv_press_speak.setVisible(true)
                    btn_send.setVisible(false)
                }
            }
        } else if (mInputType == TYPE_VOICE) {  //点击了文字
            mInputType = TYPE_TEXT
            iv_voice.setImageResource(R.mipmap.ic_message_speak)
            et_input.setVisible(true)
            tv_press_speak.setVisible(false)
            btn_send.setVisible(true)
        }
        showPannel()
    }

    private fun sendTextMsg() {
        if (mUserDetail == null || !::mMessageFragment.isInitialized) return
        // The text is filtered and captured before the asynchronous check, so edits made while it
        // is pending do not change what is sent.
        val etContent = SensitiveWordUtil.replaceSensitiveWord(et_input.text.toString(), '*')
        checkChatCount { can ->
            if (can) {
                val msg = if (mIsGroup) {
                    MessageBuilder.createTextMessage(mGroupAccId, SessionTypeEnum.Team, etContent)
                } else {
                    MessageBuilder.createTextMessage(mUserDetail!!.accId, SessionTypeEnum.P2P, etContent)
                }
                mMessageFragment.sendMessage(msg)
                addChatRecord()
                // The input is cleared only when the send is allowed, so refused text stays in the
                // field.
                et_input.setText("")
            }
        }
    }

    /**
     * Lets the server decide whether the user may keep chatting. An isSuccess result gives true; a
     * refusal gives false and shows the server message; a network failure gives false with no
     * toast. The request is bound to the activity lifecycle, so a pending check can be dropped
     * when the activity ends.
     */
    private fun checkChatCount(complete: (can: Boolean) -> Unit) {
        NetClient.api.checkChatCount(mUserId).compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Int>>() {
                override fun success(data: RestResult<Int>) {
                    if (data.isSuccess) {
                        complete(true)
                    } else {
                        complete(false)
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    complete(false)
                }
            })
    }

    /**
     * Shows the normal hint for VIP users, and for anchors talking to a non-anchor. Every other
     * case, including a missing user or detail, gets the non-VIP tip.
     */
    private fun setEtHint() {
        if (App.mCurrentUser == null || mUserDetail == null) {
            et_input.hint = getString(R.string.send_msg_no_vip_tip)
            return
        }
        et_input.hint = when {
            App.mCurrentUser!!.isVip -> getString(R.string.say_sth)
            App.mCurrentUser!!.isAnchor && !mUserDetail!!.isIsAnchor -> getString(R.string.say_sth)
            else -> getString(R.string.send_msg_no_vip_tip)
        }
    }

    /**
     * For the account "tryqadmin", the header controls and input bar are hidden, the app name
     * becomes the title, and a P2P session opens without loading any user detail. Every other
     * account goes through loadUserDetail and bindData.
     */
    private fun initData() {
        if (mUserId == "tryqadmin") {
            iv_title_right.setVisible(false)
            iv_avatar.setVisible(false)
            layout_input.setVisible(false)
            tv_username.text = getString(R.string.app_name)
            initP2PMessageFragment(mUserId)
        } else {
            loadUserDetail()
        }
    }

    /**
     * Only a successful response with a body reaches bindData. An unsuccessful result is ignored
     * silently, while a network failure shows a toast.
     */
    private fun loadUserDetail() {
        NetClient.api.getUserDetail(mUserId).compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<UserDetailModel>>(this) {
                override fun success(data: RestResult<UserDetailModel>) {
                    if (data.isSuccess && data.data != null) {
                        bindData(data.data!!)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

            })
    }

    /**
     * Order matters here. The detail is stored first because initMsgFragment, initGroup and
     * setExt2Group all read mUserDetail. The anchor info then loads in the background, and the
     * gift button and hint follow from the same detail.
     */
    internal fun bindData(data: UserDetailModel) {
        mUserDetail = data
        tv_username.text = data.nickName
        iv_avatar.loadAvatar(data.avatar)

        //刷新当前聊天的对象
        ImUserHelper.refreshUser(arrayListOf(data.accId)) {

        }

        // Shows the anchor banner when the current user is neither the from nor the to side of the
        // group model. For example, current id 7 with from "3" and to "9" shows the to-user's
        // avatar and name. A null model also passes, because equals(null) is false.
        if (!App.mCurrentUser?.id.toString().equals(mGroupExtModel?.fromUserId) && !App.mCurrentUser?.id.toString()
                .equals(mGroupExtModel?.toUserId)
        ) {
            //给聊天UI间弄一个主播详情
            layout_anchor_detail.setVisible(true)
            iv_anchor_avatar.loadAvatar(mGroupExtModel?.toUserAvatar)
            tv_anchor_nickname.text = mGroupExtModel?.toUserName ?: ""
            tv_find_anchor_detail.setOnClickDelay {
                ActivityBuilder.startUserDetailActivity(this, mGroupExtModel?.toUserId ?: "", null, null, true)
            }
        }
        initMsgFragment()

        if (data.isIsAnchor) {
            // mAnchorDetail arrives later, so the gift button can be visible before the detail is
            // set, and the click handler checks it for null.
            AnchorHelper.loadAnchorInfo(this, data.anchorId.toString()) {
                mAnchorDetail = it
            }
        }
        layout_send_gift.setVisible(data.isIsAnchor)
        setEtHint()
    }

    /**
     * Slides the banner up 100 pixels while fading it out over 500 ms, then hides it in the end
     * listener.
     */
    private fun slideInAnim() {
        ViewCompat.animate(layout_anchor_detail).translationY(-100f).alpha(0f)
            .setInterpolator(AccelerateInterpolator()).setDuration(500)
            .setListener(object : SimpleViewPropertyAnimatorListener() {
                override fun onAnimationEnd(view: View?) {
                    layout_anchor_detail.setVisible(false)
                }
            }).start()
    }

    /**
     * Builds the menu in order: block or unblock, then report, with "find detail" inserted at
     * index 0 when anchor info is loaded. An unblocked anchor gives find_ta_detail, add_black and
     * report. Clicks are matched by label text, so the insertion at index 0 does not shift which
     * action runs.
     */
    private fun showMoreDialog() {
        if (mUserDetail == null) return
        val list = ArrayList<String>()
        if (mUserDetail != null) {
            if (mUserDetail!!.isBlock) {
                list.add(getString(R.string.remove_black))
            } else {
                list.add(getString(R.string.add_black))
            }
        }
        if (mAnchorDetail != null) {
            list.add(0, getString(R.string.find_ta_detail))
        }
        list.add(getString(R.string.report))
        DialogUtil.showBottomChooseItemDialog(this, list) {
            if (list[it] == getString(R.string.find_ta_detail)) {
                ActivityBuilder.startUserDetailActivity(this, null, mAnchorDetail!!.id.toString())
            } else if (list[it] == getString(R.string.add_black)) {
                // isBlock is flipped only in the success callback, so the next time the menu opens
                // it offers the opposite entry.
                UserHelper.blackUser(mUserId, true) {
                    mUserDetail!!.isBlock = true
                    toast("拉黑成功")
                }
            } else if (list[it] == getString(R.string.remove_black)) {
                UserHelper.blackUser(mUserId, false) {
                    mUserDetail!!.isBlock = false
                    toast("已从黑名单移出")
                }
            } else if (list[it] == getString(R.string.report)) {
                DialogUtil.showDoubleTitleContentDialog(
                    this,
                    getString(R.string.notice),
                    getString(R.string.sure_report_this_trend),
                    getString(R.string.cancel),
                    getString(R.string.report)
                ) { sure ->
                    if (sure) {
                        NetClient.api.report(2, mUserId, mUserId)
                            .compose(NetworkScheduler.compose())
                            .subscribe(object : NetResponse<RestResult<Boolean>>(this@ChatActivity) {
                                override fun success(data: RestResult<Boolean>) {
                                    if (data.isSuccess) toast(R.string.report_suc) else toast(data.message)
                                }

                                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                                    toast(errorModel.message)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * ********************** 音频录制 ***********************
     */

    protected var audioMessageHelper: AudioRecorder? = null
    /**
     * Set by the onRecordStart callback rather than by the touch, because the recorder starts
     * asynchronously.
     */
    private var started = false // 标记开始录音回调是否返回
    /**
     * Tracks whether the finger is currently outside the cancel area, so cancelAudioRecord can
     * skip repeated updates.
     */
    private var cancelled = false // 标记是否会话已经被取消
    /**
     * True while a finger is down. It lets onRecordStart skip the recording UI when the press
     * ended before the recorder started.
     */
    private var touched = false // 标记是否已经触摸

    /**
     * Down creates the recorder if needed and starts it. Up or cancel completes the recording,
     * cancelled if the finger is outside. Move updates the cancel tip. Returning false leaves the
     * view's own touch handling running.
     */
    private fun initAudioRecordButton() {
        tv_press_speak.setOnTouchListener { v, event ->
            when {
                event.action == MotionEvent.ACTION_DOWN -> {
                    touched = true
                    initAudioRecord();
                    onStartAudioRecord()
                }
                event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP -> {
                    touched = false
                    onEndAudioRecord(isCancelled(v, event));
                }
                event.action == MotionEvent.ACTION_MOVE -> {
                    touched = true
                    cancelAudioRecord(isCancelled(v, event));
                }
            }
            false
        }
    }

    /**
     * A touch counts as cancelled when it is left or right of the button, or more than 40 pixels
     * above its top. For a button at x 100 with width 200, rawX 350 cancels. Moving below the
     * button is never checked, so it does not cancel.
     */
    private fun isCancelled(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        return event.rawX < location[0] || (event.rawX > location[0] + view.getWidth()
                || event.rawY < location[1] - 40)
    }

    /**
     * Only one recorder is made per activity. It uses the NimUIKit audio type and maximum time,
     * with this activity as its callback.
     */
    private fun initAudioRecord() {
        if (audioMessageHelper == null) {
            val options = NimUIKitImpl.getOptions()
            audioMessageHelper = AudioRecorder(this, options.audioRecordType, options.audioRecordMaxTime, this)
        }
    }

    /**
     * The screen is kept on until onEndAudioRecord clears the flag, and the cancel state is reset
     * for the new press.
     */
    private fun onStartAudioRecord() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioMessageHelper?.startRecord()
        cancelled = false
    }

    /**
     * Passes the cancel flag to the recorder, then restores the button text and background and
     * hides the timer overlay.
     */
    private fun onEndAudioRecord(cancel: Boolean) {
        started = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioMessageHelper?.completeRecord(cancel)
        tv_press_speak.setText(R.string.record_audio)
        tv_press_speak.setBackgroundResource(R.drawable.bg_f4_r6)
        stopAudioRecordAnim()
    }

    private fun cancelAudioRecord(cancel: Boolean) {
        // Before onRecordStart has fired there is no recording UI to update.
        if (!started) {
            return
        }
        // 状态没有变化，就不用再刷新
        if (cancelled == cancel) {
            return
        }
        cancelled = cancel
        updateTimerTip(cancel)
    }

    /**
     * The cancel state shows the cancel tip on a red background; the normal state shows the other
     * text, and resource 0 removes the background.
     */
    private fun updateTimerTip(cancel: Boolean) {
        // 更新文案
        if (cancel) {
            tv_timer_tip.setText(R.string.recording_cancel_tip)
            ll_timer_tip_container.setBackgroundResource(R.drawable.nim_cancel_record_red_bg)
        } else {
            tv_timer_tip.setText(R.string.recording_cancel)
            ll_timer_tip_container.setBackgroundResource(0)
        }
    }

    private fun playAudioRecordAnim() {
        fl_audio_record_tip.setVisible(true)
        // Setting base to the current elapsed time makes the chronometer count from zero.
        chronometer_timer.base = SystemClock.elapsedRealtime()
        chronometer_timer.start()
    }

    private fun stopAudioRecordAnim() {
        fl_audio_record_tip.setVisible(false)
        chronometer_timer.stop()
        chronometer_timer.base = SystemClock.elapsedRealtime()
    }

    override fun onRecordReady() {}

    /**
     * started is set even if the finger has already lifted, but the recording UI is shown only
     * while touched is true. A quick tap released before this callback therefore shows no
     * animation.
     */
    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        started = true;
        if (!touched) {
            return
        }
        tv_press_speak.setText(R.string.record_audio_end)
        tv_press_speak.setBackgroundResource(R.drawable.bg_f4_r6)
        updateTimerTip(false)
        playAudioRecordAnim()
    }

    /**
     * The message is built before the server check, and is sent and recorded only if the check
     * allows it.
     */
    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        if (mUserDetail == null || !::mMessageFragment.isInitialized) return
        val msg = if (mIsGroup) {
            MessageBuilder.createAudioMessage(mGroupAccId, SessionTypeEnum.Team, audioFile, audioLength)
        } else {
            MessageBuilder.createAudioMessage(mUserDetail!!.accId, SessionTypeEnum.P2P, audioFile, audioLength)
        }

        checkChatCount { can ->
            if (can) {
                mMessageFragment.sendMessage(msg)
                addChatRecord()
            }
        }
    }

    override fun onRecordFail() {
        // An error toast appears only once recording has actually started.
        if (started) {
            toast(R.string.recording_error)
        }
    }

    override fun onRecordCancel() {}

    /**
     * Stops the timer overlay and asks the user to confirm. OK ends the recording at maxTime
     * through handleEndRecord; cancel does nothing.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        stopAudioRecordAnim()

        EasyAlertDialogHelper.createOkCancelDiolag(
            this, "", getString(R.string.recording_max_time), false,
            object : EasyAlertDialogHelper.OnDialogActionListener {
                override fun doOkAction() {
                    audioMessageHelper?.handleEndRecord(true, maxTime)
                }

                override fun doCancelAction() {}
            }
        ).show()
    }

    fun isRecording(): Boolean {
        // A null recorder, meaning nothing has been recorded yet, counts as not recording.
        if (audioMessageHelper?.isRecording == true) {
            return true
        }
        return false
    }

    /**
     * ************************ 音频结束 ************************
     */

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Only events of type "send_gift" carrying a GiftModel are handled; any other event is
        // ignored.
        val data = event.data
        if (event.type == "send_gift" && data is GiftModel) {
            sendGiftMsg(data)
        }
    }

    /**
     * Always builds a team message addressed to mGroupAccId, with no chat-count check. The chat
     * record and reward_layout update run even when no session fragment exists to send through.
     */
    fun sendGiftMsg(model: GiftModel) {
        val attachment = GiftAttachment(model)
        val msg = MessageBuilder.createCustomMessage(mGroupAccId, SessionTypeEnum.Team, attachment)
        if (::mMessageFragment.isInitialized) mMessageFragment.sendMessage(msg)
        addChatRecord()
        reward_layout.put(model)
    }

    override fun onEmojiSelected(key: String?) {
        val mEditable = et_input.text
        // The "/DEL" key is turned into a synthetic delete key press so the field removes text as
        // a backspace would.
        if (key == "/DEL") {
            et_input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            return
        }

        // Replaces the current selection with the emoji key, or inserts it at the cursor when
        // nothing is selected; with the cursor at 4, start and end are both 4. A negative start,
        // meaning no cursor, becomes 0. Since start is never negative after that, end keeps its
        // value.
        var start = et_input.selectionStart
        var end = et_input.selectionEnd
        if (start < 0) {
            start = 0
        }
        end = if (start >= 0) end else 0
        mEditable.replace(start, end, key)
    }

    override fun onStickerSelected(categoryName: String?, stickerName: String?) {

    }

    /**
     * Reports each peer to the server at most once while Constants.TODAY_CHATTED_USER_LIST holds
     * the id. The id is added before the request, so a failed request is not retried, and an empty
     * id is skipped.
     */
    private fun addChatRecord() {
        if (mUserId.isEmpty()) {
            return
        }
        if (!Constants.TODAY_CHATTED_USER_LIST.contains(mUserId)) {
            Constants.TODAY_CHATTED_USER_LIST.add(mUserId)
            val params = HashMap<String, Any>()
            params["userId"] = mUserId
            NetClient.api.addChatRecord(params).compose(NetworkScheduler.compose())
                .subscribe(object : NetResponse<RestResult<Any>>() {
                    override fun success(data: RestResult<Any>) {
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    }
                })
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops gift events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_VOICE = 2
        /**
         * Request code passed to PicSelHelper for both gallery and camera, and matched in
         * onActivityResult.
         */
        const val REQUEST_SEL_PIC = 0x11
    }
}
