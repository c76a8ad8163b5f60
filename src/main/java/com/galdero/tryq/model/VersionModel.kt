package com.galdero.tryq.model

/**
 * versionCode is an int held in a string; androidOnly is the APK's MD5, when given.
 */
data class VersionModel(
    val versionCode: String = "",
    val versionName: String = "",
    val updateContent: String = "",
    val isMust: Boolean = false,
    val downloadUrl: String = "",
    val androidOnly: String = "",
)
