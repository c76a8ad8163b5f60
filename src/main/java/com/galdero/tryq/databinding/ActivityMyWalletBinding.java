/*
 * Holds typed references to the views of R.layout.activity_my_wallet, so callers need no lookups
 * or casts of their own. Either inflate overload creates the layout and passes its root to bind,
 * which finds six required child views by ID and builds an immutable holder. bind can also be
 * called on a view inflated elsewhere. A missing ID stops binding with a NullPointerException that
 * names it, so the fields and the layout XML must be changed together.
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

public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutDetail;

  @NonNull
  public final FrameLayout layoutProfit;

  @NonNull
  public final FrameLayout layoutRecharge;

  @NonNull
  public final TextView tvBalance;

  private ActivityMyWalletBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
      @NonNull ImageView ivBack, @NonNull FrameLayout layoutDetail,
      @NonNull FrameLayout layoutProfit, @NonNull FrameLayout layoutRecharge,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.layoutDetail = layoutDetail;
    this.layoutProfit = layoutProfit;
    this.layoutRecharge = layoutRecharge;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // suited to parent without adding the view. When attachToParent is true the next line adds the
    // view, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its search, so after a break id still holds the ID that failed.
    // Lookups run in field order: if fl_top exists but iv_back does not, the exception reports
    // iv_back.
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      FrameLayout layoutDetail = rootView.findViewById(id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_profit;
      FrameLayout layoutProfit = rootView.findViewById(id);
      if (layoutProfit == null) {
        break missingId;
      }

      id = R.id.layout_recharge;
      FrameLayout layoutRecharge = rootView.findViewById(id);
      if (layoutRecharge == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      return new ActivityMyWalletBinding((LinearLayout) rootView, flTop, ivBack, layoutDetail,
          layoutProfit, layoutRecharge, tvBalance);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
