/*
 * Gives typed access to the eleven views of the activity_vip_center layout, from the flTop frame
 * and avatar down to the VIP description texts and the rv list, under a LinearLayout root. inflate
 * builds the tree and calls bind. bind looks up each id under the root, builds the object only
 * when all are present, and otherwise throws naming the first absent one. The fields are final and
 * set once in the constructor, so a binding always reflects the tree it was built from; inflating
 * again yields a new instance rather than updating an old one.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTagVip;

  @NonNull
  public final ImageView ivVipMoreInfo;

  /**
   * layoutOpenVip is declared as a TextView and layoutOpenVip2 as a FrameLayout, so only the
   * second can hold child views.
   */
  @NonNull
  public final TextView layoutOpenVip;

  @NonNull
  public final FrameLayout layoutOpenVip2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipMoreInfo;

  /**
   * The argument order matches bind's lookup order; the constructor itself performs no checks.
   */
  private ActivityVipCenterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivTagVip,
      @NonNull ImageView ivVipMoreInfo, @NonNull TextView layoutOpenVip,
      @NonNull FrameLayout layoutOpenVip2, @NonNull RecyclerView rv, @NonNull TextView tvUsername,
      @NonNull TextView tvVipDesc, @NonNull TextView tvVipMoreInfo) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivTagVip = ivTagVip;
    this.ivVipMoreInfo = ivVipMoreInfo;
    this.layoutOpenVip = layoutOpenVip;
    this.layoutOpenVip2 = layoutOpenVip2;
    this.rv = rv;
    this.tvUsername = tvUsername;
    this.tvVipDesc = tvVipDesc;
    this.tvVipMoreInfo = tvVipMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must place getRoot() into
   * a window or container.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's root rather than parent.
    // Attaching, if asked, happens through addView, where a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Lookups run in the order written, so when several views are absent the one reported is the
    // earliest of them, e.g. fl_top before rv.
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_tag_vip;
      ImageView ivTagVip = rootView.findViewById(id);
      if (ivTagVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_more_info;
      ImageView ivVipMoreInfo = rootView.findViewById(id);
      if (ivVipMoreInfo == null) {
        break missingId;
      }

      id = R.id.layout_open_vip;
      TextView layoutOpenVip = rootView.findViewById(id);
      if (layoutOpenVip == null) {
        break missingId;
      }

      id = R.id.layout_open_vip2;
      FrameLayout layoutOpenVip2 = rootView.findViewById(id);
      if (layoutOpenVip2 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = rootView.findViewById(id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_more_info;
      TextView tvVipMoreInfo = rootView.findViewById(id);
      if (tvVipMoreInfo == null) {
        break missingId;
      }

      // All eleven views were found; the cast still requires the root itself to be a LinearLayout.
      return new ActivityVipCenterBinding((LinearLayout) rootView, flTop, ivAvatar, ivBack,
          ivTagVip, ivVipMoreInfo, layoutOpenVip, layoutOpenVip2, rv, tvUsername, tvVipDesc,
          tvVipMoreInfo);
    }
    // For example, a tree whose rv is missing fails after the first seven lookups succeed, with id
    // equal to R.id.rv and a message ending in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
