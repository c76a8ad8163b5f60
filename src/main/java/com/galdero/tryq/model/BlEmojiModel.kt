package com.galdero.tryq.model

/**
 * A built-in emoji: code travels in the IM attachment, resId is the local image.
 */
data class BlEmojiModel(
    var code: String = "",
    var name: String = "",
    var resId: Int = 0,
)
