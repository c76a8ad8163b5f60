package com.galdero.tryq.model

import java.io.Serializable

/**
 * A gift from the server (id, showName, cover, gifEffect, currency); the other fields are set on
 * sending and travel with the gift message. Cloneable for the gift-combo view.
 */
data class GiftModel(
    var id: Int = 0,
    var showName: String = "",
    var cover: String = "",
    var gifEffect: String = "",
    var currency: Int = 0,
    var checked: Boolean = false,
    var number: Int = 0,
    var combo: Int = 0,
    var userName: String = "",
    var avatar: String = "",
    var sendTime: Long = 0,
    var theGiftId: String = "",
    var theUserId: String = "",
) : Serializable, Cloneable {
    public override fun clone(): Any = super.clone()
}
