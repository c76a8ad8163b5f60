/*
 * Describes one recharge type by code, memo, display name, a sort integer and value.
 */
package com.galdero.tryq.model

data class RechargeTypeCode (

    val code: String,
    val memo: String,
    val showName: String,
    val sort: Int,
    val value: String
)
