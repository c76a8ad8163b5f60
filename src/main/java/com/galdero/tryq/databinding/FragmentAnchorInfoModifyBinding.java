/*
 * Binds the views of the fragment_anchor_info_modify layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates through one of the two inflate methods or
 * hands an already inflated root to bind. Both paths end in bind, which looks up each of the
 * twenty required child views by id. It then either builds an instance or throws, naming the first
 * absent id. The result never changes: every reference is final, set once in the private
 * constructor, and getRoot exposes the NestedScrollView at the top of the tree.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances exist only through bind, so every public field has passed a null check before it is
 * stored.
 */
public final class FragmentAnchorInfoModifyBinding implements ViewBinding {
  /**
   * The same view object handed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below holds the child view whose id matches its name in snake case, for
   * example etInfoHeight from R.id.et_info_height; the references point into the tree under
   * rootView and are never reassigned.
   */
  @NonNull
  public final EditText etInfoHeight;

  @NonNull
  public final EditText etInfoWeight;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutCover;

  @NonNull
  public final FrameLayout layoutIntroduce;

  @NonNull
  public final LinearLayout layoutNickname;

  @NonNull
  public final FrameLayout layoutSign;

  @NonNull
  public final FrameLayout layoutSkillTag;

  @NonNull
  public final RecyclerView rvSkillTag;

  @NonNull
  public final RecyclerView rvUserComment;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLastLoginTime;

  @NonNull
  public final TextView tvSelCity;

  @NonNull
  public final TextView tvSelNickname;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSkillTag;

  /**
   * Private, so the null checks in bind cannot be skipped; it only copies its arguments into the
   * final fields.
   */
  private FragmentAnchorInfoModifyBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etInfoHeight, @NonNull EditText etInfoWeight,
      @NonNull CircleImageView ivAvatar, @NonNull FrameLayout layoutAvatar,
      @NonNull FrameLayout layoutBackground, @NonNull LinearLayout layoutCover,
      @NonNull FrameLayout layoutIntroduce, @NonNull LinearLayout layoutNickname,
      @NonNull FrameLayout layoutSign, @NonNull FrameLayout layoutSkillTag,
      @NonNull RecyclerView rvSkillTag, @NonNull RecyclerView rvUserComment,
      @NonNull TextView tvBackground, @NonNull TextView tvCover, @NonNull TextView tvIntroduction,
      @NonNull TextView tvLastLoginTime, @NonNull TextView tvSelCity,
      @NonNull TextView tvSelNickname, @NonNull TextView tvSign, @NonNull TextView tvSkillTag) {
    this.rootView = rootView;
    this.etInfoHeight = etInfoHeight;
    this.etInfoWeight = etInfoWeight;
    this.ivAvatar = ivAvatar;
    this.layoutAvatar = layoutAvatar;
    this.layoutBackground = layoutBackground;
    this.layoutCover = layoutCover;
    this.layoutIntroduce = layoutIntroduce;
    this.layoutNickname = layoutNickname;
    this.layoutSign = layoutSign;
    this.layoutSkillTag = layoutSkillTag;
    this.rvSkillTag = rvSkillTag;
    this.rvUserComment = rvUserComment;
    this.tvBackground = tvBackground;
    this.tvCover = tvCover;
    this.tvIntroduction = tvIntroduction;
    this.tvLastLoginTime = tvLastLoginTime;
    this.tvSelCity = tvSelCity;
    this.tvSelNickname = tvSelNickname;
    this.tvSign = tvSign;
    this.tvSkillTag = tvSkillTag;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, the type bind casts the root to.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
   * and the view is left unattached.
   */
  @NonNull
  public static FragmentAnchorInfoModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorInfoModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a given parent still supplies layout params, and attaching happens explicitly
    // below.
    View root = inflater.inflate(R.layout.fragment_anchor_info_modify, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so the lookups see the same subtree either way.
    return bind(root);
  }

  /**
   * Resolves each required id with findViewById on rootView, which searches rootView and its
   * descendants; the ids are checked in alphabetical order, so when several are absent only the
   * first in that order is named.
   */
  @NonNull
  public static FragmentAnchorInfoModifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every successful path returns from inside this labeled block; a break skips straight to the
    // error code below with id still holding the failing lookup.
    missingId: {
      // Assigning id before each lookup is what makes the error name correct: if et_info_height is
      // found but et_info_weight is not, id equals R.id.et_info_weight at the break and that name
      // ends up in the message.
      id = R.id.et_info_height;
      EditText etInfoHeight = rootView.findViewById(id);
      if (etInfoHeight == null) {
        break missingId;
      }

      id = R.id.et_info_weight;
      EditText etInfoWeight = rootView.findViewById(id);
      if (etInfoWeight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      FrameLayout layoutAvatar = rootView.findViewById(id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = rootView.findViewById(id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      LinearLayout layoutCover = rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_introduce;
      FrameLayout layoutIntroduce = rootView.findViewById(id);
      if (layoutIntroduce == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      LinearLayout layoutNickname = rootView.findViewById(id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      FrameLayout layoutSign = rootView.findViewById(id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.layout_skill_tag;
      FrameLayout layoutSkillTag = rootView.findViewById(id);
      if (layoutSkillTag == null) {
        break missingId;
      }

      id = R.id.rv_skill_tag;
      RecyclerView rvSkillTag = rootView.findViewById(id);
      if (rvSkillTag == null) {
        break missingId;
      }

      id = R.id.rv_user_comment;
      RecyclerView rvUserComment = rootView.findViewById(id);
      if (rvUserComment == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = rootView.findViewById(id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      TextView tvCover = rootView.findViewById(id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_last_login_time;
      TextView tvLastLoginTime = rootView.findViewById(id);
      if (tvLastLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_sel_city;
      TextView tvSelCity = rootView.findViewById(id);
      if (tvSelCity == null) {
        break missingId;
      }

      id = R.id.tv_sel_nickname;
      TextView tvSelNickname = rootView.findViewById(id);
      if (tvSelNickname == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_skill_tag;
      TextView tvSkillTag = rootView.findViewById(id);
      if (tvSkillTag == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; a different root type passes every
      // lookup and then fails here with a ClassCastException.
      return new FragmentAnchorInfoModifyBinding((NestedScrollView) rootView, etInfoHeight,
          etInfoWeight, ivAvatar, layoutAvatar, layoutBackground, layoutCover, layoutIntroduce,
          layoutNickname, layoutSign, layoutSkillTag, rvSkillTag, rvUserComment, tvBackground,
          tvCover, tvIntroduction, tvLastLoginTime, tvSelCity, tvSelNickname, tvSign, tvSkillTag);
    }
    // Reached only through a break; getResourceName turns the int into its package:type/entry
    // name, so the message shows an id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message is the fixed prefix joined to
    // that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
