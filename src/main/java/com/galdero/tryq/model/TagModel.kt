/*
 * Serializable tag with a mutable checked flag; equality and hashing use only id, so tags sharing
 * an id count as equal whatever their label, color, type or checked state.
 */
package com.galdero.tryq.model

import java.io.Serializable

data class TagModel(
    val label: String = "",
    val color: String = "",
    val id: String = "",
    val type: String = "",
    var checked: Boolean = false
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (other !is TagModel) return false
        if (this === other) return true
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
