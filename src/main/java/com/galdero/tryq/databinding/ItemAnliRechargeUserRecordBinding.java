/*
 * Binds the item_anli_recharge_user_record layout: a FrameLayout root with two TextViews, for time
 * and user name. bind looks up both ids, time first, and throws, naming the first one that is
 * missing. The ids are the same R.id fields used by ItemAnliRechargeRecordBinding, but each lookup
 * searches only this binding's own root.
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

public final class ItemAnliRechargeUserRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRechargeTime;

  @NonNull
  public final TextView tvRechargeUserName;

  /**
   * Both arguments are TextViews, so their order must match the call in bind; a swap would compile
   * but wire time to the name view.
   */
  private ItemAnliRechargeUserRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRechargeTime, @NonNull TextView tvRechargeUserName) {
    this.rootView = rootView;
    this.tvRechargeTime = tvRechargeTime;
    this.tvRechargeUserName = tvRechargeUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnliRechargeUserRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnliRechargeUserRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the FrameLayout root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_anli_recharge_user_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnliRechargeUserRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_recharge_time;
      TextView tvRechargeTime = rootView.findViewById(id);
      if (tvRechargeTime == null) {
        break missingId;
      }

      id = R.id.tv_recharge_user_name;
      TextView tvRechargeUserName = rootView.findViewById(id);
      if (tvRechargeUserName == null) {
        break missingId;
      }

      return new ItemAnliRechargeUserRecordBinding((FrameLayout) rootView, tvRechargeTime,
          tvRechargeUserName);
    }
    // Reached only through a break, with id set to tv_recharge_time or tv_recharge_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
