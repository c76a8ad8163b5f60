package com.galdero.tryq.model

import com.google.gson.annotations.SerializedName

/**
 * Another user's profile as seen in chat; isBlock tells whether the viewer has blocked them.
 */
data class UserDetailModel(
    val id: Int = 0,
    val nickName: String = "",
    val avatar: String = "",
    val accId: String = "",
    val roleNo: Int = 0,
    val chatAccId: String = "",
    @SerializedName("isAnchor")
    val isIsAnchor: Boolean = false,
    val anchorId: Int = 0,
    var isBlock: Boolean = false,
)
