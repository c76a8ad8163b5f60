/*
 * Binds the item_open_vip layout, a FrameLayout root containing an ImageView named layoutChecked,
 * a LinearLayout background block, and currency, description and name text views. inflate builds
 * the tree and passes it to bind, which resolves the five children by ID in a fixed order. bind
 * returns a complete binding or throws naming the first missing ID, so every public field is
 * non-null once construction succeeds.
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

public final class ItemOpenVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as an ImageView even though its ID is layout_checked. Changing the view type in the
   * layout means changing this field type, or the assignment from findViewById throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView layoutChecked;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemOpenVipBinding(@NonNull FrameLayout rootView, @NonNull ImageView layoutChecked,
      @NonNull LinearLayout llBg, @NonNull TextView tvCurrency, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layoutChecked = layoutChecked;
    this.llBg = llBg;
    this.tvCurrency = tvCurrency;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report which view was
      // missing.
      id = R.id.layout_checked;
      ImageView layoutChecked = rootView.findViewById(id);
      if (layoutChecked == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemOpenVipBinding((FrameLayout) rootView, layoutChecked, llBg, tvCurrency, tvDesc,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
