/*
 * One ranking row: an anchor, their amount and an online status code.
 */
package com.galdero.tryq.model

data class RankUserModel(
    val anchorId: Int = 0,
    val nickName: String = "",
    val avatar: String = "",
    val amount: Int = 0,
    val onlineStatus: Int = 0,
)
