package com.galdero.tryq.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import com.galdero.tryq.R

/**
 * Gift combo tips, one below the other. put(gift) shows a tip (item_gift_tip) filled by the adapter;
 * a gift the adapter finds the same as one on screen (checkUnique) updates that tip and restarts its
 * time. A tip leaves with outAnim after STAY_TIME without repeats (onComboEnd); when MAX_TIPS are
 * shown, the oldest is kicked out at once to make room (onKickEnd).
 */
class RewardLayout : LinearLayout {

    interface GiftAdapter<T> {
        fun onInit(view: View?, bean: T): View?
        fun onUpdate(view: View?, oldBean: T, newBean: T): View?
        fun onKickEnd(bean: T)
        fun onComboEnd(bean: T)
        fun addAnim(view: View)
        fun outAnim(): AnimationSet
        fun checkUnique(bean1: T, bean2: T): Boolean
        fun generateBean(bean: T): T
    }

    private inner class Tip(val view: View, var bean: Any?) {
        val end = Runnable { comboEnd(this) }
    }

    var giftAdapter: GiftAdapter<*>? = null

    private val mTips = ArrayList<Tip>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        orientation = VERTICAL
    }

    @Suppress("UNCHECKED_CAST")
    private val adapter: GiftAdapter<Any?>
        get() = giftAdapter as GiftAdapter<Any?>

    fun put(gift: Any?) {
        val tip = mTips.firstOrNull { adapter.checkUnique(it.bean, gift) }
        if (tip != null) {
            val bean = adapter.generateBean(gift)
            adapter.onUpdate(tip.view, tip.bean, bean)
            tip.bean = bean
            removeCallbacks(tip.end)
            postDelayed(tip.end, STAY_TIME)
            return
        }
        if (mTips.size >= MAX_TIPS) {
            val oldest = mTips.removeAt(0)
            removeCallbacks(oldest.end)
            removeView(oldest.view)
            adapter.onKickEnd(oldest.bean)
        }
        val bean = adapter.generateBean(gift)
        val view = adapter.onInit(LayoutInflater.from(context).inflate(R.layout.item_gift_tip, this, false), bean) ?: return
        val newTip = Tip(view, bean)
        mTips.add(newTip)
        addView(view)
        adapter.addAnim(view)
        postDelayed(newTip.end, STAY_TIME)
    }

    private fun comboEnd(tip: Tip) {
        // Taken out of the list first, so a repeat during the out animation starts a new tip.
        mTips.remove(tip)
        val outAnim = adapter.outAnim()
        tip.view.startAnimation(outAnim)
        postDelayed({
            removeView(tip.view)
            adapter.onComboEnd(tip.bean)
        }, outAnim.computeDurationHint())
    }

    companion object {
        const val MAX_TIPS = 2
        const val STAY_TIME = 3000L
    }
}
