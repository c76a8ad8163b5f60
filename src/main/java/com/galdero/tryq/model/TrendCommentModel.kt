package com.galdero.tryq.model

/**
 * A comment on a trend. layer is the floor of a top-level comment, commentNum its reply count,
 * beNickName the author replied to (empty for a direct comment). The last three fields hold the
 * replies loaded locally.
 */
data class TrendCommentModel(
    val id: Int = 0,
    val userId: Int = 0,
    val avatar: String = "",
    val nickName: String = "",
    val content: String = "",
    val createTime: String = "",
    var likeNum: Int = 0,
    var isPraise: Boolean = false,
    val layer: Int = 0,
    val commentNum: Int = 0,
    val beNickName: String = "",
    val innerCommentList: MutableList<TrendCommentModel> = mutableListOf(),
    var innerCommentPage: Int = 1,
    var isLoadComplete: Boolean = false,
)
