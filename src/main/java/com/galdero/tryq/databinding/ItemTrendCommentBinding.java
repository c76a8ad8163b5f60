/*
 * Binds the item_trend_comment layout to typed fields: a CircleImageView, eight TextViews and
 * llRoot, which is the LinearLayout root itself rather than a child. Both inflate overloads build
 * the tree from R.layout.item_trend_comment and pass it to bind. bind looks up the nine children
 * in field order and throws, naming the id, on the first one it cannot find.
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

public final class ItemTrendCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Same object as rootView, since bind assigns the root to it without a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFindmore;

  @NonNull
  public final TextView tvLayer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraiseCount;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; callers get instances only from bind, with every looked-up view already checked for
   * null.
   */
  private ItemTrendCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llRoot, @NonNull TextView tvComment,
      @NonNull TextView tvContent, @NonNull TextView tvFindmore, @NonNull TextView tvLayer,
      @NonNull TextView tvName, @NonNull TextView tvPraiseCount, @NonNull TextView tvReport,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llRoot = llRoot;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFindmore = tvFindmore;
    this.tvLayer = tvLayer;
    this.tvName = tvName;
    this.tvPraiseCount = tvPraiseCount;
    this.tvReport = tvReport;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; an attachToParent of true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_trend_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the failed id; if tv_layer is
    // missing, the four lookups before it pass and the message names tv_layer.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }
      // Cast without a null check, since the root is never a lookup result; a root that is not a
      // LinearLayout throws ClassCastException once iv_avatar has been found.
      LinearLayout llRoot = (LinearLayout) rootView;
      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tv_findmore;
      TextView tvFindmore = rootView.findViewById(id);
      if (tvFindmore == null) {
        break missingId;
      }
      id = R.id.tv_layer;
      TextView tvLayer = rootView.findViewById(id);
      if (tvLayer == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_praise_count;
      TextView tvPraiseCount = rootView.findViewById(id);
      if (tvPraiseCount == null) {
        break missingId;
      }
      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }
      // This second cast of the same root cannot fail, since the one for llRoot already passed.
      return new ItemTrendCommentBinding((LinearLayout) rootView, ivAvatar, llRoot, tvComment,
          tvContent, tvFindmore, tvLayer, tvName, tvPraiseCount, tvReport, tvTime);
    }
    // Reached only by a break out of the labeled block above.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
