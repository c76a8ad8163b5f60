/*
 * Binds the empty_img_tv_wrap layout, exposing its LinearLayout root as both getRoot and
 * llEmptyRoot plus the TextView with id tv. Either inflate overload inflates detached, attaches
 * when asked, and passes the root to bind, which throws if the TextView is absent.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class EmptyImgTvWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyRoot;

  @NonNull
  public final TextView tv;

  private EmptyImgTvWrapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmptyRoot,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.llEmptyRoot = llEmptyRoot;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyImgTvWrapBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a binding whose root has no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyImgTvWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; addView then
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.empty_img_tv_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyImgTvWrapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly rather than looked up, so it is never reported as missing; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llEmptyRoot = (LinearLayout) rootView;

      // If no view has this id, the failure path names tv.
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // llEmptyRoot and rootView refer to the same view.
      return new EmptyImgTvWrapBinding((LinearLayout) rootView, llEmptyRoot, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
