/*
 * Binds the fragment_search_home layout: a LinearLayout root holding the layout_clear_history
 * TextView, the rvHistory and rvHot RecyclerViews, and two plain TextViews. The inflate overloads
 * create the tree and delegate to bind. bind resolves each id in turn and throws on the first one
 * that is absent. Holders read the public fields, so no view is looked up again later.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class FragmentSearchHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view with id layout_clear_history must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView layoutClearHistory;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private FragmentSearchHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutClearHistory, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvHot, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.layoutClearHistory = layoutClearHistory;
    this.rvHistory = rvHistory;
    this.rvHot = rvHot;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation; adding to it happens on
    // the next line, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_search_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_clear_history;
      TextView layoutClearHistory = rootView.findViewById(id);
      if (layoutClearHistory == null) {
        break missingId;
      }

      // The id names here mix styles (layout_clear_history, rvHistory, textView2) and must match
      // the layout exactly, since each is a separate field of R.id.
      id = R.id.rvHistory;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvHot;
      RecyclerView rvHot = rootView.findViewById(id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      return new FragmentSearchHomeBinding((LinearLayout) rootView, layoutClearHistory, rvHistory,
          rvHot, textView, textView2);
    }
    // Reached only through a break, with id naming the view for which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
