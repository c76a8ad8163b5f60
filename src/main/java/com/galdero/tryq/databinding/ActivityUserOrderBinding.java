/*
 * Binds the activity_user_order layout, exposing its avatar image, confirm button, layoutMore
 * container, tag list and three text views as typed final fields. Callers obtain an instance from
 * inflate, which creates the view tree and passes it to bind, or call bind directly on a tree that
 * already exists. The instance holds no state beyond these references, and getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final Button layoutConfirm;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so that instances only come from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityUserOrderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull Button layoutConfirm,
      @NonNull LinearLayout layoutMore, @NonNull RecyclerView rvTag, @NonNull TextView tvCurrency,
      @NonNull TextView tvDuration, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutConfirm = layoutConfirm;
    this.layoutMore = layoutMore;
    this.rvTag = rvTag;
    this.tvCurrency = tvCurrency;
    this.tvDuration = tvDuration;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root attributes that depend on a parent's layout params are not
   * applied and the root is left detached.
   */
  @NonNull
  public static ActivityUserOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root itself rather than
    // parent, which bind needs. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_user_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // On a miss, break leaves the block with id still naming the failed lookup; only when all
    // seven succeed is the constructor reached.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      Button layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; bind on any other view type throws
      // ClassCastException even if all children are found.
      return new ActivityUserOrderBinding((LinearLayout) rootView, ivAvatar, layoutConfirm,
          layoutMore, rvTag, tvCurrency, tvDuration, tvUsername);
    }
    // Builds the message from the full resource name. For example, a tree lacking tv_duration but
    // holding the five earlier views produces a message ending in id/tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
