/*
 * Runs a click action only if a second has passed since the last accepted click, across all
 * callers.
 */
package com.galdero.tryq.helper

/**
 * 快速点击管理
 */
object ClickHelper {

	private var mLastClickTime: Long = 0

	fun click(click: () -> Unit) {
		val nowTime = System.currentTimeMillis()
		if (nowTime - mLastClickTime < 1000) return
		mLastClickTime = nowTime
		click()
	}

}
