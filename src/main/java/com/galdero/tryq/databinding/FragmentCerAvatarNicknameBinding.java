/*
 * Binds fragment_cer_avatar_nickname to a Button, an EditText, a CircleImageView and a
 * FrameLayout, all under a LinearLayout root. inflate creates the tree without letting the
 * inflater attach it, optionally adds it to the parent, and passes the root to bind. bind either
 * finds all four ids and builds an instance, or throws naming the first absent one.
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

public final class FragmentCerAvatarNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCertificate;

  @NonNull
  public final EditText etUsername;

  /**
   * The lookup result is assigned to CircleImageView, so a view with this id of another class
   * fails with a ClassCastException inside bind rather than a missing-view error.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutSelAvatar;

  private FragmentCerAvatarNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCertificate, @NonNull EditText etUsername,
      @NonNull CircleImageView ivAvatar, @NonNull FrameLayout layoutSelAvatar) {
    this.rootView = rootView;
    this.btnCertificate = btnCertificate;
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
  public static FragmentCerAvatarNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCerAvatarNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout root; with
    // attachToParent true but no parent, addView would throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cer_avatar_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCerAvatarNicknameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the lookup that ran last, so a break leaves it naming the missing view, for
    // example R.id.iv_avatar when the Button and EditText were found but the image was not.
    missingId: {
      id = R.id.btn_certificate;
      Button btnCertificate = rootView.findViewById(id);
      if (btnCertificate == null) {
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

      // Requires a LinearLayout root; other root types throw ClassCastException at this cast.
      return new FragmentCerAvatarNicknameBinding((LinearLayout) rootView, btnCertificate,
          etUsername, ivAvatar, layoutSelAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
