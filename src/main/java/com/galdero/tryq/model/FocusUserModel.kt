/*
 * A followed user; beFollowNum and isFollow are mutable, the other fields fixed.
 */
package com.galdero.tryq.model

data class FocusUserModel(
    val userId: Int = 0,
    val anchorId: Int = 0,
    val avatar: String = "",
    val nickName: String = "",
    var beFollowNum: Int = 0,
    var isFollow: Boolean = false,
)
