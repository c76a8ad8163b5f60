/*
 * Holds typed references to the views of the fragment_home layout: two image views, a title
 * container, a MagicIndicator, a city text view and a ViewPager, all under a LinearLayout root.
 * inflate produces the view tree and forwards its root to bind. bind resolves the six ids in a
 * fixed order and throws on the first one it cannot find. A binding is only ever returned with all
 * of its fields set.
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
import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layoutFilter;

  @NonNull
  public final ImageView layoutSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MagicIndicator mi;

  @NonNull
  public final TextView tvSelCity;

  @NonNull
  public final ViewPager vp;

  /**
   * Reachable only from bind, which supplies views already confirmed non-null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView layoutFilter,
      @NonNull ImageView layoutSearch, @NonNull LinearLayout llTitle, @NonNull MagicIndicator mi,
      @NonNull TextView tvSelCity, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.layoutFilter = layoutFilter;
    this.layoutSearch = layoutSearch;
    this.llTitle = llTitle;
    this.mi = mi;
    this.tvSelCity = tvSelCity;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the caller receives a detached root and decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind requires; a true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides which id a failure reports: if layout_search and vp are both absent,
      // the exception names layout_search, because the block is left at the first failure.
      id = R.id.layout_filter;
      ImageView layoutFilter = rootView.findViewById(id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ImageView layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mi;
      MagicIndicator mi = rootView.findViewById(id);
      if (mi == null) {
        break missingId;
      }

      id = R.id.tv_sel_city;
      TextView tvSelCity = rootView.findViewById(id);
      if (tvSelCity == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, layoutFilter, layoutSearch, llTitle,
          mi, tvSelCity, vp);
    }
    // The message carries the full resource name, e.g. "com.galdero.tryq:id/vp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
