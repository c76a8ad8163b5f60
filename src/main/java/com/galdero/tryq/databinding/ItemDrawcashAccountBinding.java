/*
 * Binds the withdrawal account item layout, a FrameLayout holding a check image, a delete text
 * view, a background LinearLayout and two text views, to typed fields. Both inflate overloads
 * inflate the layout and call bind, which can also bind a root inflated elsewhere. bind looks up
 * layout_checked, layout_delete, ll_bg, tv_name and tv_num in that order and either builds the
 * binding or throws naming the first missing id.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ItemDrawcashAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutChecked;

  @NonNull
  public final TextView layoutDelete;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Private so that only bind, after all five lookups succeed, creates instances.
   */
  private ItemDrawcashAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView layoutChecked, @NonNull TextView layoutDelete,
      @NonNull LinearLayout llBg, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.layoutChecked = layoutChecked;
    this.layoutDelete = layoutDelete;
    this.llBg = llBg;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawcashAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawcashAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and fails at addView if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawcash_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawcashAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_checked;
      // findViewById casts to the declared type, so if the view under this id is not an ImageView
      // the result is a ClassCastException, not the missing-view message; the same holds for the
      // TextView and LinearLayout lookups below.
      ImageView layoutChecked = rootView.findViewById(id);
      if (layoutChecked == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      TextView layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      // llBg is a child inside the root, not the root itself, so it must exist under rootView for
      // binding to succeed.
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemDrawcashAccountBinding((FrameLayout) rootView, layoutChecked, layoutDelete,
          llBg, tvName, tvNum);
    }
    // For example, if ll_bg is absent, id holds R.id.ll_bg here, and tv_name and tv_num are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
