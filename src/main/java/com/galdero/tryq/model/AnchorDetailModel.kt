package com.galdero.tryq.model

import java.io.Serializable

/**
 * An anchor's public profile; Serializable because it travels in fragment arguments.
 */
data class AnchorDetailModel(
    val id: Int = 0,
    val userId: Int = 0,
    val nickName: String = "",
    val avatar: String = "",
    val cover: String = "",
    val sex: Int = 0,
    val age: Int = 0,
    val tags: MutableList<TagModel> = mutableListOf(),
    val city: CityModel? = null,
    val distance: Double = 0.0,
    val backdrop: String = "",
    val backdropType: Int = 0,
    var beFollowNum: Int = 0,
    var isFollow: Boolean = false,
    val height: Int = 0,
    val weight: Double = 0.0,
    val constellation: String = "",
    val lastLoginTime: String = "",
    val signature: String = "",
    val synopsis: String = "",
    var anchorEvaluateVos: MutableList<AnchorEvaluateVo>? = null,
) : Serializable
