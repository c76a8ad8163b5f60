/*
 * Binds the item_hot_keyword layout, a LinearLayout root with two TextViews, tv and tvNum. Both
 * inflate methods create the view and pass it to bind. bind finds tv first and then tv_num, and
 * builds the binding only when both exist. Otherwise it throws a NullPointerException naming the
 * first missing ID.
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

public final class ItemHotKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvNum;

  /**
   * Only bind calls this, with both text views already checked non-null.
   */
  private ItemHotKeywordBinding(@NonNull LinearLayout rootView, @NonNull TextView tv,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tv = tv;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params; the manual addView below
    // keeps the returned root as the item view.
    View root = inflater.inflate(R.layout.item_hot_keyword, parent, false);
    // Requires a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotKeywordBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup: if tv exists but tv_num does not, the break leaves id at
    // R.id.tv_num, and that name appears in the exception.
    missingId: {
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Cast happens after both lookups, so a wrong root type surfaces only once the children are
      // found.
      return new ItemHotKeywordBinding((LinearLayout) rootView, tv, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
