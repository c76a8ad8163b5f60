/*
 * Binds the layout_comment_nomore layout, a FrameLayout with one required TextView, tv; inflate
 * builds it from R.layout.layout_comment_nomore and bind checks for that view, throwing if it is
 * missing.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class LayoutCommentNomoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tv;

  private LayoutCommentNomoreBinding(@NonNull FrameLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentNomoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Root left detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentNomoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so an attachToParent of true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.layout_comment_nomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentNomoreBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside the block so the throw after a break can name the missing view.
    missingId: {
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutCommentNomoreBinding((FrameLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
