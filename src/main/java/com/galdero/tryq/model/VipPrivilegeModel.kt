/*
 * Holds a label, a mipmap resource id and a lock flag, locked by default.
 */
package com.galdero.tryq.model

data class VipPrivilegeModel(
    var label:String = "",
    var pic:Int = com.galdero.tryq.R.mipmap.ic_vipsign,
    var lock:Boolean = true
)
