/*
 * Binds the city list item layout, a LinearLayout with two text views, to typed fields. Either
 * inflate overload inflates the layout and calls bind, which can also be given an already inflated
 * root. bind finds tv_city_letter and then tv_city_name, returning the binding only when both
 * exist and otherwise throwing with the name of the missing id.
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

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCityLetter;

  @NonNull
  public final TextView tvCityName;

  /**
   * Only reachable from bind, so both text views are known to be present when a binding exists.
   */
  private ItemCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCityLetter,
      @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.tvCityLetter = tvCityLetter;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the view is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_city_letter;
      TextView tvCityLetter = rootView.findViewById(id);
      if (tvCityLetter == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemCityBinding((LinearLayout) rootView, tvCityLetter, tvCityName);
    }
    // If tv_city_letter is missing, id still holds its value and tv_city_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
