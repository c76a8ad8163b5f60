package com.galdero.tryq.model

/**
 * content is HTML.
 */
data class ProtocolModel(
    val content: String = "",
)
