/*
 * Builds the view tree of the dialog_comments layout and keeps typed references to three of its
 * views in final fields. Both inflate overloads pass the inflated root to bind. bind can also be
 * called on a root that was inflated elsewhere. It finds each view by id and throws as soon as one
 * is absent, so any returned binding has every field set.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class DialogCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layoutClose;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rv;

  private DialogCommentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView layoutClose,
      @NonNull ProgressBar pb, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.layoutClose = layoutClose;
    this.pb = pb;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. The parent, when given, only supplies layout
    // parameters, and the root is added to it by hand below. Passing true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_close;
      ImageView layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogCommentsBinding((LinearLayout) rootView, layoutClose, pb, rv);
    }
    // getResourceName turns the numeric id into its package:type/name form. If both pb and rv were
    // absent, the message would name pb, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
