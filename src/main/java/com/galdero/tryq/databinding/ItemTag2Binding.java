/*
 * Wraps the item_tag2 layout, exposing its one HighLightTextView under a RelativeLayout root. The
 * inflate overloads create the root and pass it to bind, which throws if tv_tag cannot be found.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;
import com.galdero.tryq.ui.widget.HighLightTextView;

public final class ItemTag2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HighLightTextView tvTag;

  private ItemTag2Binding(@NonNull RelativeLayout rootView, @NonNull HighLightTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTag2Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so it has no parent layout parameters yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root instead of the parent; the
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.item_tag2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTag2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tag;
      // A view with id tv_tag that is not a HighLightTextView causes a ClassCastException at this
      // assignment.
      HighLightTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException.
      return new ItemTag2Binding((RelativeLayout) rootView, tvTag);
    }
    // The id is turned into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
