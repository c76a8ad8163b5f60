package com.galdero.tryq.model

/**
 * A dictionary entry from the server; checked is set locally by selection lists.
 */
data class DictModel(
    val code: String = "",
    val showName: String = "",
    val value: String = "",
    val memo: String = "",
    var checked: Boolean = false,
)
