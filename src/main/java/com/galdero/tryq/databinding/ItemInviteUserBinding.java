/*
 * Binds the item_invite_user layout, a LinearLayout root with two TextViews, tvId and tvUesrname.
 * Both inflate methods inflate the layout and hand the root to bind. bind exposes the root a
 * second time as llRoot, then looks up tv_id and tv_uesrname in order. If either is missing, it
 * throws a NullPointerException naming the first missing ID.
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

public final class ItemInviteUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvUesrname;

  /**
   * Private; bind passes the same root object as both rootView and llRoot.
   */
  private ItemInviteUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvId, @NonNull TextView tvUesrname) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvId = tvId;
    this.tvUesrname = tvUesrname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done by hand so bind receives the
    // inflated LinearLayout.
    View root = inflater.inflate(R.layout.item_invite_user, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is llRoot, so it is cast before any lookup, and a root that is not a
      // LinearLayout throws ClassCastException before either child is searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      // If tv_id exists but tv_uesrname does not, the break leaves id at R.id.tv_uesrname, and
      // that name ends the exception message.
      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_uesrname;
      TextView tvUesrname = rootView.findViewById(id);
      if (tvUesrname == null) {
        break missingId;
      }

      return new ItemInviteUserBinding((LinearLayout) rootView, llRoot, tvId, tvUesrname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
