/*
 * Binds the fans user row layout, a FrameLayout holding a circular avatar, a button and four text
 * views, to typed fields. Either inflate overload inflates the layout and hands the root to bind,
 * which can also be called directly. bind checks iv_avatar, tv_chat, tv_is_anchor, tv_temp1,
 * tv_time and tv_username in that order and returns a binding only when all six are found;
 * otherwise it throws naming the first missing id.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFansUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final Button tvChat;

  @NonNull
  public final TextView tvIsAnchor;

  @NonNull
  public final TextView tvTemp1;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so that every instance comes from bind with all six views present.
   */
  private ItemFansUserBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull Button tvChat, @NonNull TextView tvIsAnchor, @NonNull TextView tvTemp1,
      @NonNull TextView tvTime, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvChat = tvChat;
    this.tvIsAnchor = tvIsAnchor;
    this.tvTemp1 = tvTemp1;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root proper layout params; the
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fans_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      // The found view is cast to Button on assignment, so a plain TextView under tv_chat would
      // throw ClassCastException rather than report it as missing.
      Button tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_is_anchor;
      TextView tvIsAnchor = rootView.findViewById(id);
      if (tvIsAnchor == null) {
        break missingId;
      }

      id = R.id.tv_temp1;
      TextView tvTemp1 = rootView.findViewById(id);
      if (tvTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ItemFansUserBinding((FrameLayout) rootView, ivAvatar, tvChat, tvIsAnchor, tvTemp1,
          tvTime, tvUsername);
    }
    // For example, if tv_temp1 is missing, id holds R.id.tv_temp1, the message names it, and
    // tv_time and tv_username are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
