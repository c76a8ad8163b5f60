/*
 * Shows either a remote page or an inline HTML string in a WebView, chosen by the intent's "type"
 * extra, with the "params" extra holding the URL or markup. The title bar starts with the "title"
 * extra, and titles the page reports can overwrite it. A progress bar follows loading. Page
 * scripts can call back into the app through an object exposed as "tryq". Back presses walk the
 * WebView's history before closing the screen.
 */
package com.galdero.tryq.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.other.MessageEvent
import kotlinx.android.synthetic.main.activity_web.*
import org.greenrobot.eventbus.EventBus

class WebActivity : BaseTitleActivity() {

    companion object {
        const val TYPE_HTML = 1
        const val TYPE_WEB = 2
    }

    /**
     * An empty string is used when the extra is missing, so both load calls always get a non-null
     * value.
     */
    private val mContent by lazy { intent.getStringExtra("params") ?: "" }

    private val mTitle by lazy { intent.getStringExtra("title") ?: "" }

    /**
     * Defaults to TYPE_WEB, so an intent without "type" treats params as a URL, as does any
     * unknown type value.
     */
    private val mType by lazy { intent.getIntExtra("type", TYPE_WEB) }

    override fun getContentId(): Int {
        return R.layout.activity_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text = mTitle
        val webSettings = web.settings
        webSettings.javaScriptEnabled = true
        web.addJavascriptInterface(TryqInterface(),"tryq")
    }

    // Exposed to page scripts as "tryq"
    inner class TryqInterface{
        @JavascriptInterface
        fun goPage(param:String){
            // Only "rank" and "trend" do anything: "rank" opens a screen directly, while "trend"
            // is posted on the EventBus as a go_page event for a subscriber to handle. Other
            // values are ignored.
            if(param == "rank"){
                var intent = Intent(this@WebActivity,RankActivity::class.java)
                startActivity(intent)
            }else if(param == "trend"){
                EventBus.getDefault().post(MessageEvent("go_page","trend"))
            }
        }
    }

    override fun initData() {
        when (mType) {
            TYPE_WEB -> {
                web.loadUrl(mContent)
            }
            TYPE_HTML -> {
                // No base URL is given, so the markup is loaded with no page origin.
                web.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null)
            }
            else -> {
                web.loadUrl(mContent)
            }
        }
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(web: WebView, url: String) {
                super.onPageFinished(web, url)
                val title = web.title
                // Here the page title is used only when the intent gave none; onReceivedTitle
                // below still replaces the bar text whenever the page reports a non-empty title.
                if (mTitle.isEmpty() && !title.isNullOrEmpty()) {
                    tv_title.text = title
                }
            }
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!title.isNullOrEmpty()) {
                    tv_title.text = title
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                pb.progress = newProgress
                // The bar hides at 99 or more rather than only at 100. For example, progress 99
                // hides it, and a later reading below 99, as when a new page starts loading, shows
                // it again.
                if (newProgress >= 99) {
                    pb.visibility = View.GONE
                } else if (pb.visibility == View.GONE) {
                    pb.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onBackPressed() {
        if (web.canGoBack()) {
            web.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is torn down before the activity so its resources are released with the
        // screen.
        web.destroy()
        super.onDestroy()
    }

}
