/*
 * Shows the about screen, filling the version view with "v" followed by the installed app's
 * version name, e.g. "v1.2.0"; no data is loaded.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity

class AboutUsActivity : BaseTitleActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_version).text = "v${AppUtils.getAppVersionName()}"
    }

    override fun getContentId(): Int {
        return R.layout.activity_about_us
    }

    override fun initData() {
    }
}
