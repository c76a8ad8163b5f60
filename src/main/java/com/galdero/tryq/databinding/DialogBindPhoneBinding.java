/*
 * Holds the views of the dialog_bind_phone layout: the btnBind button, the etPhone and etVcode
 * input fields, the ivClear and layoutClose images and two text views. inflate produces the tree
 * and calls bind, which finds each view by id, checks it for null and passes them all to the
 * private constructor. The binding keeps no other state.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class DialogBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView layoutClose;

  @NonNull
  public final TextView tvDoubledialogTitle;

  @NonNull
  public final TextView tvGetVcode;

  /**
   * Only reachable from bind, so every field is set to a view found under the root.
   */
  private DialogBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull EditText etPhone, @NonNull EditText etVcode, @NonNull ImageView ivClear,
      @NonNull ImageView layoutClose, @NonNull TextView tvDoubledialogTitle,
      @NonNull TextView tvGetVcode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.ivClear = ivClear;
    this.layoutClose = layoutClose;
    this.tvDoubledialogTitle = tvDoubledialogTitle;
    this.tvGetVcode = tvGetVcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent for layout params and no attachment.
   */
  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to it, while attachToRoot false
    // keeps the returned view the layout root. attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the failed view.
    // Both EditText ids, et_phone and et_vcode, are required.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      EditText etVcode = rootView.findViewById(id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layout_close;
      ImageView layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.tv_doubledialog_title;
      TextView tvDoubledialogTitle = rootView.findViewById(id);
      if (tvDoubledialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_get_vcode;
      TextView tvGetVcode = rootView.findViewById(id);
      if (tvGetVcode == null) {
        break missingId;
      }

      // Seven lookups succeeded; the cast throws ClassCastException if the root given to bind is
      // not a LinearLayout.
      return new DialogBindPhoneBinding((LinearLayout) rootView, btnBind, etPhone, etVcode, ivClear,
          layoutClose, tvDoubledialogTitle, tvGetVcode);
    }
    // A tree lacking tv_get_vcode but containing the six earlier views yields a message ending in
    // id/tv_get_vcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
