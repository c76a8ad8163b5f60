/*
 * Exposes the checked-state image, background container, currency text and price text of the
 * item_recharge layout as final fields. Inflation goes through the inflate overloads, which hand
 * the new root to bind. bind looks up each required view by id under that root, and stops with an
 * exception naming the first view it cannot find. A root obtained elsewhere can be passed straight
 * to bind.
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

public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutChecked;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvPrice;

  private ItemRechargeBinding(@NonNull FrameLayout rootView, @NonNull ImageView layoutChecked,
      @NonNull LinearLayout llBg, @NonNull TextView tvCurrency, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.layoutChecked = layoutChecked;
    this.llBg = llBg;
    this.tvCurrency = tvCurrency;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root rather than the parent.
    // The parent argument still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      // Adding by hand here keeps the bind input unchanged. A null parent with attachToParent true
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is layout_checked, ll_bg, tv_currency, tv_price. The first null result ends
    // the block with that view's id still stored in id.
    missingId: {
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

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Requires the root of item_recharge to be a FrameLayout; any other type throws
      // ClassCastException on this cast.
      return new ItemRechargeBinding((FrameLayout) rootView, layoutChecked, llBg, tvCurrency,
          tvPrice);
    }
    // Converts the integer id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
