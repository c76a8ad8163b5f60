/*
 * A banner item; only its cover image address, empty by default.
 */
package com.galdero.tryq.model

data class BannerModel(
    val cover: String = "",
)
