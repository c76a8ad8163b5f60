/*
 * Binds the user-detail dialog layout: avatar, follow icon, chat button, a MagicIndicator, city,
 * ID and username text views, and a ViewPager, all under a LinearLayout root. Callers inflate
 * through inflate or pass an existing tree to bind, which checks the eight children in declaration
 * order. The first child not found stops the lookups and its resource name is reported in a
 * NullPointerException, so no binding with a null field is returned.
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
import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutUserdetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final Button layoutChat;

  @NonNull
  public final MagicIndicator mi;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ViewPager vp;

  private LayoutUserdetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivFollow, @NonNull Button layoutChat,
      @NonNull MagicIndicator mi, @NonNull TextView tvCityName, @NonNull TextView tvId,
      @NonNull TextView tvUsername, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.layoutChat = layoutChat;
    this.mi = mi;
    this.tvCityName = tvCityName;
    this.tvId = tvId;
    this.tvUsername = tvUsername;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserdetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserdetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent's layout params apply without adding the
    // view; the following addView attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_userdetail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserdetailDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every lookup so that, on a break, it names the view that was not
      // found; with iv_avatar present and iv_follow absent, the exception reports iv_follow.
      id = R.id.iv_avatar;
      // findViewById is generic, so each result is typed by the variable it is assigned to; a view
      // with this ID of another type throws ClassCastException here rather than yielding null.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      Button layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.mi;
      MagicIndicator mi = rootView.findViewById(id);
      if (mi == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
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

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // All eight children are non-null here; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new LayoutUserdetailDialogBinding((LinearLayout) rootView, ivAvatar, ivFollow,
          layoutChat, mi, tvCityName, tvId, tvUsername, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
