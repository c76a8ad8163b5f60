/*
 * Wraps the item_tag layout, exposing one HighLightTextView under a FrameLayout root. The inflate
 * overloads create the root and pass it to bind, which throws if tv_tag cannot be found.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;
import com.galdero.tryq.ui.widget.HighLightTextView;

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HighLightTextView tvTag;

  private ItemTagBinding(@NonNull FrameLayout rootView, @NonNull HighLightTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root rather than the parent. The
    // parent still lends layout parameters.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tag;
      // A tv_tag view of another class makes this assignment throw ClassCastException.
      HighLightTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root of item_tag must be a FrameLayout; another type throws ClassCastException.
      return new ItemTagBinding((FrameLayout) rootView, tvTag);
    }
    // The resource name replaces the raw id in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
