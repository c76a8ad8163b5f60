/*
 * Binds R.layout.activity_person_user_info to typed fields: a Button, an EditText, a
 * CircleImageView from the circleimageview library, and the FrameLayout named layoutSelAvatar.
 * Both inflate overloads end in bind. bind requires all four views and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etUsername;

  /**
   * Declared as CircleImageView, so the iv_avatar element must be that widget or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutSelAvatar;

  private ActivityPersonUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etUsername, @NonNull CircleImageView ivAvatar,
      @NonNull FrameLayout layoutSelAvatar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etUsername = etUsername;
    this.ivAvatar = ivAvatar;
    this.layoutSelAvatar = layoutSelAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can produce matching layout params. Attaching is left
    // to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_person_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks run in the order btn_confirm, et_username, iv_avatar, layout_sel_avatar and stop at
    // the first null, so each failure reports only one missing view.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_sel_avatar;
      FrameLayout layoutSelAvatar = rootView.findViewById(id);
      if (layoutSelAvatar == null) {
        break missingId;
      }

      return new ActivityPersonUserInfoBinding((LinearLayout) rootView, btnConfirm, etUsername,
          ivAvatar, layoutSelAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
