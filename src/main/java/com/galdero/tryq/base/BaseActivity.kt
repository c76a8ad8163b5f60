/*
 * Base activity that sets the status bar text mode when created, reports resume and pause to Umeng
 * analytics, and forwards activity results to Umeng sharing before normal handling.
 */
package com.galdero.tryq.base

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI

open class BaseActivity : RxAppCompatActivity() {


    override   fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏文字颜色，所有子类都生效
        initStatusBar()
    }

    /**
     * 状态栏
     */
    private fun initStatusBar() {
        // Passes statusBarTextBlack(), so subclasses choose the text colour by overriding that
        // method.
        BarUtils.setStatusBarLightMode(this, statusBarTextBlack())

    }

    /**
     * Defaults to dark status bar text; override it to return false for light text.
     */
    open fun statusBarTextBlack(): Boolean {
        return true
    }

    override fun onResume() {
        MobclickAgent.onResume(this)
        super.onResume()
    }

    override fun onPause() {
        MobclickAgent.onPause(this)
        super.onPause()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


}
