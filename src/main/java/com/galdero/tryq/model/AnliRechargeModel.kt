/*
 * Immutable record of one completed recharge: amount, currency and discount held as Int, finish
 * time, order number, the payer's avatar and nickname, and a nested RechargeTypeCode.
 */
package com.galdero.tryq.model

data class AnliRechargeModel(
    /**
     * 充值金额
     */
    val amount: Int,

    /**
     * 币种
     */
    val currency: Int,

    /**
     * 折扣
     */
    val discount: Int,

    /**
     * 完成时间
     */
    val finishTime: String,

    /**
     * 订单号
     */
    val orderNo: String,

    /**
     * 充值用户头像
     */
    val avatar: String,

    /**
     * 充值用户昵称
     */
    val nickName: String,

    /**
     * 充值类型
     */
    val rechargeTypeCode: RechargeTypeCode
)
