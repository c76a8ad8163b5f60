/*
 * Binds the simple_container layout, whose root FrameLayout is itself the exposed container, so
 * container and getRoot() are one view. bind does no child lookup: it only rejects a null root and
 * casts it.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class SimpleContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private SimpleContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, nothing attached, the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false; attaching is done by
    // hand when requested.
    View root = inflater.inflate(R.layout.simple_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleContainerBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check makes a null root fail at once with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself; the cast requires the root to be a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new SimpleContainerBinding((FrameLayout) rootView, container);
  }
}
