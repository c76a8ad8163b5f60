/*
 * A user already chatted with; sex and age arrive as strings.
 */
package com.galdero.tryq.model

data class ChattedUserModel(
    val userId: Int = 0,
    val anchorId: Int = 0,
    val avatar: String = "",
    val nickName: String = "",
    val sex: String = "",
    val age: String = "",
)
