/*
 * Carries an anchor's profile, prices and stats as one serializable value; serializing it also
 * needs CityModel and TagModel to be serializable, or Java serialization throws
 * NotSerializableException.
 */
package com.galdero.tryq.model

import java.io.Serializable

data class AnchorInfoModel(
    var anchorEvaluateVos: MutableList<AnchorEvaluateVo>,
    var avatar: String,
    val backdrop: String,
    val backdropType: Int,
    val city: CityModel,
    val constellation: String,
    var cover: String,
    val height: Int,
    val id: Int,
    val isAnchor: Boolean,
    val isVip: Boolean,
    val lastLoginTime: String,
    var nickName: String,
    val onlineStatus: Int,
    val sex: Int,
    val age: Int,
    var signature: String,
    var synopsis: String,
    var tags: ArrayList<TagModel>,
    val userId: Int,
    val weight: Double,
    val audioPrice: Int,
    val videoPrice: Int,
    val beFollowNum: Int,
) : Serializable
