/*
 * Finishes the given detail activity whenever invoked, ignoring its boolean argument.
 */
package com.galdero.tryq.ui.activity

internal class ActivityFinisher(private val detailActivity: TrendDetailActivity) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        detailActivity.finish()
    }
}
