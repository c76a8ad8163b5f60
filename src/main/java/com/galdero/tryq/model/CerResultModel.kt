package com.galdero.tryq.model

/**
 * status: 0 under review, 1 approved, 2 rejected.
 */
data class CerResultModel(
    val status: Int = 0,
)
