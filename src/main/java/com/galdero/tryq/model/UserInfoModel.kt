package com.galdero.tryq.model

/**
 * The logged-in user; stored as JSON by UserHelper. An empty phone means none is bound.
 */
data class UserInfoModel(
    val id: Int = 0,
    val accId: String = "",
    var phone: String = "",
    val nickName: String = "",
    val avatar: String = "",
    val isAnchor: Boolean = false,
    val anchorId: Int = 0,
    val isVip: Boolean = false,
    val vipEndTime: String = "",
    var balanceCurrency: Long = 0,
    val chattedNum: Int = 0,
    var isDeal: Boolean = false,
    val roleNo: Int = 0,
    var onlineStatus: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)
