/*
 * Binds the fragment_search_result_all layout, whose root is a SmartRefreshLayout holding anchor
 * and trend sections. Each section has a title container, a text view and a RecyclerView.
 * Inflation funnels into bind, which looks up the six child ids in order and throws, naming the
 * first one that is absent. The root appears twice in the binding, as getRoot() and as the public
 * srl field, and both are the same object.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdero.tryq.R;

public final class FragmentSearchResultAllBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout flAnchorTitle;

  @NonNull
  public final LinearLayout flTrendTitle;

  @NonNull
  public final TextView layoutMoreAnchor;

  @NonNull
  public final TextView layoutMoreTrend;

  @NonNull
  public final RecyclerView rvAnchor;

  @NonNull
  public final RecyclerView rvTrend;

  /**
   * Not looked up by id: bind assigns the root view itself, so srl == getRoot(), and settings made
   * through either reach the same view.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentSearchResultAllBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout flAnchorTitle, @NonNull LinearLayout flTrendTitle,
      @NonNull TextView layoutMoreAnchor, @NonNull TextView layoutMoreTrend,
      @NonNull RecyclerView rvAnchor, @NonNull RecyclerView rvTrend, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.flAnchorTitle = flAnchorTitle;
    this.flTrendTitle = flTrendTitle;
    this.layoutMoreAnchor = layoutMoreAnchor;
    this.layoutMoreTrend = layoutMoreTrend;
    this.rvAnchor = rvAnchor;
    this.rvTrend = rvTrend;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the SmartRefreshLayout, which the
    // casts in bind rely on; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_search_result_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_anchor_title;
      FrameLayout flAnchorTitle = rootView.findViewById(id);
      if (flAnchorTitle == null) {
        break missingId;
      }

      id = R.id.fl_trend_title;
      // Typed as LinearLayout, so the view with id fl_trend_title must be a LinearLayout or a
      // subclass, or this assignment throws ClassCastException.
      LinearLayout flTrendTitle = rootView.findViewById(id);
      if (flTrendTitle == null) {
        break missingId;
      }

      id = R.id.layout_more_anchor;
      TextView layoutMoreAnchor = rootView.findViewById(id);
      if (layoutMoreAnchor == null) {
        break missingId;
      }

      id = R.id.layout_more_trend;
      TextView layoutMoreTrend = rootView.findViewById(id);
      if (layoutMoreTrend == null) {
        break missingId;
      }

      id = R.id.rvAnchor;
      RecyclerView rvAnchor = rootView.findViewById(id);
      if (rvAnchor == null) {
        break missingId;
      }

      id = R.id.rvTrend;
      RecyclerView rvTrend = rootView.findViewById(id);
      if (rvTrend == null) {
        break missingId;
      }

      // No id is searched for here because the root is the view itself; the cast throws
      // ClassCastException if the layout root is not a SmartRefreshLayout.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentSearchResultAllBinding((SmartRefreshLayout) rootView, flAnchorTitle,
          flTrendTitle, layoutMoreAnchor, layoutMoreTrend, rvAnchor, rvTrend, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
