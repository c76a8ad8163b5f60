package com.galdero.tryq.model

import java.io.Serializable

/**
 * A cash-out account; Serializable because it is returned through an Intent.
 */
data class DrawcashAccountModel(
    val id: Int = 0,
    val realName: String = "",
    val accountNumber: String = "",
    var checked: Boolean = false,
) : Serializable
