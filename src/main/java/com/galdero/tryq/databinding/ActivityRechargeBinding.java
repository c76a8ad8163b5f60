/*
 * Binds R.layout.activity_recharge, whose LinearLayout root holds ten required views: a Button,
 * two CheckedTextViews, two FrameLayouts, an ImageView, a nested LinearLayout, two TextViews and a
 * RecyclerView. The private constructor only stores references. bind does all the lookups, and
 * both inflate overloads lead into it, so bind is the one place that checks the layout. Adding or
 * removing a view needs matching edits, kept in the same order, to the fields, the constructor
 * parameters, the bind lookups and the constructor call.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * CheckedTextView keeps its own checked state. The binding only exposes ctvAli and ctvWechat and
   * does not link them to each other.
   */
  @NonNull
  public final CheckedTextView ctvAli;

  @NonNull
  public final CheckedTextView ctvWechat;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as LinearLayout, unlike the FrameLayout fields, so layout_more must stay a
   * LinearLayout in the XML.
   */
  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final TextView layoutRechargeRecord;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvBalance;

  /**
   * Parameters are positional and several share a type (two CheckedTextViews, two FrameLayouts,
   * two TextViews). Swapping same-typed arguments in the call from bind would compile but bind the
   * wrong views.
   */
  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull CheckedTextView ctvAli, @NonNull CheckedTextView ctvWechat,
      @NonNull FrameLayout flTop, @NonNull ImageView ivBack, @NonNull LinearLayout layoutMore,
      @NonNull TextView layoutRechargeRecord, @NonNull FrameLayout layoutTop,
      @NonNull RecyclerView rv, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ctvAli = ctvAli;
    this.ctvWechat = ctvWechat;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.layoutMore = layoutMore;
    this.layoutRechargeRecord = layoutRechargeRecord;
    this.layoutTop = layoutTop;
    this.rv = rv;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to true would return the parent instead of the layout root.
    // That is why attaching is done separately, so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Ten lookups in field order. IDs that look alike, such as fl_top and layout_top, are separate
    // entries, and both must exist.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ctv_ali;
      CheckedTextView ctvAli = rootView.findViewById(id);
      if (ctvAli == null) {
        break missingId;
      }

      id = R.id.ctv_wechat;
      CheckedTextView ctvWechat = rootView.findViewById(id);
      if (ctvWechat == null) {
        break missingId;
      }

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

      id = R.id.layout_more;
      LinearLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_recharge_record;
      TextView layoutRechargeRecord = rootView.findViewById(id);
      if (layoutRechargeRecord == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      return new ActivityRechargeBinding((LinearLayout) rootView, btnConfirm, ctvAli, ctvWechat,
          flTop, ivBack, layoutMore, layoutRechargeRecord, layoutTop, rv, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
