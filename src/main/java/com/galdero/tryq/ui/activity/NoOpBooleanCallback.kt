/*
 * Boolean callback that ignores its result, for callers needing no follow-up.
 */
package com.galdero.tryq.ui.activity

/**
 * 空回调，忽略结果
 */
internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
