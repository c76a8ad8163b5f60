/*
 * Binds the simple_rv layout, whose root is itself a RecyclerView, so rv and getRoot() are the
 * same view. bind makes no ID lookup; it rejects a null root and casts it.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class SimpleRvBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private SimpleRvBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; attaching is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, attached afterwards only on
    // request.
    View root = inflater.inflate(R.layout.simple_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRvBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so a null root is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rv is the root itself; the root must be a RecyclerView or the cast throws.
    RecyclerView rv = (RecyclerView) rootView;

    return new SimpleRvBinding((RecyclerView) rootView, rv);
  }
}
