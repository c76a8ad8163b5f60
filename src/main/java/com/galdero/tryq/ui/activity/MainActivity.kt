/*
 * Hosts the app's main screen: a four-page ViewPager with its own bottom tab bar, plus a one-tap
 * "match" panel that overlays the pages. onCreate registers for EventBus, then initView wires the
 * tabs, the match panel, the pages, the IM observers and the foreground/background listener, and
 * initData starts location, token, user and update work. The shared tab index drives refreshTabUi,
 * and the match flow runs from startMatch to initMatchAnim, a 3-second timer, startMatchNet and a
 * result dialog, with stopMatch undoing it. onDestroy removes each observer, timer and listener
 * that onCreate set up.
 */
package com.galdero.tryq.ui.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ViewUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.hx.base.model.GroupExtModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.helper.AnalysisHelper
import com.galdero.tryq.helper.AppUpdateHelper
import com.galdero.tryq.helper.ConstantsHelper
import com.galdero.tryq.helper.GroupHelper
import com.galdero.tryq.helper.ImUserHelper
import com.galdero.tryq.helper.LocationHelper
import com.galdero.tryq.helper.QiniuOssManager
import com.galdero.tryq.helper.SensitiveHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.LoadingDialog
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.im.DemoCache
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.service.HeatService
import com.galdero.tryq.simple.SimpleAnimatorListener
import com.galdero.tryq.ui.fragment.ConversationFragment
import com.galdero.tryq.ui.fragment.HomeFragment
import com.galdero.tryq.ui.fragment.HomeTrendFragment
import com.galdero.tryq.ui.fragment.MineFragment
import com.galdero.tryq.ui.widget.SexAgeView
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.Timer
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Single screen that owns the tab bar, the pager, the match overlay and the IM listeners for the
 * logged-in session.
 */
class MainActivity : BaseActivity() {

    /**
     * Holds 0 to 3 for the pager pages, or -1 while the match panel from the floating button is
     * shown; refreshTabUi reads it to pick the highlighted tab.
     */
    private var mCurrentTabPosition = 0

    /**
     * Counts down from the start of the match animation to the match request; it is cancelled by
     * stopMatch and onDestroy.
     */
    private var mMatchTimer: CountDownTimer? = null

    /**
     * Waits 30 seconds after a resume before calling getMsgFromAnchor; onPause cancels it, so the
     * call needs 30 unbroken seconds in the foreground.
     */
    private var mGetMsgTimer: CountDownTimer? = null

    /**
     * Becomes true only after getMsgFromAnchor succeeds, and from then on checkGetMsg does nothing
     * for the life of this activity instance.
     */
    private var mHasGetMsg = false

    /**
     * Time of the last back press that only showed the exit hint; a second press within 2000 ms of
     * it sends the task to the back.
     */
    private var mLastBackClickTime = 0L

    /**
     * Built once on the first match and then reused for later matches.
     */
    private var mMatchBgAnim: AnimationSet? = null
    /**
     * Ten pictures for the small avatars; setLittleAvatar picks distinct indexes 0 to 9 from this
     * list.
     */
    private var mAvatarResList = arrayListOf(
        R.mipmap.iv_avatar_1, R.mipmap.iv_avatar_2, R.mipmap.iv_avatar_3, R.mipmap.iv_avatar_4, R.mipmap.iv_avatar_5,
        R.mipmap.iv_avatar_6, R.mipmap.iv_avatar_7, R.mipmap.iv_avatar_8, R.mipmap.iv_avatar_9, R.mipmap.iv_avatar_10
    )

    /**
     * The five avatar views around the match circle, filled in by initMatch; its size sets how
     * many distinct pictures setLittleAvatar draws.
     */
    private var mAvatarList = arrayListOf<CircleImageView>()
    /**
     * Pop-in animations for the current match; a delayed start runs only while its set is still in
     * this list, so clearing it in stopMatch cancels pending starts.
     */
    private var mAvatarListAnim = arrayListOf<AnimatorSet>()
    /**
     * True from startMatch until stopMatch, and decides whether the match button starts or
     * cancels.
     */
    private var mIsMatching = false

    private var mOnlineTimer: Timer? = null;

    /**
     * Both observers are kept so onDestroy can unregister the same instances that initIm
     * registered.
     */
    private var mOnlineStatusObserver: Observer<StatusCode>? = null
    private var mIncomingMessageObserver: Observer<List<IMMessage>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // EventBus registration must come before any post this screen should receive, and it is
        // undone in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    private fun initView() {
        BarUtils.setStatusBarColor(window, Color.WHITE)
        initClick()
        initFloatAction()
        initFragments()
        initIm()
        //初始化敏感词 关键词
        SensitiveHelper.init(this)
        ConstantsHelper.init()

        // Registers the app foreground/background listener; onDestroy calls this with false to
        // remove it.
        registAppForeOrBack(true)
    }

    /**
     * Created once and reused, so unregistering later removes the same listener object that was
     * registered.
     */
    var mBackListener: Utils.OnAppStatusChangedListener? = null;

    /**
     * In the foreground IM notifications are turned off and in the background they are turned back
     * on; regist chooses between registering and unregistering the one listener.
     */
    private fun registAppForeOrBack(regist:Boolean){
        if (mBackListener == null) {
            mBackListener = object : Utils.OnAppStatusChangedListener {
                override fun onForeground(activity: Activity?) {
                    NIMClient.toggleNotification(false)
                }
                override fun onBackground(activity: Activity?) {
                    NIMClient.toggleNotification(true)
                }
            }
        }
        if (regist) {
            AppUtils.registerAppStatusChangedListener(mBackListener!!)
        } else {
            AppUtils.unregisterAppStatusChangedListener(mBackListener!!)
        }

    }

    private fun initIm() {
        //登录状态监听
        val onlineStatusObserver = object : Observer<StatusCode> {
            override fun onEvent(code: StatusCode?) {
                // Only a kick-out by another device is handled. The app then finishes everything
                // stacked above this activity, clears the user and the stored IM login, and posts
                // "kick_out" so onEvent hides the unread badge.
                if (code != null && code.wontAutoLogin() && code == StatusCode.KICKOUT) {
                    toast(R.string.account_login_on_other_device) //多端登录
                    ActivityUtils.finishToActivity(MainActivity::class.java, false)
                    UserHelper.clearUser()
                    ImUserHelper.logout()
                    EventBus.getDefault().post(MessageEvent("kick_out"))
                }
            }

        }
        mOnlineStatusObserver = onlineStatusObserver
        // The true flag registers the observer; onDestroy passes false with the same instance to
        // remove it.
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(onlineStatusObserver, true)

        initSound()

        // 消息接收观察者
        var hasSound = false
        val incomingMessageObserver = object : Observer<List<IMMessage>> {
            override fun onEvent(list: List<IMMessage>?) {
                // The mute setting is read again for every batch, so a change takes effect on the
                // next batch. For example, a batch of three incoming messages with mute off plays
                // the sound once, on the first of them.
                val mute = SPUtils.getInstance().getBoolean("mute")
                if (list != null) {
                    for ((i, value) in list.withIndex()) {
                        if (value.fromAccount != DemoCache.getAccount()) {
                            if (!hasSound && !mute) {
                                mSound.start()
                                hasSound = true
                            }
                        }
                        if (i == list.size - 1) hasSound = false
                    }
                }
            }
        }
        // 注册/注销收消息的观察对象
        mIncomingMessageObserver = incomingMessageObserver
        // Registers the receive observer; mSound must already be prepared by initSound, which is
        // called just above.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingMessageObserver, true)
    }

    /**
     * Lateinit because it is created in initSound; onDestroy checks isInitialized before releasing
     * it.
     */
    private lateinit var mSound: MediaPlayer

    /**
     * Loads the bundled bl.wav from assets into a player that is reused for every incoming message
     * sound.
     */
    private fun initSound() {
        this.mSound = MediaPlayer()
        val fd = assets.openFd("bl.wav")
        mSound.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
        // The offset and length were already handed to the player, so the asset descriptor can be
        // closed here.
        fd.close()
        // Synchronous prepare, so the first start() in the message observer can play at once.
        mSound.prepare()
    }

    private fun initFloatAction() {
        findViewById<FloatingActionButton>(R.id.fab_main).setOnLoginClickDelay {
            // Tab -1 shows the match panel over the pages without moving the pager.
            mCurrentTabPosition = -1
            refreshTabUi()
        }
        initMatch()
    }

    /**
     * The five avatar views must be gathered before any match starts; no more than ten may be
     * added, or the loop in setLittleAvatar can never end.
     */
    private fun initMatch() {
        mAvatarList = arrayListOf(
            findViewById<CircleImageView>(R.id.iv_match_avatar1),
            findViewById<CircleImageView>(R.id.iv_match_avatar2),
            findViewById<CircleImageView>(R.id.iv_match_avatar3),
            findViewById<CircleImageView>(R.id.iv_match_avatar4),
            findViewById<CircleImageView>(R.id.iv_match_avatar5)
        )
        // The same button both starts and cancels a match, depending on mIsMatching.
        findViewById<Button>(R.id.btn_match).setOnLoginClickDelay {
            if (mIsMatching) {
                stopMatch()
            } else {
                startMatch()
            }
        }
    }

    /**
     * Users whose role matches CHATTER get a toast and never reach the animation or the request.
     */
    private fun startMatch() {
        // 角色为 1 的用户不能匹配
        if (App.mCurrentUser?.roleNo == Constants.ROLE_TYPE.CHATTER) {
            toast(getString(R.string.chatter_function_error))
            return
        }
        // Starts the animations and the 3-second timer that leads to the match request, then the
        // button turns into a cancel button.
        initMatchAnim()
        findViewById<Button>(R.id.btn_match).text = getString(R.string.cancel)
        findViewById<Button>(R.id.btn_match).setTextColor(Color.WHITE)
        findViewById<Button>(R.id.btn_match).setBackgroundResource(R.drawable.bg_primary_r99)

        mIsMatching = true

    }

    /**
     * Runs the rotating and pulsing circle, pops in the five avatars at random times, and starts
     * the timer that sends the match request.
     */
    private fun initMatchAnim() {
        // The set is built once and kept in mMatchBgAnim; later matches only restart it.
        if (mMatchBgAnim == null) {
            mMatchBgAnim = AnimationSet(true)
            // Shrinks to 93% around the center and back, each leg 3000 ms, repeating without end.
            val scaleAnim = ScaleAnimation(1f, 0.93f, 1f, 0.93f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.REVERSE
                duration = 3000
            }
            // A full turn every 6000 ms, restarting from 0 each time.
            val rotateAnim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
                duration = 6000
            }
            // Fill-after keeps the last frame until stopMatch clears the animation.
            mMatchBgAnim?.fillAfter = true
            mMatchBgAnim?.addAnimation(scaleAnim)
            mMatchBgAnim?.addAnimation(rotateAnim)
            mMatchBgAnim?.interpolator = LinearInterpolator()
        }

        findViewById<ImageView>(R.id.iv_match_round).startAnimation(mMatchBgAnim)

        // New random pictures are set on every match, before the avatars pop in.
        setLittleAvatar()

        // 五个头像随机延迟后弹出显示
        mAvatarList.forEach {
            // Each avatar scales from 0 to full size on both axes over 1000 ms with a bounce, and
            // is made visible when the animation starts.
            val set = AnimatorSet()
            val scaleXAnim = ObjectAnimator.ofFloat(it, "scaleX", 0.0f, 1.0f).setDuration(1000).apply {
                interpolator = BounceInterpolator()
            }
            val scaleYAnim = ObjectAnimator.ofFloat(it, "scaleY", 0.0f, 1.0f).setDuration(1000).apply {
                interpolator = BounceInterpolator()
            }
            set.playTogether(scaleXAnim, scaleYAnim)
            set.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    it.setVisible(true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    it.setVisible(true)
                }
            })
            // Delay is 500 to 2999 ms, from nextInt(2500) + 500. The set is added to
            // mAvatarListAnim right after this line, so the check finds it unless stopMatch has
            // cleared the list in the meantime.
            ViewUtils.runOnUiThreadDelayed({ if (set in mAvatarListAnim) set.start() }, (Random().nextInt(2500) + 500).toLong())
            mAvatarListAnim.add(set)
        }

        // Any earlier timer is cancelled so only one match request can be pending.
        mMatchTimer?.cancel()
        mMatchTimer = null
        // Ticks are ignored; after 3000 ms onFinish sends the match request.
        mMatchTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                startMatchNet()
            }
        }.apply {
            start()
        }
    }

    /**
     * Draws distinct indexes 0 to 9 until there is one for each avatar view. Because the set is
     * sorted, views get them in ascending order: draws 7, 2, 7, 9, 0, 4 give {0, 2, 4, 7, 9}, so
     * the views show pictures 1, 3, 5, 8 and 10.
     */
    private fun setLittleAvatar() {
        // 生成不重复的随机数
        val set = sortedSetOf<Int>()
        val size = mAvatarList.size
        val random = Random()

        // Repeated draws are dropped by the set, so the loop runs until size distinct values
        // exist.
        while (set.size < size) {
            set.add(random.nextInt(10))
        }

        set.forEachIndexed { index: Int, i: Int ->
            mAvatarList[index].setImageResource(mAvatarResList[i])
        }
    }

    /**
     * Requests a match partner, bound to this activity's lifecycle; every reply, good or bad, ends
     * the matching state.
     */
    private fun startMatchNet() {
        NetClient.api
            .matchAnchor()
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<AnchorDetailModel>>() {
                override fun success(data: RestResult<AnchorDetailModel>) {
                    // A result dialog is shown only when the call succeeded and returned a
                    // partner; otherwise the server message is shown.
                    if (data.isSuccess && data.data != null) {
                        showMatchResultDialog(data.data!!)
                    } else {
                        toast(data.message)
                    }
                    // Runs after the dialog is shown, so the animation stops behind it.
                    stopMatch()
                }

                // Network or server errors show their message and also end the match.
                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                    stopMatch()
                }
            })
    }

    /**
     * Shows the matched partner's avatar, nickname, sex and age, and city, with buttons to retry,
     * chat or close.
     */
    private fun showMatchResultDialog(user: AnchorDetailModel) {
        val dialog = Dialog(this, R.style.NormalDialog)
        // Neither outside touches nor Back close the dialog, so it can only be left through its
        // own buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_match_result, null).apply {
                // avatar
            val avatarIv = findViewById<ImageView>(R.id.iv_avatar)
                avatarIv.loadAvatar(user.avatar)
                findViewById<TextView>(R.id.tv_nickname).text = user.nickName
            findViewById<SexAgeView>(R.id.iv_sex_age).setSexAndAge(user.sex.toString(), user.age.toString())
            val locationTv = findViewById<TextView>(R.id.tv_location_name)
            locationTv.text = user.city?.name ?:""
                // Retry closes the dialog and runs the full startMatch again, including the role
                // check.
                findViewById<TextView>(R.id.btn_retry).setOnClickListener {
                    dialog.dismiss()
                    startMatch()
                }
            // Chat first makes sure a group exists for the two user ids, then opens the chat with
            // the returned extension model.
            findViewById<TextView>(R.id.btn_chat).setOnClickListener {
                dialog.dismiss()
                GroupHelper.checkExistGroup(this@MainActivity, App.mCurrentUser?.id.toString(), user.userId.toString()) { isSuccess: Boolean, extModel: GroupExtModel ->
                    ActivityBuilder.startNewChatActivity(this@MainActivity, user.userId.toString(), extModel)
                }
            }
            findViewById<View>(R.id.iv_close).setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.setContentView(dialogView)
        dialog.show()
    }

    /**
     * Undoes startMatch: cancels the timer and the pending or running avatar animations, restores
     * the button, and hides the avatars.
     */
    private fun stopMatch() {
        mMatchTimer?.cancel()
        findViewById<Button>(R.id.btn_match).text = getString(R.string.onekey_match)
        findViewById<Button>(R.id.btn_match).setTextColor(getResColor(R.color.color_home_tab_sel))
        findViewById<Button>(R.id.btn_match).setBackgroundResource(R.drawable.bg_white_r99)
        findViewById<ImageView>(R.id.iv_match_round).clearAnimation()
        // Cancelling and clearing the list also stops delayed starts that have not fired yet,
        // since they check membership in this list.
        mAvatarListAnim.forEach {
            it.cancel()
        }
        mAvatarListAnim.clear()
        mAvatarList.forEach {
            it.clearAnimation()
            it.setVisible(false)
        }
        mIsMatching = false
    }

    /**
     * Any running match is stopped whenever the screen leaves the foreground, so no match request
     * is sent while paused.
     */
    override fun onPause() {
        stopMatch()
        // The 30-second wait begins again from zero on the next resume.
        mGetMsgTimer?.cancel()
        super.onPause()
    }

    /**
     * Starts the one-time background work of the session: location, token refresh, user refresh,
     * update check, call check and the DAU upload.
     */
    private fun initData() {
        val lastLocationRequestTime = SPUtils.getInstance().getLong("lastLocationRequestTime", 0L)

        // 距上次定位超过两天则重新定位
        if ((System.currentTimeMillis() - lastLocationRequestTime) / 1000 > 24*60*60*2) {
            // The time stored next is the time of the request, not of a result.
            LocationHelper.locate(this)
            //更新最新请求时间
            SPUtils.getInstance().put("lastLocationRequestTime", System.currentTimeMillis())
        }

        // Token refresh runs every hour for as long as this activity lives.
        startRefreshQiniu()
        // The heat service is started only when the refreshed user exists and is an anchor.
        UserHelper.refreshUserInfo {
            if (it != null && it.isAnchor) {
                startRefreshStatus()
            }
        }
        AppUpdateHelper.checkNewVersion(this)

        // Covers the launch intent; later intents reach checkIsCalling through onNewIntent.
        checkIsCalling(intent)

        AnalysisHelper.uploadDau()
    }

    /**
     * Shows a connecting dialog when the intent has the isCalling extra set to true; a null intent
     * or a missing extra does nothing.
     */
    private fun checkIsCalling(intent: Intent?) {
        intent?.let {
            val isCalling = it.getBooleanExtra("isCalling", false)
            if (isCalling) {
                LoadingDialog.show(this, "接通中...")
            }
        }
    }

    private fun startRefreshStatus() {
        startService(Intent(this, HeatService::class.java))
    }

    /**
     * Lets an intent that reaches the running activity show the same calling dialog as a launch
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkIsCalling(intent)
    }

    /**
     * The interval first fires after one hour, then every hour, on the io scheduler;
     * bindToLifecycle disposes it with the activity.
     */
    fun startRefreshQiniu() {
        Observable.interval(1, 1, TimeUnit.HOURS).subscribeOn(Schedulers.io()).bindToLifecycle(this).subscribe {
            QiniuOssManager.loadToken {  }
        }
    }

    /**
     * Tab taps jump to their page without a scroll animation; the pager's page listener then
     * updates the tab bar again.
     */
    private fun initClick() {
        findViewById<FrameLayout>(R.id.layout_tab_home).setOnClickListener {
            changeVp(0, false)
        }

        findViewById<FrameLayout>(R.id.layout_tab_dynamic).setOnClickListener {
            changeVp(1, false)
        }

        findViewById<FrameLayout>(R.id.layout_tab_msg).setOnClickListener {
            changeVp(2, false)
        }

        findViewById<FrameLayout>(R.id.layout_tab_mine).setOnClickListener {
            changeVp(3, false)
        }

        // An empty listener makes this view consume taps, so they do not fall through to the views
        // beneath it.
        findViewById<ImageView>(R.id.iv_bg).setOnClickListener {
            // 拦截click
        }
    }

    /**
     * Builds the four pages in tab order: home, dynamic, messages and mine; their positions must
     * match the indexes used by changeVp and refreshTabUi.
     */
    private fun initFragments() {
        val homeFg = HomeFragment()
        val trendFg = HomeTrendFragment()
        val msgFg = getMsgFragment()
        val mineFg = MineFragment()

        // The adapter hands out these same four instances, so the message page keeps the
        // unread-count listener set in getMsgFragment.
        val fgList = arrayListOf<Fragment>(homeFg, trendFg, msgFg, mineFg)
        val vpAdapter = object :
            FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fgList[position]
            }

            override fun getCount(): Int {
                return fgList.size
            }
        }
        // Swipes change the page too, so this listener keeps mCurrentTabPosition and the tab bar
        // in step with the pager.
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mCurrentTabPosition = position
                refreshTabUi()
            }
        })
        findViewById<ViewPager>(R.id.vp).adapter = vpAdapter
        // A limit equal to the page count keeps all four pages alive instead of recreating them.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = fgList.size
    }

    /**
     * Creates the message page and links its unread count to the badge on the message tab.
     */
    private fun getMsgFragment(): Fragment {
        val conversationFragment = ConversationFragment()
        // The badge text and visibility are left to UiHelper.setUnreadNum, with the latest count.
        conversationFragment.setUnreadCountChangeListener {
            findViewById<TextView>(R.id.tv_unread_num).apply {
                UiHelper.setUnreadNum(this, it)
            }
        }
        return conversationFragment
    }

    /**
     * Resets every tab to its unselected look, hides the match panel and clears keep-screen-on,
     * then applies the look of the current tab.
     */
    private fun refreshTabUi() {
        findViewById<ImageView>(R.id.iv_tab_home).setImageResource(R.mipmap.ic_home)
        findViewById<TextView>(R.id.tv_tab_home).setTextColor(getResColor(R.color.eight))
        findViewById<ImageView>(R.id.iv_tab_dynamic).setImageResource(R.mipmap.ic_dynamic)
        findViewById<TextView>(R.id.tv_tab_dynamic).setTextColor(getResColor(R.color.eight))
        findViewById<FloatingActionButton>(R.id.fab_main).setImageResource(R.mipmap.ic_match)
        findViewById<TextView>(R.id.tv_tab_match).setTextColor(getResColor(R.color.eight))
        findViewById<ImageView>(R.id.iv_tab_msg).setImageResource(R.mipmap.ic_message)
        findViewById<TextView>(R.id.tv_tab_msg).setTextColor(getResColor(R.color.eight))
        findViewById<ImageView>(R.id.iv_tab_mine).setImageResource(R.mipmap.ic_mine)
        findViewById<TextView>(R.id.tv_tab_mine).setTextColor(getResColor(R.color.eight))
        // Hidden for every value, and shown again only in the -1 branch, so any page change closes
        // the match panel.
        findViewById<FrameLayout>(R.id.layout_match).setVisible(false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Values other than 0 to 3 and -1 leave every tab unselected.
        when (mCurrentTabPosition) {
            0 -> {
                findViewById<ImageView>(R.id.iv_tab_home).setImageResource(R.mipmap.ic_home_sel)
                findViewById<TextView>(R.id.tv_tab_home).setTextColor(getResColor(R.color.color_home_tab_sel))
                BarUtils.setStatusBarColor(window, Color.WHITE)
                BarUtils.setStatusBarLightMode(this, true)
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_tab_dynamic).setImageResource(R.mipmap.ic_dynamic_sel)
                findViewById<TextView>(R.id.tv_tab_dynamic).setTextColor(getResColor(R.color.color_home_tab_sel))
                BarUtils.setStatusBarColor(window, Color.TRANSPARENT)
                BarUtils.setStatusBarLightMode(this, true)
            }
            2 -> {
                UserHelper.checkLogin(this)
                findViewById<ImageView>(R.id.iv_tab_msg).setImageResource(R.mipmap.ic_message_sel)
                findViewById<TextView>(R.id.tv_tab_msg).setTextColor(getResColor(R.color.color_home_tab_sel))
                BarUtils.setStatusBarColor(window, Color.WHITE)
                BarUtils.setStatusBarLightMode(this, true)

            }
            3 -> {
                // Only the mine tab keeps the screen on; the flag was cleared above for every
                // other tab.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                findViewById<ImageView>(R.id.iv_tab_mine).setImageResource(R.mipmap.ic_mine_sel)
                findViewById<TextView>(R.id.tv_tab_mine).setTextColor(getResColor(R.color.color_home_tab_sel))
                BarUtils.setStatusBarColor(window, Color.TRANSPARENT)
                BarUtils.setStatusBarLightMode(this, false)

            }
            -1 -> {
                // Selecting the match button highlights it and shows the match layout over the
                // current page.
                findViewById<FloatingActionButton>(R.id.fab_main).setImageResource(R.mipmap.ic_match_sel)
                findViewById<TextView>(R.id.tv_tab_match).setTextColor(getResColor(R.color.color_home_tab_sel))
                BarUtils.setStatusBarLightMode(this, true)
                BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
                findViewById<FrameLayout>(R.id.layout_match).setVisible(true)
                // The user's own avatar appears in the center only when a current user exists.
                App.mCurrentUser?.let {
                    findViewById<CircleImageView>(R.id.iv_match_me_avatar).loadAvatar(it.avatar)
                }
            }
        }
    }

    /**
     * Two presses within 2000 ms send the app to the back: a press at 10000 ms shows the hint, and
     * one at 11500 ms moves the task back.
     */
    override fun onBackPressed() {
        val current = System.currentTimeMillis()
        if (current - mLastBackClickTime <= 2000) {
            // Moves the task to the back rather than finishing, so the activity and its state stay
            // alive.
            moveTaskToBack(false)
        } else {
            toast(getString(R.string.double_click_exit))
            mLastBackClickTime = current
        }
    }

    /**
     * Events posted by initIm's kick-out handler and by other screens arrive here.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "kick_out", "logout" -> {
                findViewById<TextView>(R.id.tv_unread_num).apply {
                    setVisible(false)
                }
            }
            "go_page" -> {
                // Only the "trend" page request is handled; other data values are ignored.
                when (event.data) {
                    "trend" -> {
                        // Closes every screen above this one first, then switches to the trend
                        // page 200 ms later, with a smooth scroll.
                        ActivityUtils.finishToActivity(MainActivity::class.java, false)
                        Handler().postDelayed({
                            runOnUiThread {
                                changeVp(1)
                            }
                        }, 200)
                    }
                }
            }
        }
    }

    /**
     * The only place the pager is moved in code; it updates the tab index first so refreshTabUi
     * draws the right tab.
     */
    private fun changeVp(position : Int, smooth : Boolean = true) {
        mCurrentTabPosition = position
        // A page change also fires onPageSelected, which sets the same index and redraws the tabs
        // once more.
        findViewById<ViewPager>(R.id.vp).setCurrentItem(position, smooth)
        refreshTabUi()
    }


    /**
     * Each resume may start the 30-second wait for getMsgFromAnchor.
     */
    override fun onResume() {
        super.onResume()
        checkGetMsg()
    }

    /**
     * Restarts the 30-second timer, unless a call already succeeded on this instance.
     */
    private fun checkGetMsg() {
        // After one success the call is never made again by this activity instance.
        if (mHasGetMsg) return
        mGetMsgTimer?.cancel()
        // 1000 * 30 is 30000 ms; ticks every second are ignored, and only onFinish acts.
        mGetMsgTimer = object : CountDownTimer(1000 * 30, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                getMsgFromAnchor()
            }
        }.apply { start() }
    }

    /**
     * Calls the server once and records success; the reply body is not used.
     */
    fun getMsgFromAnchor() {
        NetClient.api
            .getMsgFromAnchor()
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<Any>>() {
                override fun success(data: RestResult<Any>) {
                    // Set only on success, so a failed call is tried again 30 seconds after the
                    // next resume.
                    mHasGetMsg = true
                }

                // Failures are ignored, which leaves mHasGetMsg false.
                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                }
            })

    }


    /**
     * Undoes onCreate's setup: EventBus, both timers, both IM observers, the sound player and the
     * app status listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mMatchTimer?.cancel()
        mMatchTimer = null
        mGetMsgTimer?.cancel()
        mGetMsgTimer = null
        // Passing false with the saved instances unregisters the observers from initIm.
        mOnlineStatusObserver?.let { NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(it, false) }
        mIncomingMessageObserver?.let { NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(it, false) }
        // The check is needed because a failure during initSound can leave mSound unset.
        if (::mSound.isInitialized) mSound.release()

        // Removes the same listener object that initView registered.
        registAppForeOrBack(false)
    }

}
