/*
 * Holds typed references to the views of the fragment_message layout, so callers reach them
 * without repeated lookups. A binding comes from inflate, which builds the layout and then calls
 * bind, or from bind on a tree that is already inflated. bind looks up eleven views by id beneath
 * the root. It stops at the first one that is absent and throws a NullPointerException naming it;
 * otherwise it hands all of them, with the root cast to FrameLayout, to the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTemp1;

  @NonNull
  public final ImageView ivTemp2;

  @NonNull
  public final ImageView ivTemp3;

  @NonNull
  public final LinearLayout layoutAt;

  @NonNull
  public final ConstraintLayout layoutComment;

  @NonNull
  public final ConstraintLayout layoutPraise;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvStatusNotice;

  @NonNull
  public final TextView tvUnreadNumAt;

  @NonNull
  public final TextView tvUnreadNumComment;

  @NonNull
  public final TextView tvUnreadNumLike;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the fields
   * below is ever null.
   */
  private FragmentMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTemp1,
      @NonNull ImageView ivTemp2, @NonNull ImageView ivTemp3, @NonNull LinearLayout layoutAt,
      @NonNull ConstraintLayout layoutComment, @NonNull ConstraintLayout layoutPraise,
      @NonNull LinearLayout llRoot, @NonNull TextView tvStatusNotice,
      @NonNull TextView tvUnreadNumAt, @NonNull TextView tvUnreadNumComment,
      @NonNull TextView tvUnreadNumLike) {
    this.rootView = rootView;
    this.ivTemp1 = ivTemp1;
    this.ivTemp2 = ivTemp2;
    this.ivTemp3 = ivTemp3;
    this.layoutAt = layoutAt;
    this.layoutComment = layoutComment;
    this.layoutPraise = layoutPraise;
    this.llRoot = llRoot;
    this.tvStatusNotice = tvStatusNotice;
    this.tvUnreadNumAt = tvUnreadNumAt;
    this.tvUnreadNumComment = tvUnreadNumComment;
    this.tvUnreadNumLike = tvUnreadNumLike;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is done by
    // the next step instead; with attachToParent true and a null parent, the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the missing view's id; the
    // return inside runs only when all eleven succeed, so the code after the block is reached only
    // on failure.
    missingId: {
      id = R.id.iv_temp1;
      ImageView ivTemp1 = rootView.findViewById(id);
      if (ivTemp1 == null) {
        break missingId;
      }

      id = R.id.iv_temp2;
      ImageView ivTemp2 = rootView.findViewById(id);
      if (ivTemp2 == null) {
        break missingId;
      }

      id = R.id.iv_temp3;
      ImageView ivTemp3 = rootView.findViewById(id);
      if (ivTemp3 == null) {
        break missingId;
      }

      id = R.id.layout_at;
      LinearLayout layoutAt = rootView.findViewById(id);
      if (layoutAt == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      ConstraintLayout layoutComment = rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_praise;
      ConstraintLayout layoutPraise = rootView.findViewById(id);
      if (layoutPraise == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_status_notice;
      TextView tvStatusNotice = rootView.findViewById(id);
      if (tvStatusNotice == null) {
        break missingId;
      }

      id = R.id.tv_unread_num_at;
      TextView tvUnreadNumAt = rootView.findViewById(id);
      if (tvUnreadNumAt == null) {
        break missingId;
      }

      id = R.id.tv_unread_num_comment;
      TextView tvUnreadNumComment = rootView.findViewById(id);
      if (tvUnreadNumComment == null) {
        break missingId;
      }

      id = R.id.tv_unread_num_like;
      TextView tvUnreadNumLike = rootView.findViewById(id);
      if (tvUnreadNumLike == null) {
        break missingId;
      }

      // This cast throws a ClassCastException when the view passed to bind is not a FrameLayout.
      return new FragmentMessageBinding((FrameLayout) rootView, ivTemp1, ivTemp2, ivTemp3, layoutAt,
          layoutComment, layoutPraise, llRoot, tvStatusNotice, tvUnreadNumAt, tvUnreadNumComment,
          tvUnreadNumLike);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // exception names the layout entry rather than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
