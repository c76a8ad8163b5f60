/*
 * Binds R.layout.activity_publish_trend to an EditText, two TextViews, a ProgressBar and a
 * RecyclerView under a FrameLayout root. The fields are final and set once in the private
 * constructor, so a binding always points at the views of the one inflation it came from.
 * Inflating again yields new views, and those need a new binding.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ActivityPublishTrendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView layoutAt;

  @NonNull
  public final TextView layoutTopic;

  @NonNull
  public final ProgressBar pb;

  /**
   * androidx RecyclerView: the element with ID rv must be this class or a subclass.
   */
  @NonNull
  public final RecyclerView rv;

  private ActivityPublishTrendBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent,
      @NonNull TextView layoutAt, @NonNull TextView layoutTopic, @NonNull ProgressBar pb,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.layoutAt = layoutAt;
    this.layoutTopic = layoutTopic;
    this.pb = pb;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. This is valid only because the attach branch below
    // is skipped when attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishTrendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Five lookups run in field order. findViewById searches rootView and all its descendants, so
    // these IDs may sit at any depth, but a duplicated ID resolves to the first match found.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layout_at;
      TextView layoutAt = rootView.findViewById(id);
      if (layoutAt == null) {
        break missingId;
      }

      id = R.id.layout_topic;
      TextView layoutTopic = rootView.findViewById(id);
      if (layoutTopic == null) {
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

      return new ActivityPublishTrendBinding((FrameLayout) rootView, etContent, layoutAt,
          layoutTopic, pb, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the message from the resolved name. For example, a missing progress bar gives
    // a message ending in id/pb.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
