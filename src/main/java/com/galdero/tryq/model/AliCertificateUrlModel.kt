/*
 * Pairs a certification id with its url as one immutable value.
 */
package com.galdero.tryq.model

data class AliCertificateUrlModel(
    // 阿里云认证id
    val certifyId: String,
    val url: String,
)
