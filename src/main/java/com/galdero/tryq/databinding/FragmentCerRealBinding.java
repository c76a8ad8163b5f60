/*
 * Binds fragment_cer_real to a Button and two EditText fields under a LinearLayout root. bind
 * builds an instance only when all three ids are found, and otherwise throws with the name of the
 * first absent one.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

/**
 * References are final and set once by the private constructor, which only bind calls.
 */
public final class FragmentCerRealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCertificate;

  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etName;

  private FragmentCerRealBinding(@NonNull LinearLayout rootView, @NonNull Button btnCertificate,
      @NonNull EditText etIdcard, @NonNull EditText etName) {
    this.rootView = rootView;
    this.btnCertificate = btnCertificate;
    this.etIdcard = etIdcard;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCerRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCerRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_cer_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCerRealBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_certificate;
      Button btnCertificate = rootView.findViewById(id);
      if (btnCertificate == null) {
        break missingId;
      }

      // btn_certificate is checked before et_idcard and et_name, so a layout missing both EditText
      // views reports et_idcard.
      id = R.id.et_idcard;
      EditText etIdcard = rootView.findViewById(id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      return new FragmentCerRealBinding((LinearLayout) rootView, btnCertificate, etIdcard, etName);
    }
    // The lookup order decides which name appears here when more than one view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
