/*
 * Holds only a user name, which has a default and can be omitted.
 */
package com.galdero.tryq.model

data class LiveModel(
    val userName: String = "",
)
