/*
 * Binds the pop_trend_other layout, giving typed access to its root LinearLayout and its one text
 * view, layout_report. Every path ends in bind, which finds layout_report by ID and throws a
 * NullPointerException naming the ID when the view is absent.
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

public final class PopTrendOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutReport;

  private PopTrendOtherBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutReport) {
    this.rootView = rootView;
    this.layoutReport = layoutReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTrendOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false yields a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTrendOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; with attachToParent true
    // it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.pop_trend_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTrendOtherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_report;
      TextView layoutReport = rootView.findViewById(id);
      if (layoutReport == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be one.
      return new PopTrendOtherBinding((LinearLayout) rootView, layoutReport);
    }
    // id still holds the layout_report ID here because the only way out of the block without
    // returning is the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
