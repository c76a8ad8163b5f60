/*
 * Inflates the dialog_double_title_content layout and holds typed references to five of its views:
 * four TextViews and one ImageView. Control runs from either inflate overload into bind, which
 * finds each view by id in a fixed order and builds the binding only if all five are present.
 * Otherwise it throws and names the first id it could not find. Fields are final and are set once
 * by the private constructor, so instances come only from bind.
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

import com.galdero.tryq.R;

public final class DialogDoubleTitleContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDoubledialogCancel;

  @NonNull
  public final TextView btnDoubledialogOk;

  @NonNull
  public final ImageView layoutClose;

  @NonNull
  public final TextView tvDoubledialogContent;

  @NonNull
  public final TextView tvDoubledialogTitle;

  private DialogDoubleTitleContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDoubledialogCancel, @NonNull TextView btnDoubledialogOk,
      @NonNull ImageView layoutClose, @NonNull TextView tvDoubledialogContent,
      @NonNull TextView tvDoubledialogTitle) {
    this.rootView = rootView;
    this.btnDoubledialogCancel = btnDoubledialogCancel;
    this.btnDoubledialogOk = btnDoubledialogOk;
    this.layoutClose = layoutClose;
    this.tvDoubledialogContent = tvDoubledialogContent;
    this.tvDoubledialogTitle = tvDoubledialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the inflated root carries no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching is done afterwards with addView, which needs a
    // non-null parent whenever attachToParent is true. Either way the same root object is passed
    // to bind.
    View root = inflater.inflate(R.layout.dialog_double_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleTitleContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // findViewById searches the root and all of its descendants, so these views may sit at any
    // depth in the layout. The checks run in this order: cancel, ok, close, content, title.
    missingId: {
      id = R.id.btn_doubledialog_cancel;
      TextView btnDoubledialogCancel = rootView.findViewById(id);
      if (btnDoubledialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_doubledialog_ok;
      TextView btnDoubledialogOk = rootView.findViewById(id);
      if (btnDoubledialogOk == null) {
        break missingId;
      }

      id = R.id.layout_close;
      ImageView layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.tv_doubledialog_content;
      TextView tvDoubledialogContent = rootView.findViewById(id);
      if (tvDoubledialogContent == null) {
        break missingId;
      }

      id = R.id.tv_doubledialog_title;
      TextView tvDoubledialogTitle = rootView.findViewById(id);
      if (tvDoubledialogTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new DialogDoubleTitleContentBinding((LinearLayout) rootView, btnDoubledialogCancel,
          btnDoubledialogOk, layoutClose, tvDoubledialogContent, tvDoubledialogTitle);
    }
    // For example, if only the title view is missing, the four earlier checks pass and the message
    // names tv_doubledialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
