/*
 * Wraps a local item of any type with a mutable key and video flag.
 */
package com.galdero.tryq.model

data class UploadModel(
    var local:Any,
    var key:String = "",
    var isVideo:Boolean = false
)
