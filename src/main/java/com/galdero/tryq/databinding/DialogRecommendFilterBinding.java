/*
 * Inflates the dialog_recommend_filter layout and holds typed references to ten of its views: a
 * TextView, six RadioButtons, two RadioGroups and a RecyclerView. Either inflate overload hands
 * the root to bind. bind looks each id up independently from the root rather than from a group, so
 * nesting in the layout does not change how the views are found. Any absent id aborts the lookup
 * with an exception naming it. Otherwise the private constructor stores all ten views in final
 * fields.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class DialogRecommendFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutConfirm;

  @NonNull
  public final RadioButton rbDistance100;

  @NonNull
  public final RadioButton rbDistance500;

  @NonNull
  public final RadioButton rbDistanceAll;

  @NonNull
  public final RadioButton rbSexAll;

  @NonNull
  public final RadioButton rbSexFemale;

  @NonNull
  public final RadioButton rbSexMale;

  /**
   * This group and the three buttons named with Distance are separate fields. The binding keeps no
   * link between them; any pairing comes from the layout's own nesting.
   */
  @NonNull
  public final RadioGroup rgDistance;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final RecyclerView rvTags;

  private DialogRecommendFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutConfirm, @NonNull RadioButton rbDistance100,
      @NonNull RadioButton rbDistance500, @NonNull RadioButton rbDistanceAll,
      @NonNull RadioButton rbSexAll, @NonNull RadioButton rbSexFemale,
      @NonNull RadioButton rbSexMale, @NonNull RadioGroup rgDistance, @NonNull RadioGroup rgSex,
      @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.layoutConfirm = layoutConfirm;
    this.rbDistance100 = rbDistance100;
    this.rbDistance500 = rbDistance500;
    this.rbDistanceAll = rbDistanceAll;
    this.rbSexAll = rbSexAll;
    this.rbSexFemale = rbSexFemale;
    this.rbSexMale = rbSexMale;
    this.rgDistance = rgDistance;
    this.rgSex = rgSex;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand. Passing attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_recommend_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The buttons are checked before their groups. So if a whole group and its buttons were
    // absent, the message would name rb_distance_100, not rg_distance.
    missingId: {
      id = R.id.layout_confirm;
      TextView layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.rb_distance_100;
      RadioButton rbDistance100 = rootView.findViewById(id);
      if (rbDistance100 == null) {
        break missingId;
      }

      id = R.id.rb_distance_500;
      RadioButton rbDistance500 = rootView.findViewById(id);
      if (rbDistance500 == null) {
        break missingId;
      }

      id = R.id.rb_distance_all;
      RadioButton rbDistanceAll = rootView.findViewById(id);
      if (rbDistanceAll == null) {
        break missingId;
      }

      id = R.id.rb_sex_all;
      RadioButton rbSexAll = rootView.findViewById(id);
      if (rbSexAll == null) {
        break missingId;
      }

      id = R.id.rb_sex_female;
      RadioButton rbSexFemale = rootView.findViewById(id);
      if (rbSexFemale == null) {
        break missingId;
      }

      id = R.id.rb_sex_male;
      RadioButton rbSexMale = rootView.findViewById(id);
      if (rbSexMale == null) {
        break missingId;
      }

      // The RadioGroup checks run only after all six buttons are found. Missing groups are
      // reported only when every button exists.
      id = R.id.rg_distance;
      RadioGroup rgDistance = rootView.findViewById(id);
      if (rgDistance == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = rootView.findViewById(id);
      if (rgSex == null) {
        break missingId;
      }

      // The last check. A layout with every view but rv_tags gets through nine lookups and then
      // throws, naming rv_tags.
      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. The arguments
      // follow the constructor's parameter order, which matches the lookup order above.
      return new DialogRecommendFilterBinding((LinearLayout) rootView, layoutConfirm, rbDistance100,
          rbDistance500, rbDistanceAll, rbSexAll, rbSexFemale, rbSexMale, rgDistance, rgSex,
          rvTags);
    }
    // getResourceName gives the id's package:type/name form, so the message shows the layout id
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
