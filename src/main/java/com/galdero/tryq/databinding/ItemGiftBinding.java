/*
 * Holds the views of the item_gift layout, whose root is a FrameLayout, and exposes its cover
 * image, ProgressBar pb and three text views as fields. Callers either inflate the layout with one
 * of the two inflate methods or pass an already inflated view to bind. Both routes end in bind,
 * which finds each child by ID and throws a NullPointerException naming the first ID it cannot
 * find. The root is held twice: privately for getRoot, and publicly as flRoot.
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

import com.galdero.tryq.R;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so every instance comes from bind, which has already checked that each view passed in
   * is non-null.
   */
  private ItemGiftBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivCover, @NonNull ProgressBar pb, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivCover = ivCover;
    this.pb = pb;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Attaching is done below by hand so that bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // flRoot is the root view itself, so the cast happens before any child lookup, and a root that
    // is not a FrameLayout fails here with ClassCastException.
    FrameLayout flRoot = (FrameLayout) rootView;

    // id always holds the last ID tried, so after a break it names the missing view. For example,
    // if tv_price is absent, the lookups for iv_cover, pb and tv_name succeed, and id is left at
    // R.id.tv_price.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new ItemGiftBinding((FrameLayout) rootView, flRoot, ivCover, pb, tvName, tvPrice,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
