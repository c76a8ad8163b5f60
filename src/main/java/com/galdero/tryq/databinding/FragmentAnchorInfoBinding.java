/*
 * Binds the fragment_anchor_info layout, whose root is a NestedScrollView, to eleven typed child
 * fields: three LinearLayouts, two RecyclerViews and six TextViews. Callers inflate it through
 * either inflate overload or pass an already inflated tree to bind. bind looks up all eleven
 * children by id in a fixed order, builds the binding only when all are found, and otherwise
 * throws naming the first missing id. The binding holds references only; it sets no text, adapters
 * or visibility on these views.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class FragmentAnchorInfoBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns the scroll container without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutIntroduce;

  @NonNull
  public final LinearLayout layoutSign;

  @NonNull
  public final LinearLayout layoutSkillTag;

  /**
   * The two RecyclerView fields come back without an adapter or layout manager from this class, so
   * callers must set those before any items show.
   */
  @NonNull
  public final RecyclerView rvSkillTag;

  @NonNull
  public final RecyclerView rvUserComment;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvLastLoginTime;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvWeight;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private FragmentAnchorInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout layoutIntroduce, @NonNull LinearLayout layoutSign,
      @NonNull LinearLayout layoutSkillTag, @NonNull RecyclerView rvSkillTag,
      @NonNull RecyclerView rvUserComment, @NonNull TextView tvConstellation,
      @NonNull TextView tvDesc, @NonNull TextView tvHeight, @NonNull TextView tvLastLoginTime,
      @NonNull TextView tvSign, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.layoutIntroduce = layoutIntroduce;
    this.layoutSign = layoutSign;
    this.layoutSkillTag = layoutSkillTag;
    this.rvSkillTag = rvSkillTag;
    this.rvUserComment = rvUserComment;
    this.tvConstellation = tvConstellation;
    this.tvDesc = tvDesc;
    this.tvHeight = tvHeight;
    this.tvLastLoginTime = tvLastLoginTime;
    this.tvSign = tvSign;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, giving a detached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the NestedScrollView itself rather than the parent, which bind
    // needs in order to cast it; the parent, if any, only supplies layout params until addView
    // below attaches it.
    View root = inflater.inflate(R.layout.fragment_anchor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorInfoBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order and stop at the first miss. For a layout lacking
    // tv_height, the seven earlier views are found, tv_lastLoginTime, tv_sign and tv_weight are
    // never checked, and the exception names tv_height.
    missingId: {
      id = R.id.layout_introduce;
      LinearLayout layoutIntroduce = rootView.findViewById(id);
      if (layoutIntroduce == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      LinearLayout layoutSign = rootView.findViewById(id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.layout_skillTag;
      LinearLayout layoutSkillTag = rootView.findViewById(id);
      if (layoutSkillTag == null) {
        break missingId;
      }

      id = R.id.rv_skillTag;
      // findViewById casts unchecked, so a view with this id that is not a RecyclerView throws
      // ClassCastException here rather than being reported missing.
      RecyclerView rvSkillTag = rootView.findViewById(id);
      if (rvSkillTag == null) {
        break missingId;
      }

      id = R.id.rv_userComment;
      RecyclerView rvUserComment = rootView.findViewById(id);
      if (rvUserComment == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = rootView.findViewById(id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_lastLoginTime;
      TextView tvLastLoginTime = rootView.findViewById(id);
      if (tvLastLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Casting the root requires the layout's outermost view to be a NestedScrollView; any other
      // root type throws ClassCastException.
      return new FragmentAnchorInfoBinding((NestedScrollView) rootView, layoutIntroduce,
          layoutSign, layoutSkillTag, rvSkillTag, rvUserComment, tvConstellation, tvDesc, tvHeight,
          tvLastLoginTime, tvSign, tvWeight);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
