/*
 * Binds the item_msg_comment_user layout: a FrameLayout root with a circular avatar, a
 * LinearLayout user block and five text views for comment, comment type, content, time and
 * username. The inflate overloads create the tree and pass the root to bind, which resolves all
 * seven children by ID in declaration order. Either every field is filled and a binding is
 * returned, or bind throws naming the first ID it could not resolve, so no half-built binding is
 * ever returned.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMsgCommentUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  private ItemMsgCommentUserBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llUser, @NonNull TextView tvComment,
      @NonNull TextView tvCommentType, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llUser = llUser;
    this.tvComment = tvComment;
    this.tvCommentType = tvCommentType;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCommentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCommentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView below is what attaches the
    // root when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_comment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCommentUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_avatar, ll_user, tv_comment, tv_comment_type, tv_content,
    // tv_time, tv_username. With ll_user and tv_time both absent, the message names ll_user.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_type;
      TextView tvCommentType = rootView.findViewById(id);
      if (tvCommentType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      // The root is cast, not looked up, so a root of any other type throws ClassCastException
      // here even after all seven lookups succeeded.
      return new ItemMsgCommentUserBinding((FrameLayout) rootView, ivAvatar, llUser, tvComment,
          tvCommentType, tvContent, tvTime, tvUsername);
    }
    // The int ID is turned back into its package:type/name form, so a missing tv_comment_type is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
