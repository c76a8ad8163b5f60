/*
 * Binds the item_anli_recharge_record layout, a FrameLayout root with four TextViews for currency,
 * time, title and user name. The inflate overloads create the tree and delegate to bind. bind
 * checks all four ids in that order and either builds the binding or throws, naming the first one
 * that is absent. The resulting fields are final and fixed for the binding's life.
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

public final class ItemAnliRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRechargeCurrency;

  @NonNull
  public final TextView tvRechargeTime;

  @NonNull
  public final TextView tvRechargeTitle;

  @NonNull
  public final TextView tvRechargeUserName;

  /**
   * Argument order must match the call in bind: all four share the TextView type, so a swap would
   * still compile and wire the wrong views.
   */
  private ItemAnliRechargeRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRechargeCurrency, @NonNull TextView tvRechargeTime,
      @NonNull TextView tvRechargeTitle, @NonNull TextView tvRechargeUserName) {
    this.rootView = rootView;
    this.tvRechargeCurrency = tvRechargeCurrency;
    this.tvRechargeTime = tvRechargeTime;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvRechargeUserName = tvRechargeUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnliRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnliRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent false, the returned binding's
    // root is not in any hierarchy yet.
    View root = inflater.inflate(R.layout.item_anli_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnliRechargeRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step reassigns id before its lookup: if tv_recharge_title were missing, currency and
      // time pass and the exception names tv_recharge_title.
      id = R.id.tv_recharge_currency;
      TextView tvRechargeCurrency = rootView.findViewById(id);
      if (tvRechargeCurrency == null) {
        break missingId;
      }

      id = R.id.tv_recharge_time;
      TextView tvRechargeTime = rootView.findViewById(id);
      if (tvRechargeTime == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = rootView.findViewById(id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_user_name;
      TextView tvRechargeUserName = rootView.findViewById(id);
      if (tvRechargeUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemAnliRechargeRecordBinding((FrameLayout) rootView, tvRechargeCurrency,
          tvRechargeTime, tvRechargeTitle, tvRechargeUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
