/*
 * View binding for the title-bar activity layout. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up fl_container and wraps the root, or throws with the missing
 * view's resource name. The root and the container are then reachable as fields.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

/**
 * Binds R.layout.activity_base_title: the title bar over fl_container, into which BaseTitleActivity
 * inflates each screen's content.
 */
public final class ActivityBaseTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private ActivityBaseTitleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is then done by hand. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new ActivityBaseTitleBinding((LinearLayout) rootView, flContainer, layoutRoot);
    }
    // Only reached through the break above, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
