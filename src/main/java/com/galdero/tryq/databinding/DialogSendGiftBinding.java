/*
 * Wraps the dialog_send_gift layout so callers reach its root LinearLayout and five child views
 * through typed final fields instead of repeated lookups. Callers either inflate the layout
 * through an inflate overload, which always ends in bind, or pass an existing view tree straight
 * to bind. bind resolves every child before building the object, and the constructor is private,
 * so any instance a caller holds has all fields set.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.R;

import me.relex.circleindicator.CircleIndicator;

public final class DialogSendGiftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator ci;

  @NonNull
  public final TextView layoutRecharge;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final ViewPager vp;

  private DialogSendGiftBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator ci,
      @NonNull TextView layoutRecharge, @NonNull ProgressBar pb, @NonNull TextView tvBalance,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ci = ci;
    this.layoutRecharge = layoutRecharge;
    this.pb = pb;
    this.tvBalance = tvBalance;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left
    // detached, so the caller must add it somewhere itself, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent supply layout params, and it
    // returns the inflated root rather than the parent, which bind needs. Attaching by hand
    // afterwards keeps both cases on one path, and a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared error path with id still holding the id that was
    // not found. Lookups run in field order, so if tv_balance is absent, ci, layout_recharge and
    // pb pass, vp is never checked and the message names tv_balance.
    missingId: {
      id = R.id.ci;
      CircleIndicator ci = rootView.findViewById(id);
      if (ci == null) {
        break missingId;
      }

      id = R.id.layout_recharge;
      TextView layoutRecharge = rootView.findViewById(id);
      if (layoutRecharge == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException, not the missing-id message.
      return new DialogSendGiftBinding((LinearLayout) rootView, ci, layoutRecharge, pb, tvBalance,
          vp);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
