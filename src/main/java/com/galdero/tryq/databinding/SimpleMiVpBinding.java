/*
 * Binds the simple_mi_vp layout: a root LinearLayout holding a MagicIndicator and a ViewPager.
 * Both inflate overloads lead to bind, which looks up mi then vp by ID and throws a
 * NullPointerException naming the first one missing. The binding only hands out these references;
 * tying the indicator to the pager is left to callers.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SimpleMiVpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator mi;

  @NonNull
  public final ViewPager vp;

  private SimpleMiVpBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator mi,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.mi = mi;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleMiVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleMiVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attachToParent true then adds it to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.simple_mi_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMiVpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mi is checked before vp, so when both are missing the message names mi.
      id = R.id.mi;
      MagicIndicator mi = rootView.findViewById(id);
      if (mi == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SimpleMiVpBinding((LinearLayout) rootView, mi, vp);
    }
    // id holds whichever of mi or vp failed its lookup when the break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
