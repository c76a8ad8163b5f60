/*
 * Holds the views of the fragment_login_home layout: an agreement checkbox and three text views
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind checks each
 * of the four ids in order and throws on the first absence, so callers get either a fully
 * populated binding or an exception.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class FragmentLoginHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreeProtocol;

  @NonNull
  public final TextView layoutPhone;

  @NonNull
  public final TextView layoutPwd;

  @NonNull
  public final TextView tvXieyiTip;

  private FragmentLoginHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreeProtocol, @NonNull TextView layoutPhone,
      @NonNull TextView layoutPwd, @NonNull TextView tvXieyiTip) {
    this.rootView = rootView;
    this.cbAgreeProtocol = cbAgreeProtocol;
    this.layoutPhone = layoutPhone;
    this.layoutPwd = layoutPwd;
    this.tvXieyiTip = tvXieyiTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view the layout root; a requested attach
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_login_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginHomeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The ids mix naming styles (cb_agreeProtocol, tvXieyiTip); each must match the layout's id
      // exactly, or its lookup returns null and bind throws.
      id = R.id.cb_agreeProtocol;
      CheckBox cbAgreeProtocol = rootView.findViewById(id);
      if (cbAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      TextView layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_pwd;
      TextView layoutPwd = rootView.findViewById(id);
      if (layoutPwd == null) {
        break missingId;
      }

      id = R.id.tvXieyiTip;
      TextView tvXieyiTip = rootView.findViewById(id);
      if (tvXieyiTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new FragmentLoginHomeBinding((ConstraintLayout) rootView, cbAgreeProtocol, layoutPhone,
          layoutPwd, tvXieyiTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
