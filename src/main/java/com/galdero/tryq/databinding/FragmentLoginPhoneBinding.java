/*
 * Holds the views of the fragment_login_phone layout: a button, a phone text field and a back
 * image under a FrameLayout root. inflate creates the tree and passes its root to bind. bind
 * checks the three ids in order and throws with the first absent id's name, so no field of a
 * returned binding is null.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class FragmentLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView layoutBack;

  /**
   * Private so instances come only from bind, after every view is found.
   */
  private FragmentLoginPhoneBinding(@NonNull FrameLayout rootView, @NonNull Button btnGetCode,
      @NonNull EditText etPhone, @NonNull ImageView layoutBack) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.etPhone = etPhone;
    this.layoutBack = layoutBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attachment the inflater returns the layout root, which bind needs; attaching
    // manually afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_getCode;
      Button btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_back;
      ImageView layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      return new FragmentLoginPhoneBinding((FrameLayout) rootView, btnGetCode, etPhone, layoutBack);
    }
    // Reached only when a lookup failed. The message is built from the id of the lookup that just
    // failed; for example, a missing et_phone yields a message ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
