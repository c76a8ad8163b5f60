package com.galdero.tryq.model

/**
 * A recharge order: aliPay is the Alipay order string, weChat the WeChat Pay request.
 */
data class RechargeModel(
    val orderNo: String = "",
    val aliPay: String = "",
    val weChat: WeChatBean = WeChatBean(),
) {
    data class WeChatBean(
        val partnerid: String = "",
        val prepayid: String = "",
        val noncestr: String = "",
        val timestamp: String = "",
        val sign: String = "",
    )
}
