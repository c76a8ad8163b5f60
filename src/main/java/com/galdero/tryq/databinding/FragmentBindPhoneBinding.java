/*
 * Binds the fragment_bind_phone layout to five typed fields: a Button, two EditText inputs, an
 * inner LinearLayout and a TextView. The inflate overloads create the tree and delegate to bind.
 * bind checks the ids in alphabetical order and returns an instance holding final references only
 * when all five are present. Otherwise it throws with the resource name of the first absent id.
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

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVcode;

  /**
   * Matched by R.id.linearLayout; this id keeps its camel-case form, unlike the snake-case ids of
   * the other views, so field and id name are identical.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvGetVcode;

  private FragmentBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etPhone, @NonNull EditText etVcode, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvGetVcode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.linearLayout = linearLayout;
    this.tvGetVcode = tvGetVcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; a parent, if given, only lends layout
    // params, and attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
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

      // The root is cast to LinearLayout only after all lookups succeed; another root type throws
      // ClassCastException here.
      return new FragmentBindPhoneBinding((LinearLayout) rootView, btnConfirm, etPhone, etVcode,
          linearLayout, tvGetVcode);
    }
    // Only reached by a break out of the labeled block, with id naming the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
