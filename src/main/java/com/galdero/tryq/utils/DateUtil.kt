package com.galdero.tryq.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * Date as text in the given pattern, e.g. "yyyy-MM-dd".
     */
    fun format(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /**
     * Date read from text in the given pattern; the server sends date-times as "yyyy-MM-dd HH:mm:ss".
     */
    fun format(time: String, pattern: String): Date {
        return SimpleDateFormat(pattern, Locale.getDefault()).parse(time)!!
    }

    /**
     * How long ago the date was: 刚刚 under a minute, then minutes, hours and days (under 30), else the
     * date itself.
     */
    fun getSimpleTime(date: Date): String {
        val diff = System.currentTimeMillis() - date.time
        return when {
            diff < MINUTE -> "刚刚"
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            diff < 30 * DAY -> "${diff / DAY}天前"
            else -> format(date, "yyyy-MM-dd")
        }
    }

    /**
     * A duration in milliseconds as "HH:mm:ss", e.g. 90000 gives "00:01:30".
     */
    fun get000Time(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /**
     * A duration in milliseconds as "mm:ss", e.g. 15000 gives "00:15".
     */
    fun getCountDownTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
    }
}
