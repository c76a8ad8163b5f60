/*
 * Binds the activity_full_play layout: a FrameLayout root with two ImageView fields, two
 * ProgressBar fields and an ExoPlayer PlayerView. Instances come from inflate, which inflates the
 * layout and then calls bind, or from bind called directly on an existing root. bind verifies the
 * five ids in field order and throws a NullPointerException naming the first one it cannot find,
 * so a returned object never carries null views.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galdero.tryq.R;

public final class ActivityFullPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView layoutPlay;

  /**
   * pb and pb_loading are separate ids with the same ProgressBar type, so if the layout swaps the
   * two ids, every check in bind still passes.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final PlayerView pv;

  private ActivityFullPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView layoutPlay, @NonNull ProgressBar pb, @NonNull ProgressBar pbLoading,
      @NonNull PlayerView pv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutPlay = layoutPlay;
    this.pb = pb;
    this.pbLoading = pbLoading;
    this.pv = pv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout root. It is added to
    // parent by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_full_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_play;
      ImageView layoutPlay = rootView.findViewById(id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pv;
      PlayerView pv = rootView.findViewById(id);
      if (pv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose top-level view has another class throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityFullPlayBinding((FrameLayout) rootView, ivBack, layoutPlay, pb, pbLoading,
          pv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
