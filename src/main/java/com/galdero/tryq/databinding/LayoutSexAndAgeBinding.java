/*
 * Binds the sex-and-age layout: an image view, a text view, and the root LinearLayout, which is
 * exposed twice, as getRoot() and as layoutRoot. inflate creates the tree and calls bind, which
 * finds iv and tv by ID and throws, naming the first one not found.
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
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class LayoutSexAndAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tv;

  private LayoutSexAndAgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout layoutRoot, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.layoutRoot = layoutRoot;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSexAndAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSexAndAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so parent only provides layout
    // params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sex_and_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSexAndAgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // layoutRoot is not looked up: it is the root view itself, so it and rootView are the same
      // object, and this cast throws ClassCastException if the root is some other type.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new LayoutSexAndAgeBinding((LinearLayout) rootView, iv, layoutRoot, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
