/*
 * Binds the fragment_mine_old layout: bind finds twenty-five views beneath a LinearLayout root and
 * stores them in public final fields for callers. The two inflate overloads inflate the layout,
 * optionally attach it to a parent, and then pass the root to bind. bind checks the ids in one
 * fixed order and stops at the first view it cannot find. It then throws a NullPointerException
 * carrying that view's resource name; when none is missing, it calls the private constructor,
 * which assigns each field once.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMineOldBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as LinearLayout, matching the cast made in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Typed as CircleImageView from the circleimageview library, so the layout must declare that
   * class for the lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final FrameLayout layoutAnchorInfo;

  /**
   * The only child container here typed as LinearLayout rather than FrameLayout; the lookup fails
   * with a ClassCastException if the XML uses another class for this id.
   */
  @NonNull
  public final LinearLayout layoutAnchorSetting;

  @NonNull
  public final FrameLayout layoutAnli;

  @NonNull
  public final FrameLayout layoutBeautySet;

  @NonNull
  public final FrameLayout layoutCertificate;

  /**
   * A TextView despite its layout prefix, so callers treat it as text rather than as a container.
   */
  @NonNull
  public final TextView layoutCopy;

  @NonNull
  public final FrameLayout layoutFocus;

  @NonNull
  public final FrameLayout layoutMiaoniang;

  /**
   * Typed as ImageView despite its layout prefix; callers set an image or listener on it, not
   * text.
   */
  @NonNull
  public final ImageView layoutRecharge;

  @NonNull
  public final FrameLayout layoutSetting;

  @NonNull
  public final FrameLayout layoutUserInfo;

  @NonNull
  public final FrameLayout layoutVip;

  @NonNull
  public final FrameLayout layoutWallet;

  /**
   * android.widget.Switch, so callers read and set its checked state directly on this field.
   */
  @NonNull
  public final Switch switchOnline;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvUserCurrencyNum;

  @NonNull
  public final TextView tvUserFollowNum;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind is the only caller, and it passes views it has already checked, so no field is
   * ever null. Many parameters share FrameLayout or TextView, so reordering arguments would
   * compile but wire fields to the wrong views.
   */
  private FragmentMineOldBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
      @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivUserVip,
      @NonNull FrameLayout layoutAnchorInfo, @NonNull LinearLayout layoutAnchorSetting,
      @NonNull FrameLayout layoutAnli, @NonNull FrameLayout layoutBeautySet,
      @NonNull FrameLayout layoutCertificate, @NonNull TextView layoutCopy,
      @NonNull FrameLayout layoutFocus, @NonNull FrameLayout layoutMiaoniang,
      @NonNull ImageView layoutRecharge, @NonNull FrameLayout layoutSetting,
      @NonNull FrameLayout layoutUserInfo, @NonNull FrameLayout layoutVip,
      @NonNull FrameLayout layoutWallet, @NonNull Switch switchOnline, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView tvUserCurrencyNum,
      @NonNull TextView tvUserFollowNum, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.ivAvatar = ivAvatar;
    this.ivUserVip = ivUserVip;
    this.layoutAnchorInfo = layoutAnchorInfo;
    this.layoutAnchorSetting = layoutAnchorSetting;
    this.layoutAnli = layoutAnli;
    this.layoutBeautySet = layoutBeautySet;
    this.layoutCertificate = layoutCertificate;
    this.layoutCopy = layoutCopy;
    this.layoutFocus = layoutFocus;
    this.layoutMiaoniang = layoutMiaoniang;
    this.layoutRecharge = layoutRecharge;
    this.layoutSetting = layoutSetting;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutVip = layoutVip;
    this.layoutWallet = layoutWallet;
    this.switchOnline = switchOnline;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvUserCurrencyNum = tvUserCurrencyNum;
    this.tvUserFollowNum = tvUserFollowNum;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the root then has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the root itself; attaching,
    // if requested, happens separately below.
    View root = inflater.inflate(R.layout.fragment_mine_old, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers
    // passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup writes id first, so a break leaves id naming exactly the view that failed;
    // views after it in the order are never looked up.
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The variable's type drives the cast inside findViewById, so a plain ImageView at this id
      // throws a ClassCastException instead of returning null.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_vip;
      ImageView ivUserVip = rootView.findViewById(id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.layout_anchor_info;
      FrameLayout layoutAnchorInfo = rootView.findViewById(id);
      if (layoutAnchorInfo == null) {
        break missingId;
      }

      id = R.id.layout_anchor_setting;
      LinearLayout layoutAnchorSetting = rootView.findViewById(id);
      if (layoutAnchorSetting == null) {
        break missingId;
      }

      id = R.id.layout_anli;
      FrameLayout layoutAnli = rootView.findViewById(id);
      if (layoutAnli == null) {
        break missingId;
      }

      id = R.id.layout_beauty_set;
      FrameLayout layoutBeautySet = rootView.findViewById(id);
      if (layoutBeautySet == null) {
        break missingId;
      }

      id = R.id.layout_certificate;
      FrameLayout layoutCertificate = rootView.findViewById(id);
      if (layoutCertificate == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      TextView layoutCopy = rootView.findViewById(id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_focus;
      FrameLayout layoutFocus = rootView.findViewById(id);
      if (layoutFocus == null) {
        break missingId;
      }

      id = R.id.layout_miaoniang;
      FrameLayout layoutMiaoniang = rootView.findViewById(id);
      if (layoutMiaoniang == null) {
        break missingId;
      }

      id = R.id.layout_recharge;
      ImageView layoutRecharge = rootView.findViewById(id);
      if (layoutRecharge == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      FrameLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      FrameLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      FrameLayout layoutVip = rootView.findViewById(id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.layout_wallet;
      FrameLayout layoutWallet = rootView.findViewById(id);
      if (layoutWallet == null) {
        break missingId;
      }

      id = R.id.switch_online;
      // Same rule as the other lookups: the view at switch_online must be a Switch or a subclass,
      // or the assignment throws a ClassCastException.
      Switch switchOnline = rootView.findViewById(id);
      if (switchOnline == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_user_currency_num;
      TextView tvUserCurrencyNum = rootView.findViewById(id);
      if (tvUserCurrencyNum == null) {
        break missingId;
      }

      id = R.id.tv_user_follow_num;
      TextView tvUserFollowNum = rootView.findViewById(id);
      if (tvUserFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Final check; once it passes, all twenty-five references are non-null and the constructor
      // call below runs.
      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout makes bind throw a ClassCastException for any tree with a
      // different root type, even when all child lookups succeeded.
      return new FragmentMineOldBinding((LinearLayout) rootView, flTop, imageView, imageView2,
          ivAvatar, ivUserVip, layoutAnchorInfo, layoutAnchorSetting, layoutAnli, layoutBeautySet,
          layoutCertificate, layoutCopy, layoutFocus, layoutMiaoniang, layoutRecharge, layoutSetting,
          layoutUserInfo, layoutVip, layoutWallet, switchOnline, textView, textView2,
          tvUserCurrencyNum, tvUserFollowNum, tvUserId, tvUserName);
    }
    // Only a break reaches here; the numeric id becomes a resource name of the form
    // package:id/entry so the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
