/*
 * Holds the views of the fragment_login_phone_code layout: a button, a CodeEditText from the app's
 * widget package and a back image, under a FrameLayout root. inflate creates the tree and hands it
 * to bind. bind resolves the three ids in order and throws on the first one absent, so a returned
 * binding carries only non-null views.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;
import com.galdero.tryq.ui.widget.CodeEditText;

public final class FragmentLoginPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CodeEditText etVcode;

  @NonNull
  public final ImageView layoutBack;

  private FragmentLoginPhoneCodeBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull CodeEditText etVcode, @NonNull ImageView layoutBack) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etVcode = etVcode;
    this.layoutBack = layoutBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root instead of parent; the
    // manual attach needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneCodeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // that is not a CodeEditText throws ClassCastException here instead of the missing-view
      // exception.
      CodeEditText etVcode = rootView.findViewById(id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.layout_back;
      ImageView layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to succeed.
      return new FragmentLoginPhoneCodeBinding((FrameLayout) rootView, btnLogin, etVcode,
          layoutBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
