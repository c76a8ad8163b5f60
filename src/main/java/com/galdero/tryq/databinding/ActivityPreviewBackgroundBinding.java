/*
 * Binds R.layout.activity_preview_background, whose root is a FrameLayout, to five typed views: a
 * top FrameLayout, an ImageView, two TextViews and an ExoPlayer PlayerView. Callers can inflate
 * through either overload or call bind on an existing view. bind checks the five IDs in
 * declaration order and fails on the first one it cannot find.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galdero.tryq.R;

public final class ActivityPreviewBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView layoutCancel;

  @NonNull
  public final TextView layoutConfirm;

  /**
   * Typed as ExoPlayer's PlayerView, so the pv element in the layout must be that class or a
   * subclass, or binding throws ClassCastException.
   */
  @NonNull
  public final PlayerView pv;

  private ActivityPreviewBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTop, @NonNull ImageView ivBg, @NonNull TextView layoutCancel,
      @NonNull TextView layoutConfirm, @NonNull PlayerView pv) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivBg = ivBg;
    this.layoutCancel = layoutCancel;
    this.layoutConfirm = layoutConfirm;
    this.pv = pv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching. The caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBackgroundBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A labeled block takes the place of nested ifs. Any break skips the return and falls through
    // to the exception, with id set to the lookup that failed. For example, a layout lacking only
    // pv passes four checks and reports pv.
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      TextView layoutCancel = rootView.findViewById(id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      TextView layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.pv;
      PlayerView pv = rootView.findViewById(id);
      if (pv == null) {
        break missingId;
      }

      return new ActivityPreviewBackgroundBinding((FrameLayout) rootView, flTop, ivBg,
          layoutCancel, layoutConfirm, pv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a binding whose fields are all
    // non-null or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
