/*
 * Binds the fragment_rank_user layout to typed references: three avatar images, three follow
 * labels and three username labels, numbered 1 to 3, all under a LinearLayout root. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and either
 * returns a binding or throws, naming the first id it could not find. The fields are final, so a
 * binding never changes after bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentRankUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar1;

  @NonNull
  public final CircleImageView ivAvatar2;

  @NonNull
  public final CircleImageView ivAvatar3;

  @NonNull
  public final TextView tvFollow1;

  @NonNull
  public final TextView tvFollow2;

  @NonNull
  public final TextView tvFollow3;

  @NonNull
  public final TextView tvUsername1;

  @NonNull
  public final TextView tvUsername2;

  @NonNull
  public final TextView tvUsername3;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentRankUserBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar1, @NonNull CircleImageView ivAvatar2,
      @NonNull CircleImageView ivAvatar3, @NonNull TextView tvFollow1,
      @NonNull TextView tvFollow2, @NonNull TextView tvFollow3, @NonNull TextView tvUsername1,
      @NonNull TextView tvUsername2, @NonNull TextView tvUsername3) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.tvFollow1 = tvFollow1;
    this.tvFollow2 = tvFollow2;
    this.tvFollow3 = tvFollow3;
    this.tvUsername1 = tvUsername1;
    this.tvUsername2 = tvUsername2;
    this.tvUsername3 = tvUsername3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned View is the layout's own root,
    // which bind needs; the parent only supplies layout params. Attaching is done afterwards by
    // hand, so with attachToParent true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rank_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is reassigned before each one, so on a break it holds
      // the first missing id: if tv_follow_2 were absent, the three avatars and tv_follow_1 pass
      // and the message names tv_follow_2.
      id = R.id.iv_avatar_1;
      CircleImageView ivAvatar1 = rootView.findViewById(id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      CircleImageView ivAvatar2 = rootView.findViewById(id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      CircleImageView ivAvatar3 = rootView.findViewById(id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.tv_follow_1;
      TextView tvFollow1 = rootView.findViewById(id);
      if (tvFollow1 == null) {
        break missingId;
      }

      id = R.id.tv_follow_2;
      TextView tvFollow2 = rootView.findViewById(id);
      if (tvFollow2 == null) {
        break missingId;
      }

      id = R.id.tv_follow_3;
      TextView tvFollow3 = rootView.findViewById(id);
      if (tvFollow3 == null) {
        break missingId;
      }

      id = R.id.tv_username_1;
      TextView tvUsername1 = rootView.findViewById(id);
      if (tvUsername1 == null) {
        break missingId;
      }

      id = R.id.tv_username_2;
      TextView tvUsername2 = rootView.findViewById(id);
      if (tvUsername2 == null) {
        break missingId;
      }

      id = R.id.tv_username_3;
      TextView tvUsername3 = rootView.findViewById(id);
      if (tvUsername3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentRankUserBinding((LinearLayout) rootView, ivAvatar1, ivAvatar2, ivAvatar3,
          tvFollow1, tvFollow2, tvFollow3, tvUsername1, tvUsername2, tvUsername3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
