/*
 * Binds the item_topic layout to typed fields: one ImageViewPlus, one ImageView and five TextViews
 * under a LinearLayout root. Both inflate overloads end in bind. bind looks up every child by id
 * and either builds the binding or throws for the first view it cannot find. A returned binding
 * therefore always has all seven fields set.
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
import com.galdero.tryq.ui.widget.ImageViewPlus;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewPlus ivPic;

  @NonNull
  public final ImageView ivRankPic;

  @NonNull
  public final TextView tvDefaultWord;

  @NonNull
  public final TextView tvDiscussionCount;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTitle;

  private ItemTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageViewPlus ivPic,
      @NonNull ImageView ivRankPic, @NonNull TextView tvDefaultWord,
      @NonNull TextView tvDiscussionCount, @NonNull TextView tvRankNum,
      @NonNull TextView tvReadCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivRankPic = ivRankPic;
    this.tvDefaultWord = tvDefaultWord;
    this.tvDiscussionCount = tvDiscussionCount;
    this.tvRankNum = tvRankNum;
    this.tvReadCount = tvReadCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true needs a non-null parent, or addView throws; the inflater still
    // sees the parent so it can build layout params for the root.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed; if tv_rank_num
    // is absent, the four earlier lookups pass and the message names tv_rank_num.
    missingId: {
      id = R.id.iv_pic;
      ImageViewPlus ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }
      id = R.id.iv_rank_pic;
      ImageView ivRankPic = rootView.findViewById(id);
      if (ivRankPic == null) {
        break missingId;
      }
      id = R.id.tv_default_word;
      TextView tvDefaultWord = rootView.findViewById(id);
      if (tvDefaultWord == null) {
        break missingId;
      }
      id = R.id.tv_discussion_count;
      TextView tvDiscussionCount = rootView.findViewById(id);
      if (tvDiscussionCount == null) {
        break missingId;
      }
      id = R.id.tv_rank_num;
      TextView tvRankNum = rootView.findViewById(id);
      if (tvRankNum == null) {
        break missingId;
      }
      id = R.id.tv_read_count;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after all seven lookups
      // have passed.
      return new ItemTopicBinding((LinearLayout) rootView, ivPic, ivRankPic, tvDefaultWord,
          tvDiscussionCount, tvRankNum, tvReadCount, tvTitle);
    }
    // Reached only through a break; the resource name makes the message readable where the raw
    // integer id would not be.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
