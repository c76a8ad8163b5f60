package com.galdero.tryq.model

/**
 * The invite page: share link parts, totals and the invited users.
 */
data class AnliModel(
    val shareUrl: String = "",
    val inviteCode: String = "",
    val invitTotalNum: Int = 0,
    val totalAmount: Int = 0,
    val userInviteInfoVos: MutableList<UserInviteInfoVosBean> = mutableListOf(),
) {
    data class UserInviteInfoVosBean(
        val id: Long = 0,
        val nickName: String = "",
    )
}
