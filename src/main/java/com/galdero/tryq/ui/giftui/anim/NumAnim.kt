/*
 * Plays a short pop on a view, scaling it from 1.6 down to 1.0 on both axes with an overshoot, and
 * cuts short any pop already running.
 */
package com.galdero.tryq.ui.giftui.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

class NumAnim {

    /**
     * Only one animator is tracked, so an instance serves one target view at a time.
     */
    private var lastAnimator: Animator? = null

    fun start(animatorView: View) {
        if (lastAnimator != null) {
            // Listeners are removed before end() so that ending the old animation fires no end
            // callbacks; end() snaps the old target to its final scale of 1.0.
            lastAnimator?.removeAllListeners()
            lastAnimator?.end()
            lastAnimator?.cancel()
        }
        val animator: Animator = ObjectAnimator.ofFloat(animatorView, "scaleX", 1.6f, 1.0f)
        val animator2: Animator = ObjectAnimator.ofFloat(animatorView, "scaleY", 1.6f, 1.0f)
        lastAnimator = AnimatorSet().apply {
            duration = 400
            interpolator = OvershootInterpolator()
            playTogether(animator, animator2)
            start()
        }
    }
}
