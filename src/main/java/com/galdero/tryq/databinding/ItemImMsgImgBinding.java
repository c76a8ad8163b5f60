package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

/**
 * Binds the item_im_msg_img layout, a FrameLayout root containing ImageView iv and ProgressBar pb.
 * Both inflate methods inflate the layout and pass the root to bind. bind finds iv, then pb, and
 * builds the binding only if both exist. A missing one raises a NullPointerException with its
 * resource name.
 */
public final class ItemImMsgImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ProgressBar pb;

  /**
   * Reached only from bind once both child views are known to be non-null.
   */
  private ItemImMsgImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv,
      @NonNull ProgressBar pb) {
    this.rootView = rootView;
    this.iv = iv;
    this.pb = pb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImMsgImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImMsgImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params alone; attaching happens below so the FrameLayout item root
    // is what gets bound.
    View root = inflater.inflate(R.layout.item_im_msg_img, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImMsgImgBinding bind(@NonNull View rootView) {
    int id;
    // If iv is found but pb is not, the block exits with id equal to R.id.pb, and that ID's name
    // goes into the message.
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups.
      return new ItemImMsgImgBinding((FrameLayout) rootView, iv, pb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
