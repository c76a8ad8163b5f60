/*
 * Binds the select-location screen's layout to typed fields. inflate builds the view tree from
 * activity_select_location and passes its root to bind. bind finds the EditText, TextView, MapView
 * and RecyclerView by id and stores them in final fields, and it builds a binding only when all
 * four exist. Callers use getRoot as the screen content and reach the child views through the
 * public fields without further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;
import com.galdero.tryq.R;

public final class ActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView layoutSearch;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvPois;

  private ActivitySelectLocationBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView layoutSearch, @NonNull MapView mapView, @NonNull RecyclerView rvPois) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.layoutSearch = layoutSearch;
    this.mapView = mapView;
    this.rvPois = rvPois;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Passing false makes
    // inflate return the inflated root rather than the parent, and the root is attached separately
    // below when requested.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so the
    // throw reports that view. For example, if mapView is absent, the two earlier lookups succeed
    // and the message names mapView.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layout_search;
      TextView layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_pois;
      RecyclerView rvPois = rootView.findViewById(id);
      if (rvPois == null) {
        break missingId;
      }

      return new ActivitySelectLocationBinding((LinearLayout) rootView, etContent, layoutSearch,
          mapView, rvPois);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
