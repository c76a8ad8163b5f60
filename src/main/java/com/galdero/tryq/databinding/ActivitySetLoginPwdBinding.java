/*
 * Binds the activity_set_login_pwd layout to a Button, three EditTexts, an inner LinearLayout and
 * two TextViews. inflate turns the layout into a view tree and hands its root to bind. bind
 * resolves every view by id and only then calls the private constructor, so no binding exists with
 * a missing child. Callers show getRoot as the content view and use the public final fields for
 * input and clicks, with no further findViewById calls.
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

public final class ActivitySetLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final EditText etLoginPwdConfirm;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final TextView tvPhone;

  private ActivitySetLoginPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etLoginPwd, @NonNull EditText etLoginPwdConfirm,
      @NonNull EditText etVcode, @NonNull LinearLayout linearLayout, @NonNull TextView tvGetVcode,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etLoginPwd = etLoginPwd;
    this.etLoginPwdConfirm = etLoginPwdConfirm;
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
  public static ActivitySetLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but does not attach. The inflated root is
    // therefore what gets returned and bound, and it is added to the parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLoginPwdBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each lookup first stores its id, so when a null result breaks out of the block, the throw
    // names exactly that view. For example, if et_login_pwd_confirm is missing, btn_confirm and
    // et_login_pwd are found and the exception message names et_login_pwd_confirm.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_login_pwd;
      EditText etLoginPwd = rootView.findViewById(id);
      if (etLoginPwd == null) {
        break missingId;
      }

      id = R.id.et_login_pwd_confirm;
      EditText etLoginPwdConfirm = rootView.findViewById(id);
      if (etLoginPwdConfirm == null) {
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

      // The argument order must follow the constructor. etLoginPwd and etLoginPwdConfirm are both
      // EditTexts, so a swap would still compile but bind each field to the other input.
      return new ActivitySetLoginPwdBinding((LinearLayout) rootView, btnConfirm, etLoginPwd,
          etLoginPwdConfirm, etVcode, linearLayout, tvGetVcode, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
