/*
 * Gives typed, non-null access to the 14 views of the activity_my_income layout under a
 * LinearLayout root. The inflate overloads build the tree and pass the root to bind. bind looks up
 * each id in alphabetical order and builds the object only once every view has been found; the
 * first absent view ends the search with a NullPointerException that names its id. The field types
 * follow the layout's view classes, not the prefixes of the field names, so some layout* fields
 * are plain widgets rather than containers.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ActivityMyIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDrawCount;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  /**
   * Despite its name, this field is a Button, so the layout_confirm view must be a Button or one
   * of its subclasses.
   */
  @NonNull
  public final Button layoutConfirm;

  /**
   * This field is a TextView, not a layout container. The layout_draw_record view must be a
   * TextView or one of its subclasses.
   */
  @NonNull
  public final TextView layoutDrawRecord;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final FrameLayout layoutWechat;

  @NonNull
  public final TextView tvAlreadyCurrency;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDaozhangTip;

  @NonNull
  public final TextView tvFreezeCurrency;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSelAccount;

  @NonNull
  public final TextView tvTotalCurrency;

  /**
   * Stores the references without checking them. Only bind calls this constructor, and it calls it
   * only after all 14 null checks have passed.
   */
  private ActivityMyIncomeBinding(@NonNull LinearLayout rootView, @NonNull EditText etDrawCount,
      @NonNull FrameLayout flTop, @NonNull ImageView ivBack, @NonNull Button layoutConfirm,
      @NonNull TextView layoutDrawRecord, @NonNull FrameLayout layoutTop,
      @NonNull FrameLayout layoutWechat, @NonNull TextView tvAlreadyCurrency,
      @NonNull TextView tvBalance, @NonNull TextView tvDaozhangTip,
      @NonNull TextView tvFreezeCurrency, @NonNull TextView tvPrice, @NonNull TextView tvSelAccount,
      @NonNull TextView tvTotalCurrency) {
    this.rootView = rootView;
    this.etDrawCount = etDrawCount;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.layoutConfirm = layoutConfirm;
    this.layoutDrawRecord = layoutDrawRecord;
    this.layoutTop = layoutTop;
    this.layoutWechat = layoutWechat;
    this.tvAlreadyCurrency = tvAlreadyCurrency;
    this.tvBalance = tvBalance;
    this.tvDaozhangTip = tvDaozhangTip;
    this.tvFreezeCurrency = tvFreezeCurrency;
    this.tvPrice = tvPrice;
    this.tvSelAccount = tvSelAccount;
    this.tvTotalCurrency = tvTotalCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only supplies layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIncomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // et_draw_count is checked first, so if several views are absent, the message names it
      // before any later id.
      id = R.id.et_draw_count;
      EditText etDrawCount = rootView.findViewById(id);
      if (etDrawCount == null) {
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

      id = R.id.layout_confirm;
      // A view with this id that is not a Button throws ClassCastException here, because
      // findViewById is generic; it never reaches the null branch.
      Button layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_draw_record;
      TextView layoutDrawRecord = rootView.findViewById(id);
      if (layoutDrawRecord == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      FrameLayout layoutWechat = rootView.findViewById(id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.tv_already_currency;
      TextView tvAlreadyCurrency = rootView.findViewById(id);
      if (tvAlreadyCurrency == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_daozhang_tip;
      TextView tvDaozhangTip = rootView.findViewById(id);
      if (tvDaozhangTip == null) {
        break missingId;
      }

      id = R.id.tv_freeze_currency;
      TextView tvFreezeCurrency = rootView.findViewById(id);
      if (tvFreezeCurrency == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sel_account;
      TextView tvSelAccount = rootView.findViewById(id);
      if (tvSelAccount == null) {
        break missingId;
      }

      // tv_total_currency is the last of the 14 lookups, and it is the only one reported when
      // every other view is present.
      id = R.id.tv_total_currency;
      TextView tvTotalCurrency = rootView.findViewById(id);
      if (tvTotalCurrency == null) {
        break missingId;
      }

      // The code reaches this point only with all 14 views found. The cast then requires the view
      // given to bind to be a LinearLayout.
      return new ActivityMyIncomeBinding((LinearLayout) rootView, etDrawCount, flTop, ivBack,
          layoutConfirm, layoutDrawRecord, layoutTop, layoutWechat, tvAlreadyCurrency, tvBalance,
          tvDaozhangTip, tvFreezeCurrency, tvPrice, tvSelAccount, tvTotalCurrency);
    }
    // The code gets here only through a break, so id holds the id whose lookup failed.
    // getResourceName throws Resources.NotFoundException if these resources do not define that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
