package com.galdero.tryq.simple;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * A ViewPropertyAnimatorListener (ViewCompat.animate) with empty callbacks, so a caller overrides
 * only the ones it needs.
 */
public class SimpleViewPropertyAnimatorListener implements ViewPropertyAnimatorListener {
    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
