/*
 * Immutable serializable pair of a label and its num, kept as a String.
 */
package com.galdero.tryq.model

import java.io.Serializable

data class AnchorEvaluateVo(
    val label: String,
    val num: String,
) : Serializable
