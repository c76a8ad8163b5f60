/*
 * Binds the item_im_msg_gift layout, a LinearLayout root with a gift ImageView and two TextViews
 * for the gift name and count. Inflation through either inflate method ends in bind. bind checks
 * the three children in order and throws a NullPointerException naming the first absent one. A
 * returned binding therefore always has every field set, and getRoot returns the same LinearLayout
 * that was bound.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ItemImMsgGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftImg;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  /**
   * Only bind constructs this, after confirming all three views exist.
   */
  private ItemImMsgGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGiftImg,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.ivGiftImg = ivGiftImg;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImMsgGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImMsgGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent just to produce layout params; attaching is left to the step below,
    // so bind sees the item root and not parent.
    View root = inflater.inflate(R.layout.item_im_msg_gift, parent, false);
    // parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImMsgGiftBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_gift_img, tv_gift_name, tv_gift_num. With the image and name present but the
    // count missing, id ends at R.id.tv_gift_num and the message reports that name.
    missingId: {
      id = R.id.iv_gift_img;
      ImageView ivGiftImg = rootView.findViewById(id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      // The root cast is done last; a non-LinearLayout root throws ClassCastException only after
      // the children are found.
      return new ItemImMsgGiftBinding((LinearLayout) rootView, ivGiftImg, tvGiftName, tvGiftNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
