package com.galdero.tryq.model

/**
 * state is the literal text the server sends: 申请中, 已打款 or 已拒绝.
 */
data class DrawcashRecordModel(
    val currency: Int = 0,
    val amount: Double = 0.0,
    val createTime: String = "",
    val handleTime: String = "",
    val remarks: String = "",
    val state: String = "",
)
