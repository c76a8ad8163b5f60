/*
 * One blocked user: id, avatar and nickname, defaulting to zero or empty.
 */
package com.galdero.tryq.model

data class BlackUserModel(
    val userId: Int = 0,
    val avatar: String = "",
    val nickName: String = "",
)
