/*
 * Holds typed references to the views of the fragment_fill_info_avatar layout: a NestedScrollView
 * root, a button, two image views and a frame layout. Callers get an instance from inflate, which
 * inflates the layout and passes the new root to bind, or they call bind directly on a view that
 * is already inflated. bind looks up each required id once and throws as soon as one is absent, so
 * every field of a returned instance is non-null.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class FragmentFillInfoAvatarBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView layoutBack;

  @NonNull
  public final FrameLayout layoutSelAvatar;

  /**
   * Private, so bind is the only way to build an instance, and it passes in only views it has
   * already checked for null.
   */
  private FragmentFillInfoAvatarBinding(@NonNull NestedScrollView rootView, @NonNull Button btnNext,
      @NonNull ImageView ivAvatar, @NonNull ImageView layoutBack,
      @NonNull FrameLayout layoutSelAvatar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivAvatar = ivAvatar;
    this.layoutBack = layoutBack;
    this.layoutSelAvatar = layoutSelAvatar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillInfoAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillInfoAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching through it would return the parent
    // instead of the inflated root, and bind needs the root; the parent still supplies layout
    // params. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_fill_info_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillInfoAvatarBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_back;
      ImageView layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_sel_avatar;
      FrameLayout layoutSelAvatar = rootView.findViewById(id);
      if (layoutSelAvatar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentFillInfoAvatarBinding((NestedScrollView) rootView, btnNext, ivAvatar,
          layoutBack, layoutSelAvatar);
    }
    // Reached only after a failed lookup. id holds the first missing view, named like
    // "com.galdero.tryq:id/iv_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
