/*
 * Binds R.layout.activity_search_at_or_topic to an EditText and a TextView under a LinearLayout
 * root. bind requires both IDs and throws a NullPointerException naming the first one missing.
 * Otherwise it returns a holder whose fields are never null.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ActivitySearchAtOrTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * Typed as TextView, so the layout_cancel element must be a TextView or a subclass, and callers
   * get only TextView methods through this field.
   */
  @NonNull
  public final TextView layoutCancel;

  private ActivitySearchAtOrTopicBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull TextView layoutCancel) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.layoutCancel = layoutCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAtOrTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAtOrTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_at_or_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAtOrTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With only two lookups, et_input is checked first, so if both views are missing the message
    // names et_input.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      TextView layoutCancel = rootView.findViewById(id);
      if (layoutCancel == null) {
        break missingId;
      }

      return new ActivitySearchAtOrTopicBinding((LinearLayout) rootView, etInput, layoutCancel);
    }
    // Reached only after a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
