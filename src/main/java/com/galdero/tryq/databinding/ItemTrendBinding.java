/*
 * Binds the item_trend layout to typed fields: twenty views found by id, among them a PlayerView,
 * a RecyclerView, a ProgressBar and a CircleImageView, plus layoutRoot, which is the LinearLayout
 * root itself. inflate builds the tree from R.layout.item_trend and passes it to bind. bind
 * resolves every child in field order and throws on the first missing one. A returned binding
 * therefore has every field non-null, and layoutRoot and getRoot return the same object.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galdero.tryq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTrendBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; every field below except layoutRoot was found under
   * it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCommentCount;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ImageView layoutMore;

  @NonNull
  public final ImageView layoutQuanping;

  /**
   * Not a child: bind assigns the root itself here, so this is the same view as rootView.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final PlayerView pv;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFindAllContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvPraiseCount;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind after all twenty lookups have succeeded.
   */
  private ItemTrendBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCommentCount,
      @NonNull FrameLayout flVideo, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull ImageView ivTop, @NonNull LinearLayout layoutContent,
      @NonNull ImageView layoutMore, @NonNull ImageView layoutQuanping,
      @NonNull LinearLayout layoutRoot, @NonNull ProgressBar pb, @NonNull PlayerView pv,
      @NonNull RecyclerView rvPic, @NonNull TextView tvCommentCount, @NonNull TextView tvContent,
      @NonNull TextView tvFindAllContent, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvPlayNum, @NonNull TextView tvPraiseCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flCommentCount = flCommentCount;
    this.flVideo = flVideo;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivTop = ivTop;
    this.layoutContent = layoutContent;
    this.layoutMore = layoutMore;
    this.layoutQuanping = layoutQuanping;
    this.layoutRoot = layoutRoot;
    this.pb = pb;
    this.pv = pv;
    this.rvPic = rvPic;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvFindAllContent = tvFindAllContent;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPlayNum = tvPlayNum;
    this.tvPraiseCount = tvPraiseCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater; an attachToParent of
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that, on a break, it names the view that failed;
    // lookups stop at the first miss, so with both pv and tv_time absent only pv is reported.
    missingId: {
      id = R.id.fl_comment_count;
      FrameLayout flCommentCount = rootView.findViewById(id);
      if (flCommentCount == null) {
        break missingId;
      }
      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }
      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }
      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.layout_more;
      ImageView layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }
      id = R.id.layout_quanping;
      ImageView layoutQuanping = rootView.findViewById(id);
      if (layoutQuanping == null) {
        break missingId;
      }
      // The root is cast, not looked up, so this step has no null check; a root that is not a
      // LinearLayout throws ClassCastException here, once the nine lookups before it have passed.
      LinearLayout layoutRoot = (LinearLayout) rootView;
      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }
      id = R.id.pv;
      // findViewById is generic, so the PlayerView type comes from this declaration; a view with
      // this id but of another type fails with ClassCastException rather than returning null.
      PlayerView pv = rootView.findViewById(id);
      if (pv == null) {
        break missingId;
      }
      id = R.id.rv_pic;
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }
      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tv_find_all_content;
      TextView tvFindAllContent = rootView.findViewById(id);
      if (tvFindAllContent == null) {
        break missingId;
      }
      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_play_num;
      TextView tvPlayNum = rootView.findViewById(id);
      if (tvPlayNum == null) {
        break missingId;
      }
      id = R.id.tv_praise_count;
      TextView tvPraiseCount = rootView.findViewById(id);
      if (tvPraiseCount == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }
      // The root is cast again for rootView; by this point the earlier cast for layoutRoot has
      // already succeeded, so this one cannot fail.
      return new ItemTrendBinding((LinearLayout) rootView, flCommentCount, flVideo, ivAvatar,
          ivCover, ivPlay, ivTop, layoutContent, layoutMore, layoutQuanping, layoutRoot, pb, pv,
          rvPic, tvCommentCount, tvContent, tvFindAllContent, tvLocation, tvName, tvPlayNum,
          tvPraiseCount, tvTime);
    }
    // Only reached by a break; the numeric id becomes its resource name for the message.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
