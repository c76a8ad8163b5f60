/*
 * Generic wrapper holding one page of records alongside current, size and total counters.
 */
package com.galdero.tryq.model

data class BasePageModel<T>(
    val current: Int,
    val records: MutableList<T>,
    val size: Int,
    val total: Int

)
