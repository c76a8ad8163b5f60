/*
 * Collects the avatar, chat label, tag list and username views of the item_search_anchor layout
 * into final fields. Each inflate overload builds the root view and passes it to bind. bind finds
 * the four views under that root by id and throws on the first one it cannot locate. The tag
 * RecyclerView is only looked up here; this class sets no adapter or layout manager on it.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSearchAnchorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView layoutChat;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvUsername;

  private ItemSearchAnchorBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull TextView layoutChat, @NonNull RecyclerView rvTag, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutChat = layoutChat;
    this.rvTag = rvTag;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached; it has no layout parameters from a parent until a caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the item's root, which is what bind inspects. The
    // parent still lends its layout parameters.
    View root = inflater.inflate(R.layout.item_search_anchor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one makes addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAnchorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order of checks: iv_avatar, layout_chat, rv_tag, tv_username. For example, a missing rv_tag
    // fails the third lookup even when tv_username is also absent.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      // layout_chat must be a TextView or a subclass of it, since findViewById's generic return is
      // assigned to that type.
      TextView layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root of item_search_anchor must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new ItemSearchAnchorBinding((FrameLayout) rootView, ivAvatar, layoutChat, rvTag,
          tvUsername);
    }
    // Converts the id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
