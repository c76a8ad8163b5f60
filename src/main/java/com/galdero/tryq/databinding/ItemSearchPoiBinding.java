/*
 * Gives typed access to the selection image, description and title views of the item_search_poi
 * layout. The inflate overloads produce the root view and hand it to bind. bind resolves the three
 * views under that root and throws, naming the first one missing, if any lookup fails.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ItemSearchPoiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvPoiDesc;

  @NonNull
  public final TextView tvPoiTitle;

  private ItemSearchPoiBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvPoiDesc, @NonNull TextView tvPoiTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvPoiDesc = tvPoiDesc;
    this.tvPoiTitle = tvPoiTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the item root for bind. The parent
    // is used only for its layout parameters.
    View root = inflater.inflate(R.layout.item_search_poi, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPoiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run as iv_select, tv_poi_desc, tv_poi_title. If tv_poi_desc is the only one missing,
    // the error names it after iv_select has already been found.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_poi_desc;
      TextView tvPoiDesc = rootView.findViewById(id);
      if (tvPoiDesc == null) {
        break missingId;
      }

      id = R.id.tv_poi_title;
      TextView tvPoiTitle = rootView.findViewById(id);
      if (tvPoiTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ItemSearchPoiBinding((FrameLayout) rootView, ivSelect, tvPoiDesc, tvPoiTitle);
    }
    // Uses the resource name so the failure identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
