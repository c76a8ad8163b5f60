/*
 * Inflates the dialog_open_vip layout and holds a TextView and a RecyclerView as typed final
 * fields. Both inflate overloads send the inflated root to bind. bind requires both ids in the
 * tree, and only then builds the binding around the root LinearLayout.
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

public final class DialogOpenVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutOpenVip;

  @NonNull
  public final RecyclerView rv;

  private DialogOpenVipBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutOpenVip,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.layoutOpenVip = layoutOpenVip;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attaching was asked for, the root is added to the parent afterwards,
    // so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_open_vip;
      TextView layoutOpenVip = rootView.findViewById(id);
      if (layoutOpenVip == null) {
        break missingId;
      }

      // Same id name as the field in the comments dialog binding. Each binding still searches only
      // its own root, so the two lookups do not interfere.
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogOpenVipBinding((LinearLayout) rootView, layoutOpenVip, rv);
    }
    // If both views are missing, the message names layout_open_vip, the first id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
