/*
 * Binds the pop_userinfo_me layout, exposing its root LinearLayout and one text view,
 * layout_modify. The inflate overloads inflate the layout and call bind, which locates
 * layout_modify by ID and throws a NullPointerException naming the ID if it is missing.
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

public final class PopUserinfoMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutModify;

  private PopUserinfoMeBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutModify) {
    this.rootView = rootView;
    this.layoutModify = layoutModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserinfoMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params; the caller owns attaching the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserinfoMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the result is the layout root; attachToParent true then adds
    // it to parent, which must be non-null then.
    View root = inflater.inflate(R.layout.pop_userinfo_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserinfoMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_modify;
      TextView layoutModify = rootView.findViewById(id);
      if (layoutModify == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new PopUserinfoMeBinding((LinearLayout) rootView, layoutModify);
    }
    // The break leaves id set to the layout_modify ID, which becomes a readable resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
