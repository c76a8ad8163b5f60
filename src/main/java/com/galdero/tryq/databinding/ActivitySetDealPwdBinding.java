/*
 * Binds the activity_set_deal_pwd layout to seven typed views: a Button, three EditTexts, an inner
 * LinearLayout and two TextViews. inflate creates the tree and hands its root to bind. bind
 * fetches each view by id in a fixed order and constructs the binding only when every one is
 * present. Callers set getRoot as the screen content and read or wire the public fields directly.
 * The fields are final, so a binding always refers to the same view instances.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ActivitySetDealPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etDealPwd;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final TextView tvPhone;

  private ActivitySetDealPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etConfirmPwd, @NonNull EditText etDealPwd, @NonNull EditText etVcode,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvGetVcode, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etConfirmPwd = etConfirmPwd;
    this.etDealPwd = etDealPwd;
    this.etVcode = etVcode;
    this.linearLayout = linearLayout;
    this.tvGetVcode = tvGetVcode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDealPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDealPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root and not the parent. When attachToParent is
    // true, the root is added to the parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_set_deal_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDealPwdBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in field order, and the first null result breaks out with id still holding that
    // lookup's id. For example, a layout lacking et_vcode but having the three earlier views fails
    // with a message naming et_vcode, even if later views are missing too.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_confirm_pwd;
      EditText etConfirmPwd = rootView.findViewById(id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_deal_pwd;
      EditText etDealPwd = rootView.findViewById(id);
      if (etDealPwd == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      EditText etVcode = rootView.findViewById(id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_vcode;
      TextView tvGetVcode = rootView.findViewById(id);
      if (tvGetVcode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The constructor takes three EditTexts in a row, so their order here must match its
      // parameters, or etConfirmPwd and etDealPwd would point at each other's views without any
      // compile error.
      return new ActivitySetDealPwdBinding((LinearLayout) rootView, btnConfirm, etConfirmPwd,
          etDealPwd, etVcode, linearLayout, tvGetVcode, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
