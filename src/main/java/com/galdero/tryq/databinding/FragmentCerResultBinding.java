/*
 * Binds fragment_cer_result to a Button, an ImageView and a TextView under a LinearLayout root.
 * Both inflate overloads delegate to bind, which checks the three ids in turn. It either returns
 * an instance with final references or throws, naming the first missing id.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class FragmentCerResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Only the reference is stored; nothing here sets an image on it.
   */
  @NonNull
  public final ImageView ivCerResult;

  @NonNull
  public final TextView tvCerResult;

  private FragmentCerResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivCerResult, @NonNull TextView tvCerResult) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCerResult = ivCerResult;
    this.tvCerResult = tvCerResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind expects; the
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCerResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // id is updated before each lookup, so a missing iv_cer_result leaves id at
      // R.id.iv_cer_result for the message.
      id = R.id.iv_cer_result;
      ImageView ivCerResult = rootView.findViewById(id);
      if (ivCerResult == null) {
        break missingId;
      }

      id = R.id.tv_cer_result;
      TextView tvCerResult = rootView.findViewById(id);
      if (tvCerResult == null) {
        break missingId;
      }

      // A root other than LinearLayout passes the lookups and then throws ClassCastException at
      // this cast.
      return new FragmentCerResultBinding((LinearLayout) rootView, btnConfirm, ivCerResult,
          tvCerResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
