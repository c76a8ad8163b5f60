package com.galdero.tryq.model

/**
 * praiseType 1 is a praised trend (dataId), 2 a praised comment (dataId) in trend beDataId.
 */
data class PraiseUserModel(
    val avatar: String = "",
    val nickName: String = "",
    val praiseTime: String = "",
    val content: String = "",
    val praiseType: Int = 0,
    val dataId: Int = 0,
    val beDataId: Int = 0,
)
