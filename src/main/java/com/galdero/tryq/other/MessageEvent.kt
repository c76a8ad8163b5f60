/*
 * Event carrying a type string, an optional mutable payload and a status flag that starts false.
 * Receivers can compare type against the companion constants to tell events apart.
 */
package com.galdero.tryq.other

/**
 * @Description 消息类
 */
class MessageEvent(val type: String, var data: Any? = null) {
    var status: Boolean = false

    companion object {
        //普通跳转
        const val GO_PAGE = "go_page"
        //微信支付
        const val WX_PAY = "wx_pay"
        //喜欢一个动态
        const val LIKE_TREND = "like_trend"
        //喜欢一个视频
        const val LIKE_VIDEO = "like_video"
        //取消喜欢一个视频
        const val UNLIKE_VIDEO = "unlike_video"
        //更新用户信息
        const val REFRESH_USERINFO = "refresh_userinfo"
        //用户登陆
        const val USER_LOGIN = "user_login"
        //IM登陆
        const val IM_LOGIN = "im_login"
        //登出
        const val LOGOUT = "logout"
        //被踢下线
        const val KICK_OUT = "kick_out"
        //关注
        const val FOCUS_ANCHOR = "focus_user"

        //送出礼物
        const val SEND_GIFT = "send_gift"

        const val LIVE_FILTER_CHANGE = "live_filter_change"
    }
}
