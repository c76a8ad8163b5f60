/*
 * Binds the item_video layout to typed fields: eleven children under a CardView root, including a
 * ConstraintLayout, a FrameLayout, a LinearLayout, a ProgressBar, three ImageViews and four
 * TextViews. inflate builds the tree from R.layout.item_video and hands it to bind. bind looks up
 * the children in field order. It either returns a binding with every field set or throws naming
 * the first missing id.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ItemVideoBinding implements ViewBinding {
  /**
   * Unlike the other item layouts here, the root type is CardView, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFilm;

  @NonNull
  public final FrameLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutMoreInfo;

  @NonNull
  public final ImageView layoutOperate;

  @NonNull
  public final LinearLayout layoutUpload;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvForwardNum;

  @NonNull
  public final TextView tvIsPrivate;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * Private; instances exist only after bind has found all eleven children.
   */
  private ItemVideoBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivFilm, @NonNull FrameLayout layoutInfo,
      @NonNull ConstraintLayout layoutMoreInfo, @NonNull ImageView layoutOperate,
      @NonNull LinearLayout layoutUpload, @NonNull ProgressBar pb, @NonNull TextView tvForwardNum,
      @NonNull TextView tvIsPrivate, @NonNull TextView tvLikeNum,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFilm = ivFilm;
    this.layoutInfo = layoutInfo;
    this.layoutMoreInfo = layoutMoreInfo;
    this.layoutOperate = layoutOperate;
    this.layoutUpload = layoutUpload;
    this.pb = pb;
    this.tvForwardNum = tvForwardNum;
    this.tvIsPrivate = tvIsPrivate;
    this.tvLikeNum = tvLikeNum;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; an attachToParent of true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so a break leaves the failed id in it; with layout_upload
    // missing, the five earlier lookups pass and the message names layout_upload.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.iv_film;
      ImageView ivFilm = rootView.findViewById(id);
      if (ivFilm == null) {
        break missingId;
      }
      id = R.id.layout_info;
      FrameLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }
      id = R.id.layout_more_info;
      // The ConstraintLayout type comes from this declaration; a view with this id but of another
      // type fails with ClassCastException rather than returning null.
      ConstraintLayout layoutMoreInfo = rootView.findViewById(id);
      if (layoutMoreInfo == null) {
        break missingId;
      }
      id = R.id.layout_operate;
      ImageView layoutOperate = rootView.findViewById(id);
      if (layoutOperate == null) {
        break missingId;
      }
      id = R.id.layout_upload;
      LinearLayout layoutUpload = rootView.findViewById(id);
      if (layoutUpload == null) {
        break missingId;
      }
      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }
      id = R.id.tv_forward_num;
      TextView tvForwardNum = rootView.findViewById(id);
      if (tvForwardNum == null) {
        break missingId;
      }
      id = R.id.tv_is_private;
      TextView tvIsPrivate = rootView.findViewById(id);
      if (tvIsPrivate == null) {
        break missingId;
      }
      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }
      id = R.id.tv_video_duration;
      TextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }
      // Casting to CardView throws ClassCastException for any other root type, and only after all
      // eleven lookups pass.
      return new ItemVideoBinding((CardView) rootView, ivCover, ivFilm, layoutInfo, layoutMoreInfo,
          layoutOperate, layoutUpload, pb, tvForwardNum, tvIsPrivate, tvLikeNum, tvVideoDuration);
    }
    // Reached only through a break; the message carries the resource name rather than the raw
    // integer id.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
