/*
 * Binds the chatted-user row layout, a FrameLayout holding a circular avatar, a SexAgeView and two
 * text views, to typed fields. Both inflate overloads inflate the layout and pass the root to
 * bind, which can also be called directly on an existing view. bind looks up iv_avatar, sav, tv_id
 * and tv_username in that order and either builds the binding or throws naming the first id not
 * found.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;
import com.galdero.tryq.ui.widget.SexAgeView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChattedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final SexAgeView sav;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so that only bind constructs instances, after every view has been found.
   */
  private ItemChattedBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull SexAgeView sav, @NonNull TextView tvId, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.sav = sav;
    this.tvId = tvId;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChattedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChattedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the parent supply layout params; the manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chatted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChattedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.sav;
      // Assigning to SexAgeView casts the found view, so a different view type under this id
      // throws ClassCastException instead of reaching the missing-view path.
      SexAgeView sav = rootView.findViewById(id);
      if (sav == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemChattedBinding((FrameLayout) rootView, ivAvatar, sav, tvId, tvUsername);
    }
    // For example, if sav is absent, id holds R.id.sav here, the message names it, and tv_id and
    // tv_username are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
