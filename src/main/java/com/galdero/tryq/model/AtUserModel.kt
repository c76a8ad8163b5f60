package com.galdero.tryq.model

/**
 * An @-mention of the current user; atType 0 is in a trend, 1 in a comment.
 */
data class AtUserModel(
    val avatar: String = "",
    val nickName: String = "",
    val content: String = "",
    val atTime: String = "",
    val atType: Int = 0,
    val dynamicId: Int = 0,
    val commentOneLevelId: Int = 0,
    val commentTwoLevelId: Int = 0,
)
