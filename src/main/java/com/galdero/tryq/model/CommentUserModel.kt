package com.galdero.tryq.model

/**
 * A comment on the user's trend (commentType 0) or a reply to the user's comment (1).
 */
data class CommentUserModel(
    val avatar: String = "",
    val nickName: String = "",
    val content: String = "",
    val beContent: String = "",
    val commentTime: String = "",
    val commentType: Int = 0,
    val dynamicId: Int = 0,
    val commentOneLevelId: Int = 0,
    val commentTwoLevelId: Int = 0,
)
