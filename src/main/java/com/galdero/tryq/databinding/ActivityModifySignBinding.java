/*
 * Gives typed, non-null access to the activity_modify_sign layout: a text input, a text view and
 * their FrameLayout root. Each inflate overload builds the tree and passes its root to bind. bind
 * checks et_content and then tv_text_num, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ActivityModifySignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvTextNum;

  private ActivityModifySignBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent,
      @NonNull TextView tvTextNum) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvTextNum = tvTextNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only lends layout params. Attaching happens below and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifySignBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_content;
      // findViewById is generic, so a view that has this id but is not an EditText throws
      // ClassCastException here instead of reaching the null check.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      // This cast requires a FrameLayout root. The same ids bound through
      // ActivityModifyNicknameBinding need a LinearLayout root instead.
      return new ActivityModifySignBinding((FrameLayout) rootView, etContent, tvTextNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
