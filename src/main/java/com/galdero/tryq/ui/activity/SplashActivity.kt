/*
 * Runs the launch screen: on first use it shows a non-cancelable consent dialog, and on later
 * launches it waits one second before moving on. Umeng is initialised only after consent, or
 * straight away on later launches. Deep-link data is handed to the UMLink listener, which stores
 * any invite code. startMain shares the dialog field and the preference keys isFirstUse and
 * lastRequestTime, and opens MainActivity. onDestroy cancels any pending delayed start.
 */
package com.galdero.tryq.ui.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.helper.PermissionHelper
import com.galdero.tryq.helper.ProtocolHelper
import com.galdero.tryq.helper.ProtocolHelper.ProtocolType
import com.galdero.tryq.helper.UmengHelper
import com.galdero.tryq.im.DemoCache
import com.galdero.tryq.other.getResColor
import java.util.HashMap

/**
 * 启动页
 */
class SplashActivity : BaseActivity() {
    /**
     * Kept in a field so that startMain and the refuse branch can dismiss it; it stays null when
     * no dialog was shown.
     */
    var mProtocolDialog: Dialog? = null
    private var mIsFirstUse = true
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so onDestroy can remove exactly the callback that startMainDelay
     * posted.
     */
    private val mStartMainRunnable = Runnable { startMain() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Set here and cleared in onDestroy, so the flag covers the whole lifetime of this screen.
        DemoCache.setMainTaskLaunching(true)
        initView()
        initData()
    }

    private fun initView() {}

    private fun initData() {
        // The default is true when the key is missing, so a fresh install shows the dialog. Only
        // startMain writes false, so refusing leaves the dialog in place for the next launch.
        mIsFirstUse = SPUtils.getInstance().getBoolean("isFirstUse", true)
        if (mIsFirstUse) showXieyiDialog { result: Boolean ->
            if (result) {
                UmengHelper.initUmeng(this)
                startMain()
            } else {
                mProtocolDialog?.dismiss()
                finish()
            }
        } else {
            startMainDelay()
            UmengHelper.initUmeng(this)
        }
        // Runs on both paths, so install and link parameters are requested even while the dialog
        // is still open.
        loadUlinkInfo(intent.data)
    }

    /**
     * 获取 ulink 参数
     */
    private fun loadUlinkInfo(uri: Uri?) {
        MobclickLink.getInstallParams(this, mUlinkListener)
        if (uri == null) return
        // The URI is handled only when the activity was started with data.
        MobclickLink.handleUMLinkURI(this, uri, mUlinkListener)
    }

    /**
     * 回调函数
     */
    private val mUlinkListener: UMLinkListener = object : UMLinkListener {
        override fun onInstall(installParams: HashMap<String, String>?, uri: Uri?) {
            if (uri != null) {
                val query = uri.toString()
                val queries = query.split("&")
                for (de in queries) {
                    if (de.contains("inviteCode")) {
                        val inviteCode = de.split("=")
                        SPUtils.getInstance().put("invite_code", inviteCode[1])
                    }
                }
            }
        }

        override fun onLink(path: String?, queryParams: HashMap<String, String>?) {
        }

        override fun onError(error: String?) {
        }

    }

    private fun startMainDelay() {
        mHandler.postDelayed(mStartMainRunnable, 1000)
    }

    private fun startMain() {
        mProtocolDialog?.dismiss()

        // Request storage permission again only if more than two days have passed
        val lastRequestTime = SPUtils.getInstance().getLong("lastRequestTime", 0L)
        val now = System.currentTimeMillis()
        // Elapsed seconds. For example, a request three days ago gives 259200, which is more than
        // 172800 (2*60*60*24), so the permission is requested again.
        val time = (now - lastRequestTime) / 1000
        if (time > 2 * 60 * 60 * 24) {
            // Here MainActivity is started from the callback, while the timestamp below is saved
            // at once.
            PermissionHelper.requestExternal(this) {
                finish()
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            }
            SPUtils.getInstance().put("lastRequestTime", System.currentTimeMillis())
        } else {
            finish()
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        }

        // Written after navigation has started, so every later launch takes the delayed path.
        SPUtils.getInstance().put("isFirstUse", false)
    }

    private fun showXieyiDialog(complete: (Boolean) -> Unit) {
        mProtocolDialog = Dialog(this, R.style.NormalDialog)
        val view = View.inflate(this, R.layout.dialog_xieyi, null)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val content = getString(R.string.xieyi)
        val style = SpannableStringBuilder(content)
        // The 6 is the length of "《用户协议》", so the span covers the whole bracketed title.
        val userStart = content.indexOf("《用户协议》")
        style.setSpan(getClickSpan("user"), userStart, userStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val secretStart = content.indexOf("《隐私政策》")
        style.setSpan(getClickSpan("private"), secretStart, secretStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvContent.text = style
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        val tvRefuse = view.findViewById<TextView>(R.id.tv_refuse)
        tvRefuse.setOnClickListener {
            complete(false)
        }

        val tvAgree = view.findViewById<TextView>(R.id.tv_agree)
        tvAgree.setOnClickListener {
            complete(true)
        }

        mProtocolDialog!!.setContentView(view)
        // Back and outside taps cannot close the dialog, so only the agree and refuse buttons
        // settle it.
        mProtocolDialog!!.setCancelable(false)
        mProtocolDialog!!.show()
    }

    private fun getClickSpan(type: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The type strings match those passed in showXieyiDialog; any other value does
                // nothing.
                if (type == "private")
                    ProtocolHelper.startProtocol(this@SplashActivity, ProtocolType.PRIVATE)
                else if (type == "user") ProtocolHelper.startProtocol(this@SplashActivity, ProtocolType.USER)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getResColor(R.color.colorPrimary)
                ds.isUnderlineText = false
                // The link is drawn in the primary colour with no underline.
                ds.linkColor = 0
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the delayed startMain from running after the activity is gone.
        mHandler.removeCallbacks(mStartMainRunnable)
        DemoCache.setMainTaskLaunching(false)
    }

}
