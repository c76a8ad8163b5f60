/*
 * Binds fragment_check_bind_phone to five typed fields under a LinearLayout root: a Button, an
 * EditText, an inner LinearLayout and two TextView fields. inflate builds and optionally attaches
 * the tree, then hands its root to bind. bind looks up the ids in alphabetical order and
 * constructs an instance when all five are present. Otherwise it throws with the resource name of
 * the first missing one.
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

public final class FragmentCheckBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etVcode;

  /**
   * Found through R.id.linearLayout, an id kept in camel case, so the field and the id share the
   * exact name.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvGetVcode;

  /**
   * Only the view reference is held; no text is set on it by this code.
   */
  @NonNull
  public final TextView tvPhone;

  private FragmentCheckBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etVcode, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvGetVcode, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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
  public static FragmentCheckBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater returns the layout root in both cases;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_check_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckBindPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup writes id first, so a break leaves it naming the failing view; with et_vcode
    // absent, the break comes before linearLayout, tv_get_vcode and tv_phone are looked up.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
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

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException once all
      // lookups succeed.
      return new FragmentCheckBindPhoneBinding((LinearLayout) rootView, btnNext, etVcode,
          linearLayout, tvGetVcode, tvPhone);
    }
    // The message uses the package:type/entry form from getResourceName rather than the raw int
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
