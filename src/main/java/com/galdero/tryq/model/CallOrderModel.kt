package com.galdero.tryq.model

/**
 * A finished call; talkTime is in seconds.
 */
data class CallOrderModel(
    val anchorId: Int = 0,
    val avatar: String = "",
    val nickName: String = "",
    val talkTime: Int = 0,
    val amount: Int = 0,
)
