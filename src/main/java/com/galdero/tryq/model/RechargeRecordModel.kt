package com.galdero.tryq.model

/**
 * rechargeTypeCode.code names the payment channel.
 */
data class RechargeRecordModel(
    val rechargeTypeCode: RechargeTypeCode = RechargeTypeCode("", "", "", 0, ""),
    val amount: Int = 0,
    val currency: Int = 0,
    val finishTime: String = "",
)
