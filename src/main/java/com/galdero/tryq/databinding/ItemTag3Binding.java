/*
 * Wraps the item_tag3 layout, exposing one CheckedTextView under a RelativeLayout root. The
 * inflate overloads create the root and pass it to bind, which throws if tv_tag is missing.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ItemTag3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView tvTag;

  private ItemTag3Binding(@NonNull RelativeLayout rootView, @NonNull CheckedTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTag3Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTag3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root rather than the parent. The
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_tag3, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTag3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tag;
      // The view found as tv_tag must be a CheckedTextView, or this assignment throws
      // ClassCastException.
      CheckedTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ItemTag3Binding((RelativeLayout) rootView, tvTag);
    }
    // The resource name identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
