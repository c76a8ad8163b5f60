package com.galdero.tryq.model

import java.io.Serializable

/**
 * pinyin must not be empty: the city lists sort and group by its first letter.
 */
data class CityModel(
    var id: Int = 0,
    var name: String = "",
    val shortName: String = "",
    val pinyin: String = "",
    var city: String = "",
) : Serializable
