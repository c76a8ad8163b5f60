/*
 * Kotlin extension helpers for views, images, toasts and text. Click handlers drop repeated taps
 * or send users to login when no token is stored, and image loading goes through GlideUtils.
 * Toasts show only while the app is in the foreground. The click helpers read and write the single
 * hash and timestamp in ViewClickDelay, so all views wrapped by them share one state. Functions
 * marked @JvmName give Java callers a static form that forwards to the matching extension.
 */
package com.galdero.tryq.other

import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.hx.base.model.BaseConstants
import com.galdero.tryq.R
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.utils.GlideUtils
import com.galdero.tryq.utils.SensitiveWordUtil

/** 防止重复点击事件  */
fun View.setOnClickDelay(clickAction: (View) -> Unit) {
    this.setOnClickListener {
        // A click on a view whose hashCode differs from the last recorded one runs at once;
        // otherwise it runs only if more than SPACE_TIME has passed. Example: A at 0 ms runs, A at
        // 400 ms is dropped, B at 450 ms runs, and A at 500 ms then runs as a new view.
        if (this.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = this.hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction(it)
        } else {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                ViewClickDelay.lastClickTime = currentTime
                clickAction(it)
            }
        }
    }
}


/** 登录点击  */
fun View.setOnLoginClickDelay(clickAction: (View) -> Unit) {
    this.setOnClickDelay {
        // A null or empty token opens login instead of the action, after the repeat filter above
        // has already let the click through.
        if (UserHelper.getUserToken().isNullOrEmpty())
            ActivityBuilder.startLoginActivity(this.context)
        else
            clickAction(it)
    }
}


/**
 * GONE also removes the view from layout, while setInvisiable uses INVISIBLE and keeps its space.
 */
fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun View.setInvisiable(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun ImageView.loadAvatar(any: Any?) {
    this.load(any, R.mipmap.ic_default_avatar, isCircle = true)
}

@JvmName("loadAvatarInto")
fun loadAvatar(iv: ImageView, any: Any?) = iv.loadAvatar(any)

fun ImageView.load(
    any: Any?,
    defaultImage: Int = R.drawable.ic_default_grey,
    corner: Int = 0,
    isCircle: Boolean = false,
    blur: Boolean = false
) {
    GlideUtils.loadImg(this, any, isCircle, corner, blur, defaultImage)
}

/**
 * 获取资源颜色值
 */
fun getResColor(colorId: Int): Int {
    return ColorUtils.getColor(colorId)
}

/**
 * 同一个toast处理
 */
fun toast(resInt: Int) {
    // Toasts asked for while the app is in the background are dropped, not queued.
    if (AppUtils.isAppForeground())
        ToastUtils.showToast(resInt)
}

fun toast(message: CharSequence) {
    if (AppUtils.isAppForeground())
        ToastUtils.showToast(msg = message)
}

@JvmName("toastRes")
fun Int.toast() = toast(this)

@JvmName("toastText")
fun CharSequence.toast() = toast(this)


fun String.checkSensitive(): Boolean {
    return SensitiveWordUtil.contains(this)
}

/**
 * With the defaults, "a.jpg" becomes "a.jpg?imageView2/1/w/400/h/400", while null or empty gives
 * "".
 */
fun String?.getSamllUrl(width: Int = 400, height: Int = 400): String {
    if (this.isNullOrEmpty())
        return ""
    return "${this}?imageView2/1/w/$width/h/$height"
}


/**
 * 处理资源地址
 */
fun Any?.handlePicHttp(): Any? {
    when (this) {
        is String -> {
            return if (this.isNotEmpty()
                && !this.contains("http")
                && !this.contains("/storage")
                && !this.contains("content://")
            ) {
                BaseConstants.IMG_PRE_URL + this
            } else this
        }
        else -> return this
    }
}


/**
 * 万以上显示数值
 */

fun Int.showBigNum(): String {
    // From 10000 up, the number is divided by 10000 and shown to one decimal with 万, so 12345
    // gives "1.2万" and 9999 gives "9999".
    return if (this in 10000..Int.MAX_VALUE) {
        "${String.format("%.1f", this.toDouble() / 10000)}万"
    } else {
        "${this}"
    }
}

@JvmName("showBigNumOf")
fun showBigNum(num: Int) = num.showBigNum()


fun Long.showBigNum(): String {
    return if (this in 10000..Int.MAX_VALUE) {
        "${String.format("%.1f", this.toDouble() / 10000)}万"
    } else {
        "${this}"
    }
}

/**
 * 输入框光标跳转至文字尾
 */
fun EditText.selEnd() {
    // Putting the caret after the last character lets typing continue at the end of preset text.
    setSelection(getText().toString().length)
}

fun String?.judgeNull(default: String = ""): String {
    // Both null and "" are replaced by the default.
    return if (this.isNullOrEmpty()) default else this
}

@JvmName("judgeNullOf")
fun judgeNull(text: String?, default: String = "") = text.judgeNull(default)
