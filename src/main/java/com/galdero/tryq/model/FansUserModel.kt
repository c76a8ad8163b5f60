/*
 * A follower; Gson reads the JSON key isAnchor into isIsAnchor through SerializedName.
 */
package com.galdero.tryq.model

import com.google.gson.annotations.SerializedName

data class FansUserModel(
    val userId: Int = 0,
    val avatar: String = "",
    val nickName: String = "",
    val followTime: String = "",
    @SerializedName("isAnchor")
    val isIsAnchor: Boolean = false,
)
