/*
 * Binds the withdrawal record row layout, a FrameLayout holding six text views, to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind, which is also usable on its
 * own with a view inflated elsewhere. bind searches for apply time, currency num, money num, pay
 * time, remark and status in that fixed order, so it either returns a binding holding all six
 * views or throws at the first one missing. The layout must therefore keep every one of these ids
 * inside its root.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ItemDrawRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDrawApplyTime;

  @NonNull
  public final TextView tvDrawCurrencyNum;

  @NonNull
  public final TextView tvDrawMoneyNum;

  @NonNull
  public final TextView tvDrawPayTime;

  @NonNull
  public final TextView tvDrawRemark;

  @NonNull
  public final TextView tvDrawStatus;

  /**
   * Private so that bind, after finding all six views, is the only place an instance is made.
   */
  private ItemDrawRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDrawApplyTime, @NonNull TextView tvDrawCurrencyNum,
      @NonNull TextView tvDrawMoneyNum, @NonNull TextView tvDrawPayTime,
      @NonNull TextView tvDrawRemark, @NonNull TextView tvDrawStatus) {
    this.rootView = rootView;
    this.tvDrawApplyTime = tvDrawApplyTime;
    this.tvDrawCurrencyNum = tvDrawCurrencyNum;
    this.tvDrawMoneyNum = tvDrawMoneyNum;
    this.tvDrawPayTime = tvDrawPayTime;
    this.tvDrawRemark = tvDrawRemark;
    this.tvDrawStatus = tvDrawStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent without
    // adding it; the addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_draw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_draw_apply_time;
      // Each lookup searches the whole subtree of rootView, so the view may sit at any depth in
      // the layout.
      TextView tvDrawApplyTime = rootView.findViewById(id);
      if (tvDrawApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_draw_currency_num;
      TextView tvDrawCurrencyNum = rootView.findViewById(id);
      if (tvDrawCurrencyNum == null) {
        break missingId;
      }

      id = R.id.tv_draw_money_num;
      TextView tvDrawMoneyNum = rootView.findViewById(id);
      if (tvDrawMoneyNum == null) {
        break missingId;
      }

      id = R.id.tv_draw_pay_time;
      TextView tvDrawPayTime = rootView.findViewById(id);
      if (tvDrawPayTime == null) {
        break missingId;
      }

      id = R.id.tv_draw_remark;
      TextView tvDrawRemark = rootView.findViewById(id);
      if (tvDrawRemark == null) {
        break missingId;
      }

      id = R.id.tv_draw_status;
      TextView tvDrawStatus = rootView.findViewById(id);
      if (tvDrawStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ItemDrawRecordBinding((FrameLayout) rootView, tvDrawApplyTime, tvDrawCurrencyNum,
          tvDrawMoneyNum, tvDrawPayTime, tvDrawRemark, tvDrawStatus);
    }
    // For example, with the first three views present and tv_draw_pay_time absent, id holds
    // R.id.tv_draw_pay_time, the message names it, and remark and status are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
