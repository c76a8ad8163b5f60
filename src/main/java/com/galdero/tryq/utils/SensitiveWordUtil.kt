package com.galdero.tryq.utils

/**
 * Finds and masks the sensitive words that SensitiveHelper loads. Until init has run, no text
 * contains any.
 */
object SensitiveWordUtil {

    // init runs on an io thread, the checks on the main thread.
    @Volatile
    private var sensitiveWords: Set<String> = emptySet()

    @Volatile
    private var maxLength = 0

    fun init(words: Set<String>) {
        maxLength = words.maxOfOrNull { it.length } ?: 0
        sensitiveWords = words
    }

    fun contains(txt: String): Boolean {
        return txt.indices.any { matchLength(txt, it) > 0 }
    }

    /**
     * Each character of every sensitive word in txt replaced by replaceChar, e.g. "赌博吗" with '*'
     * gives "**吗".
     */
    fun replaceSensitiveWord(txt: String, replaceChar: Char): String {
        val builder = StringBuilder(txt)
        var i = 0
        while (i < txt.length) {
            val length = matchLength(txt, i)
            if (length > 0) {
                for (j in i until i + length) {
                    builder.setCharAt(j, replaceChar)
                }
                i += length
            } else {
                i++
            }
        }
        return builder.toString()
    }

    /**
     * Length of the longest sensitive word that starts at index, 0 when none does.
     */
    private fun matchLength(txt: String, index: Int): Int {
        for (length in minOf(maxLength, txt.length - index) downTo 1) {
            if (sensitiveWords.contains(txt.substring(index, index + length))) {
                return length
            }
        }
        return 0
    }
}
