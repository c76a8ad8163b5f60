/*
 * Gives typed access to the currency, time and title text views of the item_recharge_record
 * layout. The inflate overloads create the root view and pass it to bind. bind finds all three
 * views under that root, or throws naming the first one missing. Only references are stored; no
 * text is set here.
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

public final class ItemRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRechargeCurrency;

  @NonNull
  public final TextView tvRechargeTime;

  @NonNull
  public final TextView tvRechargeTitle;

  private ItemRechargeRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRechargeCurrency, @NonNull TextView tvRechargeTime,
      @NonNull TextView tvRechargeTitle) {
    this.rootView = rootView;
    this.tvRechargeCurrency = tvRechargeCurrency;
    this.tvRechargeTime = tvRechargeTime;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root has no layout parameters from a parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the item root rather than the parent depends on attachToRoot being false. The
    // parent is supplied only for its layout parameters.
    View root = inflater.inflate(R.layout.item_recharge_record, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or the call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are resolved as currency, then time, then title. If only tv_recharge_title is absent,
    // the first two lookups succeed and the error names tv_recharge_title.
    missingId: {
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

      // The cast expects a FrameLayout root; a layout with another root type throws
      // ClassCastException here.
      return new ItemRechargeRecordBinding((FrameLayout) rootView, tvRechargeCurrency, tvRechargeTime,
          tvRechargeTitle);
    }
    // The id is turned into its resource name so the failure says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
