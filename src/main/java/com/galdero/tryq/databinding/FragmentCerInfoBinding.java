/*
 * Binds fragment_cer_info to eight typed fields under a LinearLayout root: a Button, two EditText
 * inputs, a FrameLayout, a RecyclerView and three TextView fields. inflate builds the tree and
 * passes its root to bind. bind resolves the ids one after another and returns an instance only
 * when all eight resolve. Otherwise it throws with the resource name of the first id that did not
 * resolve. The instance never changes after construction, since all references are final.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

/**
 * The only route to an instance is bind, so the stored references are never null.
 */
public final class FragmentCerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etInfoHeight;

  @NonNull
  public final EditText etInfoWeight;

  @NonNull
  public final FrameLayout layoutSkillTag;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set by this
   * code.
   */
  @NonNull
  public final RecyclerView rvSkillTag;

  @NonNull
  public final TextView tvSelCity;

  @NonNull
  public final TextView tvSelSex;

  @NonNull
  public final TextView tvSkillTag;

  private FragmentCerInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etInfoHeight, @NonNull EditText etInfoWeight,
      @NonNull FrameLayout layoutSkillTag, @NonNull RecyclerView rvSkillTag,
      @NonNull TextView tvSelCity, @NonNull TextView tvSelSex, @NonNull TextView tvSkillTag) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etInfoHeight = etInfoHeight;
    this.etInfoWeight = etInfoWeight;
    this.layoutSkillTag = layoutSkillTag;
    this.rvSkillTag = rvSkillTag;
    this.tvSelCity = tvSelCity;
    this.tvSelSex = tvSelSex;
    this.tvSkillTag = tvSkillTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below instead of by the inflater, so bind always gets the
    // layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCerInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checks run from btn_confirm to tv_skill_tag in alphabetical order, and when several views
    // are absent only the earliest is reported; with rv_skill_tag and tv_sel_sex both missing, the
    // break happens at rv_skill_tag and the message names it.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_info_height;
      EditText etInfoHeight = rootView.findViewById(id);
      if (etInfoHeight == null) {
        break missingId;
      }

      id = R.id.et_info_weight;
      EditText etInfoWeight = rootView.findViewById(id);
      if (etInfoWeight == null) {
        break missingId;
      }

      id = R.id.layout_skill_tag;
      FrameLayout layoutSkillTag = rootView.findViewById(id);
      if (layoutSkillTag == null) {
        break missingId;
      }

      id = R.id.rv_skill_tag;
      RecyclerView rvSkillTag = rootView.findViewById(id);
      if (rvSkillTag == null) {
        break missingId;
      }

      id = R.id.tv_sel_city;
      TextView tvSelCity = rootView.findViewById(id);
      if (tvSelCity == null) {
        break missingId;
      }

      id = R.id.tv_sel_sex;
      TextView tvSelSex = rootView.findViewById(id);
      if (tvSelSex == null) {
        break missingId;
      }

      id = R.id.tv_skill_tag;
      TextView tvSkillTag = rootView.findViewById(id);
      if (tvSkillTag == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check; a tree with every id present but a different
      // root type throws ClassCastException here.
      return new FragmentCerInfoBinding((LinearLayout) rootView, btnConfirm, etInfoHeight,
          etInfoWeight, layoutSkillTag, rvSkillTag, tvSelCity, tvSelSex, tvSkillTag);
    }
    // getResourceName converts the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
