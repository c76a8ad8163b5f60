/*
 * A video's address with like and share counts; likeNum and isPraise are mutable.
 */
package com.galdero.tryq.model

data class VideoDetailModel(
    val resourceUrl: String = "",
    var likeNum: Int = 0,
    val shareNum: Int = 0,
    var isPraise: Boolean = false,
)
