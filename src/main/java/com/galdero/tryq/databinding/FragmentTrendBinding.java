/*
 * Binds the fragment_trend layout, a FrameLayout root holding a FloatingActionButton. bind needs
 * only one id lookup, because the other field, rlContainer, is the root itself. Inflation passes
 * through bind, as in the other bindings here.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdero.tryq.R;

public final class FragmentTrendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds the same object as getRoot(), not a child view.
   */
  @NonNull
  public final FrameLayout rlContainer;

  private FragmentTrendBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout rlContainer) {
    this.rootView = rootView;
    this.fab = fab;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // No lookup is made for the container; the root is reused by cast, which throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout rlContainer = (FrameLayout) rootView;

      return new FragmentTrendBinding((FrameLayout) rootView, fab, rlContainer);
    }
    // Only the fab lookup can lead here, so id is always R.id.fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
