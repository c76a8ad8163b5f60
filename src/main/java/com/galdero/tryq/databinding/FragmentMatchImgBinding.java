/*
 * Holds the single image view of the fragment_match_img layout along with its FrameLayout root.
 * inflate builds the tree and passes the root to bind, which checks the one id and throws with its
 * resource name when it is absent.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class FragmentMatchImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMatchDoll;

  private FragmentMatchImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMatchDoll) {
    this.rootView = rootView;
    this.ivMatchDoll = ivMatchDoll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root; a requested
    // attach needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_match_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchImgBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_matchDoll;
      ImageView ivMatchDoll = rootView.findViewById(id);
      if (ivMatchDoll == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException even though
      // the image view was found.
      return new FragmentMatchImgBinding((FrameLayout) rootView, ivMatchDoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
