/*
 * Keeps typed references to the two text views of the comment-title layout. Either inflate
 * overload builds the view tree and passes it to bind, which finds each child by ID and returns
 * the binding; bind also works on a tree inflated elsewhere. A missing child makes bind throw
 * rather than return a partial binding.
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

public final class LayoutCommentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCommentTitle;

  private LayoutCommentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommentNum, @NonNull TextView tvCommentTitle) {
    this.rootView = rootView;
    this.tvCommentNum = tvCommentNum;
    this.tvCommentTitle = tvCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params; the manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentTitleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched: if tv_comment_num is found but tv_comment_title is
    // not, the break leaves id at tv_comment_title and the exception message names that view.
    missingId: {
      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = rootView.findViewById(id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      return new LayoutCommentTitleBinding((LinearLayout) rootView, tvCommentNum, tvCommentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
