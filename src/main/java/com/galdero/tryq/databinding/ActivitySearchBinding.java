/*
 * Binds R.layout.activity_search to seven views under a LinearLayout root, including an appcompat
 * Toolbar, a FrameLayout container and a plain View. Six IDs come from the app's R class and one
 * from the uikit library's R class, and bind checks all seven in field order. A missing view ends
 * binding with a NullPointerException naming its resource.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named abl but typed LinearLayout, so the abl element must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout abl;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * This is androidx.appcompat's Toolbar, not the platform android.widget.Toolbar, so the layout
   * must use the appcompat class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleRight;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout abl,
      @NonNull EditText etContent, @NonNull FrameLayout flContainer, @NonNull ImageView ivBack,
      @NonNull View line, @NonNull Toolbar toolbar, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.abl = abl;
    this.etContent = etContent;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.line = line;
    this.toolbar = toolbar;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order is abl, et_content, fl_container, iv_back, line, toolbar, tv_title_right. For
    // example, if the uikit line ID is absent from this layout, the exception names line even when
    // the later views exist.
    missingId: {
      id = R.id.abl;
      LinearLayout abl = rootView.findViewById(id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // This ID is read from the uikit library's R class, not com.galdero.tryq.R, so renaming or
      // removing it there breaks this lookup.
      id = com.netease.nim.uikit.R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, abl, etContent, flContainer, ivBack,
          line, toolbar, tvTitleRight);
    }
    // Resolves whichever ID failed, whether it came from the app's R class or the uikit one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
