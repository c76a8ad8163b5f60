/*
 * Inflates the dialog_match_result layout and holds typed references to nine of its views. These
 * include two nested LinearLayouts and the project's own SexAgeView. Control passes from either
 * inflate overload into bind, which finds each id in a fixed order and stops at the first one
 * absent. If a view is missing, bind throws and names that id. Otherwise the private constructor
 * stores all nine views in final fields, so a returned binding never holds a null field.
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
import com.galdero.tryq.ui.widget.SexAgeView;

public final class DialogMatchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView layoutClose;

  @NonNull
  public final LinearLayout llAgeLocation;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * The lookup in bind assigns into this type, so a view of another class under the sav id throws
   * ClassCastException there rather than a missing-view error.
   */
  @NonNull
  public final SexAgeView sav;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  private DialogMatchResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChat,
      @NonNull TextView btnRetry, @NonNull ImageView ivAvatar, @NonNull ImageView layoutClose,
      @NonNull LinearLayout llAgeLocation, @NonNull LinearLayout llUserInfo,
      @NonNull SexAgeView sav, @NonNull TextView tvLocation, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnRetry = btnRetry;
    this.ivAvatar = ivAvatar;
    this.layoutClose = layoutClose;
    this.llAgeLocation = llAgeLocation;
    this.llUserInfo = llUserInfo;
    this.sav = sav;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand if asked. A null parent with attachToParent
    // true therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_match_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in this order: btn_chat, btn_retry, iv_avatar, layout_close,
    // ll_age_location, ll_user_info, sav, tv_location, tv_nickname. Because each check breaks out
    // at once, a layout missing several of these reports only the earliest.
    missingId: {
      id = R.id.btn_chat;
      TextView btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_close;
      ImageView layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      // findViewById also searches descendants, so these two LinearLayouts are found even when
      // they are nested, and so are the views inside them.
      id = R.id.ll_age_location;
      LinearLayout llAgeLocation = rootView.findViewById(id);
      if (llAgeLocation == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.sav;
      SexAgeView sav = rootView.findViewById(id);
      if (sav == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DialogMatchResultBinding((LinearLayout) rootView, btnChat, btnRetry, ivAvatar,
          layoutClose, llAgeLocation, llUserInfo, sav, tvLocation, tvNickname);
    }
    // For example, if ll_user_info and tv_nickname are both missing, the message names
    // ll_user_info, which is checked sixth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
