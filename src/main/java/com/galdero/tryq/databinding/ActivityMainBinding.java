/*
 * Gives typed, non-null access to the 29 views of the activity_main layout, plus its
 * ConstraintLayout root. The inflate overloads build the tree and pass the root to bind. bind
 * checks each id in a fixed order and builds the object only if every view is found. The first
 * absent view ends the search with a NullPointerException that names its id. A bound instance
 * keeps the same view references for its lifetime: every field is final, and nothing re-checks the
 * fields after construction.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final Button btnMatch;

  @NonNull
  public final FloatingActionButton fabMain;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CircleImageView ivMatchAvatar1;

  @NonNull
  public final CircleImageView ivMatchAvatar2;

  @NonNull
  public final CircleImageView ivMatchAvatar3;

  @NonNull
  public final CircleImageView ivMatchAvatar4;

  @NonNull
  public final CircleImageView ivMatchAvatar5;

  @NonNull
  public final ImageView ivMatchCircle;

  @NonNull
  public final CircleImageView ivMatchMeAvatar;

  @NonNull
  public final ImageView ivMatchRound;

  @NonNull
  public final ImageView ivTabDynamic;

  @NonNull
  public final ImageView ivTabHome;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ImageView ivTabMsg;

  @NonNull
  public final FrameLayout layoutMatch;

  @NonNull
  public final FrameLayout layoutTabDynamic;

  @NonNull
  public final FrameLayout layoutTabHome;

  @NonNull
  public final FrameLayout layoutTabMatch;

  @NonNull
  public final FrameLayout layoutTabMine;

  @NonNull
  public final FrameLayout layoutTabMsg;

  @NonNull
  public final TextView tvTabDynamic;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabMatch;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvTabMsg;

  @NonNull
  public final TextView tvUnreadNum;

  @NonNull
  public final ViewPager vp;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout abl,
      @NonNull Button btnMatch, @NonNull FloatingActionButton fabMain, @NonNull ImageView ivBg,
      @NonNull CircleImageView ivMatchAvatar1, @NonNull CircleImageView ivMatchAvatar2,
      @NonNull CircleImageView ivMatchAvatar3, @NonNull CircleImageView ivMatchAvatar4,
      @NonNull CircleImageView ivMatchAvatar5, @NonNull ImageView ivMatchCircle,
      @NonNull CircleImageView ivMatchMeAvatar, @NonNull ImageView ivMatchRound,
      @NonNull ImageView ivTabDynamic, @NonNull ImageView ivTabHome, @NonNull ImageView ivTabMine,
      @NonNull ImageView ivTabMsg, @NonNull FrameLayout layoutMatch,
      @NonNull FrameLayout layoutTabDynamic, @NonNull FrameLayout layoutTabHome,
      @NonNull FrameLayout layoutTabMatch, @NonNull FrameLayout layoutTabMine,
      @NonNull FrameLayout layoutTabMsg, @NonNull TextView tvTabDynamic,
      @NonNull TextView tvTabHome, @NonNull TextView tvTabMatch, @NonNull TextView tvTabMine,
      @NonNull TextView tvTabMsg, @NonNull TextView tvUnreadNum, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.abl = abl;
    this.btnMatch = btnMatch;
    this.fabMain = fabMain;
    this.ivBg = ivBg;
    this.ivMatchAvatar1 = ivMatchAvatar1;
    this.ivMatchAvatar2 = ivMatchAvatar2;
    this.ivMatchAvatar3 = ivMatchAvatar3;
    this.ivMatchAvatar4 = ivMatchAvatar4;
    this.ivMatchAvatar5 = ivMatchAvatar5;
    this.ivMatchCircle = ivMatchCircle;
    this.ivMatchMeAvatar = ivMatchMeAvatar;
    this.ivMatchRound = ivMatchRound;
    this.ivTabDynamic = ivTabDynamic;
    this.ivTabHome = ivTabHome;
    this.ivTabMine = ivTabMine;
    this.ivTabMsg = ivTabMsg;
    this.layoutMatch = layoutMatch;
    this.layoutTabDynamic = layoutTabDynamic;
    this.layoutTabHome = layoutTabHome;
    this.layoutTabMatch = layoutTabMatch;
    this.layoutTabMine = layoutTabMine;
    this.layoutTabMsg = layoutTabMsg;
    this.tvTabDynamic = tvTabDynamic;
    this.tvTabHome = tvTabHome;
    this.tvTabMatch = tvTabMatch;
    this.tvTabMine = tvTabMine;
    this.tvTabMsg = tvTabMsg;
    this.tvUnreadNum = tvUnreadNum;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached. The
    // caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attach is false here. The
    // addView call below attaches the root, and it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id name. When several views are absent, the
      // exception therefore names the earliest in that order; for example, a layout missing both
      // abl and vp reports abl.
      id = R.id.abl;
      // findViewById is generic, so a view that has this id but a different class fails with
      // ClassCastException at this assignment. It does not take the null branch below.
      AppBarLayout abl = rootView.findViewById(id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.btn_match;
      Button btnMatch = rootView.findViewById(id);
      if (btnMatch == null) {
        break missingId;
      }

      id = R.id.fab_main;
      FloatingActionButton fabMain = rootView.findViewById(id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The five numbered avatars are looked up and checked one at a time. A layout with only the
      // first four fails at iv_match_avatar5, and the exception names that id.
      id = R.id.iv_match_avatar1;
      CircleImageView ivMatchAvatar1 = rootView.findViewById(id);
      if (ivMatchAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_match_avatar2;
      CircleImageView ivMatchAvatar2 = rootView.findViewById(id);
      if (ivMatchAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_match_avatar3;
      CircleImageView ivMatchAvatar3 = rootView.findViewById(id);
      if (ivMatchAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_match_avatar4;
      CircleImageView ivMatchAvatar4 = rootView.findViewById(id);
      if (ivMatchAvatar4 == null) {
        break missingId;
      }

      id = R.id.iv_match_avatar5;
      CircleImageView ivMatchAvatar5 = rootView.findViewById(id);
      if (ivMatchAvatar5 == null) {
        break missingId;
      }

      id = R.id.iv_match_circle;
      ImageView ivMatchCircle = rootView.findViewById(id);
      if (ivMatchCircle == null) {
        break missingId;
      }

      id = R.id.iv_match_me_avatar;
      CircleImageView ivMatchMeAvatar = rootView.findViewById(id);
      if (ivMatchMeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_match_round;
      ImageView ivMatchRound = rootView.findViewById(id);
      if (ivMatchRound == null) {
        break missingId;
      }

      // Four tab icons are looked up here. The layout_tab_* and tv_tab_* groups below each have
      // five entries, because the match tab has a layout and a label but no icon lookup.
      id = R.id.iv_tab_dynamic;
      ImageView ivTabDynamic = rootView.findViewById(id);
      if (ivTabDynamic == null) {
        break missingId;
      }

      id = R.id.iv_tab_home;
      ImageView ivTabHome = rootView.findViewById(id);
      if (ivTabHome == null) {
        break missingId;
      }

      id = R.id.iv_tab_mine;
      ImageView ivTabMine = rootView.findViewById(id);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.iv_tab_msg;
      ImageView ivTabMsg = rootView.findViewById(id);
      if (ivTabMsg == null) {
        break missingId;
      }

      // layout_match is a separate id from layout_tab_match further down, and both must be
      // present.
      id = R.id.layout_match;
      FrameLayout layoutMatch = rootView.findViewById(id);
      if (layoutMatch == null) {
        break missingId;
      }

      id = R.id.layout_tab_dynamic;
      FrameLayout layoutTabDynamic = rootView.findViewById(id);
      if (layoutTabDynamic == null) {
        break missingId;
      }

      id = R.id.layout_tab_home;
      FrameLayout layoutTabHome = rootView.findViewById(id);
      if (layoutTabHome == null) {
        break missingId;
      }

      id = R.id.layout_tab_match;
      FrameLayout layoutTabMatch = rootView.findViewById(id);
      if (layoutTabMatch == null) {
        break missingId;
      }

      id = R.id.layout_tab_mine;
      FrameLayout layoutTabMine = rootView.findViewById(id);
      if (layoutTabMine == null) {
        break missingId;
      }

      id = R.id.layout_tab_msg;
      FrameLayout layoutTabMsg = rootView.findViewById(id);
      if (layoutTabMsg == null) {
        break missingId;
      }

      id = R.id.tv_tab_dynamic;
      TextView tvTabDynamic = rootView.findViewById(id);
      if (tvTabDynamic == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = rootView.findViewById(id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_match;
      TextView tvTabMatch = rootView.findViewById(id);
      if (tvTabMatch == null) {
        break missingId;
      }

      id = R.id.tv_tab_mine;
      TextView tvTabMine = rootView.findViewById(id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tv_tab_msg;
      TextView tvTabMsg = rootView.findViewById(id);
      if (tvTabMsg == null) {
        break missingId;
      }

      id = R.id.tv_unread_num;
      TextView tvUnreadNum = rootView.findViewById(id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // The view with this id must be an androidx ViewPager or a subclass of it, because of the
      // type of this assignment.
      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The code reaches this point only when all 29 lookups returned views. The cast then
      // requires the view given to bind to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, abl, btnMatch, fabMain, ivBg,
          ivMatchAvatar1, ivMatchAvatar2, ivMatchAvatar3, ivMatchAvatar4, ivMatchAvatar5,
          ivMatchCircle, ivMatchMeAvatar, ivMatchRound, ivTabDynamic, ivTabHome, ivTabMine, ivTabMsg,
          layoutMatch, layoutTabDynamic, layoutTabHome, layoutTabMatch, layoutTabMine, layoutTabMsg,
          tvTabDynamic, tvTabHome, tvTabMatch, tvTabMine, tvTabMsg, tvUnreadNum, vp);
    }
    // The code gets here only through a break, so id still holds the id whose lookup returned
    // null. getResourceName gives that id in package:type/entry form, and it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
