/*
 * Loads the gift-in and gift-out view animations from XML resources and casts each one to its
 * expected concrete type.
 */
package com.galdero.tryq.ui.giftui.anim

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import com.galdero.tryq.R

object AnimUtils {

    fun getInAnimation(context: Context): Animation {
        // Throws ClassCastException unless gift_in's root element is a translate animation.
        return AnimationUtils.loadAnimation(context, R.anim.gift_in) as TranslateAnimation
    }

    fun getOutAnimation(context: Context): AnimationSet {
        // Throws ClassCastException unless gift_out's root element is a set.
        return AnimationUtils.loadAnimation(context, R.anim.gift_out) as AnimationSet
    }
}
