/*
 * Binds the pop_trend_me layout, exposing its root LinearLayout and one text view, layout_delete.
 * Inflation goes through inflate and then bind; bind looks up the text view by ID and throws a
 * NullPointerException naming the ID when it cannot be found.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class PopTrendMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutDelete;

  private PopTrendMeBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutDelete) {
    this.rootView = rootView;
    this.layoutDelete = layoutDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTrendMeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root and must add getRoot() to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTrendMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; when attachToParent is true the
    // root is added afterwards and parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_trend_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTrendMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_delete;
      TextView layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      // Cast assumes the root of pop_trend_me is a LinearLayout.
      return new PopTrendMeBinding((LinearLayout) rootView, layoutDelete);
    }
    // Only the break leads here, so id is the layout_delete ID that findViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
