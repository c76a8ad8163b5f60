/*
 * Holds typed references to the avatar, rank number, spend and username views of the
 * item_rank_user layout. Either inflate overload produces the root view and passes it to bind.
 * bind resolves each view by id beneath that root and throws as soon as one cannot be found.
 * Callers that already have an inflated root can call bind alone.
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

public final class ItemRankUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSpend;

  @NonNull
  public final TextView tvUsername;

  private ItemRankUserBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvNum, @NonNull TextView tvSpend, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNum = tvNum;
    this.tvSpend = tvSpend;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the view detached and without parent layout parameters; the caller adds
    // it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item root, which bind needs. Attaching
    // is done separately, just below.
    View root = inflater.inflate(R.layout.item_rank_user, parent, false);
    if (attachToParent) {
      // Relies on a non-null parent whenever attachToParent is true; otherwise addView fails with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order avatar, number, spend, username. For example, a layout lacking
    // tv_spend fails at the third lookup and reports tv_spend.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_spend;
      TextView tvSpend = rootView.findViewById(id);
      if (tvSpend == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast assumes item_rank_user has a FrameLayout root; a different root type throws
      // ClassCastException.
      return new ItemRankUserBinding((FrameLayout) rootView, ivAvatar, tvNum, tvSpend, tvUsername);
    }
    // The resource name gives a readable id in the exception instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
