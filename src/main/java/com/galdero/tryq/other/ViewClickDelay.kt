/*
 * Shared click-filter state: last view hash, last click time, gap in milliseconds.
 */
package com.galdero.tryq.other

/**
 * @Description 防止重复点击事件
 */
object ViewClickDelay {
    var hash: Int = 0
    var lastClickTime: Long = 0
    var SPACE_TIME: Long = 600
}
