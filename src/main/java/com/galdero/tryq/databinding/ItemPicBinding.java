/*
 * Binds the item_pic layout, a CardView root holding cover and photo images, an info FrameLayout,
 * a ConstraintLayout of further info, an operate ImageView, an upload LinearLayout, a ProgressBar
 * and a privacy text view. The inflate overloads build the tree and give the root to bind, which
 * resolves all eight children by ID in a fixed order. bind either returns a binding with every
 * field set or throws naming the first ID it could not resolve. The binding holds no other state.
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

public final class ItemPicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final FrameLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutMoreInfo;

  /**
   * Typed as ImageView despite the layout_ prefix. The field type must match the view in the
   * layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView layoutOperate;

  @NonNull
  public final LinearLayout layoutUpload;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvIsPrivate;

  private ItemPicBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivPhoto, @NonNull FrameLayout layoutInfo,
      @NonNull ConstraintLayout layoutMoreInfo, @NonNull ImageView layoutOperate,
      @NonNull LinearLayout layoutUpload, @NonNull ProgressBar pb, @NonNull TextView tvIsPrivate) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPhoto = ivPhoto;
    this.layoutInfo = layoutInfo;
    this.layoutMoreInfo = layoutMoreInfo;
    this.layoutOperate = layoutOperate;
    this.layoutUpload = layoutUpload;
    this.pb = pb;
    this.tvIsPrivate = tvIsPrivate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true, a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in order from iv_cover to tv_is_private. If pb and tv_is_private are
    // both absent, pb is reported because it is checked first.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_info;
      FrameLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_more_info;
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

      id = R.id.tv_is_private;
      TextView tvIsPrivate = rootView.findViewById(id);
      if (tvIsPrivate == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, and a root that is not a CardView then
      // throws ClassCastException.
      return new ItemPicBinding((CardView) rootView, ivCover, ivPhoto, layoutInfo, layoutMoreInfo,
          layoutOperate, layoutUpload, pb, tvIsPrivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
