/*
 * Holds references to the activity_video_detail layout's back image, layoutPlay image, two
 * progress bars, ExoPlayer PlayerView and two text views, all resolved once by bind. inflate
 * creates the tree from the layout resource and delegates to bind. bind can also wrap a tree built
 * elsewhere, as long as its root is a FrameLayout containing all seven ids. getRoot returns that
 * FrameLayout.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galdero.tryq.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView layoutPlay;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final PlayerView pv;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvShare;

  private ActivityVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView layoutPlay, @NonNull ProgressBar pb, @NonNull ProgressBar pbLoading,
      @NonNull PlayerView pv, @NonNull TextView tvLikeNum, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutPlay = layoutPlay;
    this.pb = pb;
    this.pbLoading = pbLoading;
    this.pv = pv;
    this.tvLikeNum = tvLikeNum;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no parent-derived layout params
   * and is not added anywhere.
   */
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false makes the inflater size the root for that
    // parent but return the root itself. The optional addView then attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that
    // findViewById returned null for. pb and pb_loading are distinct ids, and both must be
    // present.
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

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // All seven lookups passed; the cast fails with ClassCastException if the root passed to
      // bind is not a FrameLayout.
      return new ActivityVideoDetailBinding((FrameLayout) rootView, ivBack, layoutPlay, pb,
          pbLoading, pv, tvLikeNum, tvShare);
    }
    // With pv absent but the four views before it found, id equals R.id.pv and the exception
    // message ends in id/pv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
