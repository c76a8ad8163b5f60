/*
 * Regex helpers for validating input and for finding mentions and topics in text. The validators
 * compile a pattern on each call and require the whole input to match. ats and topics scan with
 * precompiled patterns and return every match with its offsets.
 */
package com.galdero.tryq.utils

import java.util.regex.Pattern

object RegexUtil {

    /**
     * 判断是否为中国大陆的手机号码
     */
    fun isChinaPhoneNumber(phone: String): Boolean {
        // A 1 followed by exactly 10 digits: "12345678901" matches, while "+8612345678901" fails.
        val regex = "^[1]\\d{10}$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    /**
     * 密码登录要验证的内容
     */
    fun password(password: String): Boolean {
        // At least 6 characters and no whitespace, so "abc 123" fails.
        val regex = "^[\\S]{6,}$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    /**
     * 获得string文件的后缀
     */
    fun getFileEnd(content: String): String {
        // Case-sensitive suffix with no dot required: "clip.mp4" gives "mp4", "a.JPG" gives "".
        val p = "(jpg|jpeg|png|gif|flv|mp4|avi)$"
        val pattern = Pattern.compile(p)
        val matcher = pattern.matcher(content)
        return if (matcher.find()) matcher.group() else ""
    }

    /**
     * 是否是合法的网络
     */
    fun isUrl(url: String): Boolean {
        val p =
            "^(http(s?)|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]$"
        val pattern = Pattern.compile(p)
        val matcher = pattern.matcher(url)
        return matcher.matches()
    }


    private val AT_PATTERN = Pattern.compile("@[^,，：:\\s@]+")//@格式
    /**
     * Pairs of # are consumed left to right: "#a##b#" yields "#a#" and "#b#".
     */
    private val TAG_PATTERN = Pattern.compile("#[^#]+#")//话题的标记1

    fun ats(content: CharSequence): List<FindBean> {
        val list = arrayListOf<FindBean>()
        val matcher = AT_PATTERN.matcher(content)
        while (matcher.find()) {
            val key = matcher.group()
            list.add(FindBean(key, matcher.start(), matcher.end()))
        }
        return list
    }

    fun topics(content: CharSequence): List<FindBean> {
        val list = arrayListOf<FindBean>()
        val matcher = TAG_PATTERN.matcher(content)
        while (matcher.find()) {
            val key = matcher.group()
            list.add(FindBean(key, matcher.start(), matcher.end()))
        }
        return list
    }

    /**
     * start and end come from Matcher, with end exclusive, so they can be used directly as span
     * bounds.
     */
    data class FindBean(val content: String, val start: Int, val end: Int)
}
