/*
 * Binds the item_im_msg_emoji layout, a LinearLayout root with one ImageView, ivImg. The inflate
 * overloads inflate the layout and delegate to bind. bind looks up iv_img and either returns the
 * binding or throws a NullPointerException with that ID's resource name.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ItemImMsgEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Private, so construction goes through bind and its non-null check on ivImg.
   */
  private ItemImMsgEmojiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImMsgEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImMsgEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the view is attached by hand so bind receives the
    // inflated LinearLayout.
    View root = inflater.inflate(R.layout.item_im_msg_emoji, parent, false);
    // attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImMsgEmojiBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a break always leaves id at R.id.iv_img.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException, even though iv_img
      // was found.
      return new ItemImMsgEmojiBinding((LinearLayout) rootView, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
