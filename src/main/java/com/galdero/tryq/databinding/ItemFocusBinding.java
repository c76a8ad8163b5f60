/*
 * Binds the followed-user row layout, a FrameLayout holding a circular avatar and four text views,
 * to typed fields. The inflate overloads inflate the layout and pass the root to bind, which also
 * accepts a view inflated elsewhere. bind looks up iv_avatar, tv_fans_num, tv_follow, tv_id and
 * tv_username in that order and either returns the full binding or throws at the first id it
 * cannot find.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFocusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so that only bind creates instances, after all five views were found.
   */
  private ItemFocusBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollow, @NonNull TextView tvId,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvId = tvId;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true the view is added below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // Assigning to CircleImageView casts the found view, so a different view type under
      // iv_avatar throws ClassCastException instead of taking the missing-view path.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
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

      return new ItemFocusBinding((FrameLayout) rootView, ivAvatar, tvFansNum, tvFollow, tvId,
          tvUsername);
    }
    // For example, with the avatar and fans count present but tv_follow absent, id holds
    // R.id.tv_follow and tv_id and tv_username are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
