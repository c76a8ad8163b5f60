package com.galdero.tryq.model

/**
 * A picture or video in an anchor's album; isAdd marks the add tile and isUpload an item still
 * uploading, both set locally.
 */
data class PicOrVideoModel(
    val id: Int = 0,
    val userId: Int = 0,
    val resourceUrl: String = "",
    var coverImgUrl: String = "",
    val duration: String = "",
    var isOvert: Boolean = false,
    var likeNum: Int = 0,
    val shareNum: Int = 0,
    var isAdd: Boolean = false,
    var isUpload: Boolean = false,
)
