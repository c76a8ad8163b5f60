/*
 * Binds the activity_guide layout, a FrameLayout root with three required views: a CircleIndicator
 * from the me.relex library, an ImageView and a ViewPager. Both inflate overloads finish in bind.
 * bind looks up ci, layout_register and vp in that order and stops with a NullPointerException at
 * the first one that is missing.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleIndicator ci;

  @NonNull
  public final ImageView layoutRegister;

  @NonNull
  public final ViewPager vp;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull CircleIndicator ci,
      @NonNull ImageView layoutRegister, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ci = ci;
    this.layoutRegister = layoutRegister;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // turned into a resource name for the exception.
    int id;
    missingId: {
      id = R.id.ci;
      CircleIndicator ci = rootView.findViewById(id);
      if (ci == null) {
        break missingId;
      }

      id = R.id.layout_register;
      ImageView layoutRegister = rootView.findViewById(id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityGuideBinding((FrameLayout) rootView, ci, layoutRegister, vp);
    }
    // For example, with ci and layout_register found but vp absent, id still equals R.id.vp, and
    // the message ends with the vp resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
