/*
 * Holds typed references to the eleven child views of the fragment_fill_info_nickname layout
 * (button, nickname field, back image, birthday containers and texts, two sex radio buttons) plus
 * its NestedScrollView root. inflate creates the view tree and hands its root to bind, which
 * resolves each id in a fixed order. It throws a NullPointerException at the first id it cannot
 * find. A returned binding therefore never holds a null field, and callers can use the public
 * finals without checks.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class FragmentFillInfoNicknameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView layoutBack;

  @NonNull
  public final FrameLayout layoutBirthday;

  @NonNull
  public final LinearLayout layoutBirthdayInfo;

  @NonNull
  public final RadioButton rbSexFemale;

  @NonNull
  public final RadioButton rbSexMale;

  @NonNull
  public final TextView tvBirthdayDay;

  @NonNull
  public final TextView tvBirthdayHint;

  @NonNull
  public final TextView tvBirthdayMonth;

  @NonNull
  public final TextView tvBirthdayYear;

  private FragmentFillInfoNicknameBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnNext, @NonNull EditText etNickname, @NonNull ImageView layoutBack,
      @NonNull FrameLayout layoutBirthday, @NonNull LinearLayout layoutBirthdayInfo,
      @NonNull RadioButton rbSexFemale, @NonNull RadioButton rbSexMale,
      @NonNull TextView tvBirthdayDay, @NonNull TextView tvBirthdayHint,
      @NonNull TextView tvBirthdayMonth, @NonNull TextView tvBirthdayYear) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etNickname = etNickname;
    this.layoutBack = layoutBack;
    this.layoutBirthday = layoutBirthday;
    this.layoutBirthdayInfo = layoutBirthdayInfo;
    this.rbSexFemale = rbSexFemale;
    this.rbSexMale = rbSexMale;
    this.tvBirthdayDay = tvBirthdayDay;
    this.tvBirthdayHint = tvBirthdayHint;
    this.tvBirthdayMonth = tvBirthdayMonth;
    this.tvBirthdayYear = tvBirthdayYear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillInfoNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is detached and the caller must
    // add it to a hierarchy itself, for example by returning getRoot from a fragment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillInfoNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that it returns the inflated root; with true it would return
    // parent, and bind would search the wrong view. Attaching is done manually afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fill_info_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillInfoNicknameBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in field order, and the first failure ends the block. If both et_nickname
      // and rb_sex_male are absent, only et_nickname is reported.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.layout_back;
      ImageView layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      FrameLayout layoutBirthday = rootView.findViewById(id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_birthday_info;
      LinearLayout layoutBirthdayInfo = rootView.findViewById(id);
      if (layoutBirthdayInfo == null) {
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

      id = R.id.tv_birthday_day;
      TextView tvBirthdayDay = rootView.findViewById(id);
      if (tvBirthdayDay == null) {
        break missingId;
      }

      id = R.id.tv_birthday_hint;
      TextView tvBirthdayHint = rootView.findViewById(id);
      if (tvBirthdayHint == null) {
        break missingId;
      }

      id = R.id.tv_birthday_month;
      TextView tvBirthdayMonth = rootView.findViewById(id);
      if (tvBirthdayMonth == null) {
        break missingId;
      }

      id = R.id.tv_birthday_year;
      TextView tvBirthdayYear = rootView.findViewById(id);
      if (tvBirthdayYear == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentFillInfoNicknameBinding((NestedScrollView) rootView, btnNext, etNickname,
          layoutBack, layoutBirthday, layoutBirthdayInfo, rbSexFemale, rbSexMale, tvBirthdayDay,
          tvBirthdayHint, tvBirthdayMonth, tvBirthdayYear);
    }
    // Java keeps labels and local variables in separate namespaces, so this String can share the
    // name of the block label without a clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
