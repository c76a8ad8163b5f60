package com.galdero.tryq.model

/**
 * One bill line; typeCode picks how memo, beUserName, talkTime, giftName and number are shown.
 */
data class BillModel(
    val createTime: String = "",
    val amount: Int = 0,
    val typeCode: String = "",
    val memo: String = "",
    val beUserName: String = "",
    val talkTime: Int = 0,
    val giftName: String = "",
    val number: Int = 0,
)
