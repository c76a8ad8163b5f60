/*
 * Gives typed, non-null access to the activity_multi_pic layout: a CircleIndicator, a back image
 * and a FixPhotoViewPager under a RelativeLayout root. The inflate overloads build the tree and
 * hand its root to bind. bind checks ci, iv_back and vp in that order, and constructs the object
 * only if all three are found. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;
import com.galdero.tryq.ui.widget.FixPhotoViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityMultiPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator ci;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FixPhotoViewPager vp;

  private ActivityMultiPicBinding(@NonNull RelativeLayout rootView, @NonNull CircleIndicator ci,
      @NonNull ImageView ivBack, @NonNull FixPhotoViewPager vp) {
    this.rootView = rootView;
    this.ci = ci;
    this.ivBack = ivBack;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating. addView attaches the root
    // afterwards, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multi_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ci;
      CircleIndicator ci = rootView.findViewById(id);
      if (ci == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vp;
      // The vp id must resolve to a FixPhotoViewPager or a subclass. A plain ViewPager with this
      // id throws ClassCastException at this assignment.
      FixPhotoViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The view passed to bind must be a RelativeLayout, or this cast throws after all three
      // lookups have succeeded.
      return new ActivityMultiPicBinding((RelativeLayout) rootView, ci, ivBack, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
