/*
 * Binds the activity_topic_detail layout to fourteen typed views under a LinearLayout root. They
 * are an AppBarLayout, a CoordinatorLayout, two ImageViews, an ImageViewPlus from the app's widget
 * package, a MagicIndicator, a Toolbar, six TextViews and a ViewPager. inflate builds the tree and
 * passes its root to bind. bind resolves each view by id in field order and creates the binding
 * only when every lookup succeeds, otherwise throwing with the first missing id. Callers use
 * getRoot as the screen content and work with the views through the public final fields.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.galdero.tryq.R;
import com.galdero.tryq.ui.widget.ImageViewPlus;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgCover;

  @NonNull
  public final ImageViewPlus ivImg;

  @NonNull
  public final TextView layoutDiscusting;

  @NonNull
  public final MagicIndicator mi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDefaultWord;

  @NonNull
  public final TextView tvDiscussionCount;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final ViewPager vp;

  /**
   * Several parameters share a type (six TextViews, two ImageViews), so the order in bind's call
   * must match this list exactly. Otherwise fields would point at the wrong views with no compile
   * error.
   */
  private ActivityTopicDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout abl,
      @NonNull CoordinatorLayout cl, @NonNull ImageView ivBack, @NonNull ImageView ivBgCover,
      @NonNull ImageViewPlus ivImg, @NonNull TextView layoutDiscusting,
      @NonNull MagicIndicator mi, @NonNull Toolbar toolbar, @NonNull TextView tvDefaultWord,
      @NonNull TextView tvDiscussionCount, @NonNull TextView tvReadCount,
      @NonNull TextView tvTitle, @NonNull TextView tvTopicName, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.abl = abl;
    this.cl = cl;
    this.ivBack = ivBack;
    this.ivBgCover = ivBgCover;
    this.ivImg = ivImg;
    this.layoutDiscusting = layoutDiscusting;
    this.mi = mi;
    this.toolbar = toolbar;
    this.tvDefaultWord = tvDefaultWord;
    this.tvDiscussionCount = tvDiscussionCount;
    this.tvReadCount = tvReadCount;
    this.tvTitle = tvTitle;
    this.tvTopicName = tvTopicName;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. With false it returns the inflated root
    // itself, which bind needs, and attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // id is updated before each lookup and left unchanged on a break, so the throw reports the
    // view that failed. For example, a layout with abl, cl and iv_back but no iv_bg_cover fails
    // naming iv_bg_cover.
    missingId: {
      id = R.id.abl;
      AppBarLayout abl = rootView.findViewById(id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.cl;
      CoordinatorLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_cover;
      ImageView ivBgCover = rootView.findViewById(id);
      if (ivBgCover == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The view at iv_img must be an ImageViewPlus or a subclass. A plain ImageView there fails
      // the assignment cast with ClassCastException rather than the missing-view message.
      ImageViewPlus ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.layout_discusting;
      TextView layoutDiscusting = rootView.findViewById(id);
      if (layoutDiscusting == null) {
        break missingId;
      }

      id = R.id.mi;
      MagicIndicator mi = rootView.findViewById(id);
      if (mi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_default_word;
      TextView tvDefaultWord = rootView.findViewById(id);
      if (tvDefaultWord == null) {
        break missingId;
      }

      id = R.id.tv_discussion_count;
      TextView tvDiscussionCount = rootView.findViewById(id);
      if (tvDiscussionCount == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = rootView.findViewById(id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Only the root is cast here, after all fourteen lookups succeed. A root of another type,
      // such as the CoordinatorLayout placed at the top, would throw ClassCastException at this
      // point.
      return new ActivityTopicDetailBinding((LinearLayout) rootView, abl, cl, ivBack, ivBgCover,
          ivImg, layoutDiscusting, mi, toolbar, tvDefaultWord, tvDiscussionCount, tvReadCount,
          tvTitle, tvTopicName, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
