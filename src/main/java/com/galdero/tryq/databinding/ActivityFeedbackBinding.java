/*
 * Binds the activity_feedback layout: a LinearLayout root plus ten required views, which are two
 * EditText inputs, a Button, a RelativeLayout, a RecyclerView and five TextView fields. Both
 * inflate overloads feed a freshly inflated root into bind, which is also the entry point for a
 * root inflated elsewhere. bind resolves each id in declaration order and throws a
 * NullPointerException naming the first missing one; otherwise it builds the binding through the
 * private constructor.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final Button layoutCommit;

  @NonNull
  public final RelativeLayout recyclerLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentSize;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSize;

  /**
   * Assigns the arguments one to one, and bind passes them in this same order. Reordering the
   * parameters without changing the call in bind would silently swap same-typed views, such as
   * etContent and etTitle, with no compile error.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull Button layoutCommit, @NonNull RelativeLayout recyclerLayout,
      @NonNull RecyclerView rv, @NonNull TextView tvContent, @NonNull TextView tvContentSize,
      @NonNull TextView tvImage, @NonNull TextView tvTitle, @NonNull TextView tvTitleSize) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.layoutCommit = layoutCommit;
    this.recyclerLayout = recyclerLayout;
    this.rv = rv;
    this.tvContent = tvContent;
    this.tvContentSize = tvContentSize;
    this.tvImage = tvImage;
    this.tvTitle = tvTitle;
    this.tvTitleSize = tvTitleSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes inflate return the layout root itself and use parent only for
    // layout params. When attachToParent is true, the explicit addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed check breaks to the throw below, with id still set to the id that
    // was just looked up.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.layout_commit;
      Button layoutCommit = rootView.findViewById(id);
      if (layoutCommit == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      RelativeLayout recyclerLayout = rootView.findViewById(id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The layout mixes id styles: tvContent, tvImage and tvTitle are camelCase resource ids,
      // while tv_content_size and tv_title_size are snake_case. Each constant must match the
      // layout exactly for the lookup to find its view.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_size;
      TextView tvContentSize = rootView.findViewById(id);
      if (tvContentSize == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_size;
      TextView tvTitleSize = rootView.findViewById(id);
      if (tvTitleSize == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, etContent, etTitle, layoutCommit,
          recyclerLayout, rv, tvContent, tvContentSize, tvImage, tvTitle, tvTitleSize);
    }
    // Reached only through a break. The message carries the resource name of whichever id failed,
    // and only that first failure is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
