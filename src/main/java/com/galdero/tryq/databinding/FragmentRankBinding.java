/*
 * Binds the fragment_rank layout, which has a FrameLayout root holding a MagicIndicator and a
 * ViewPager. inflate builds the layout and passes it to bind. bind finds both views by id, throws
 * a NullPointerException naming the first one absent, and otherwise stores them in public final
 * fields.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MagicIndicator mi;

  @NonNull
  public final ViewPager vp;

  private FragmentRankBinding(@NonNull FrameLayout rootView, @NonNull MagicIndicator mi,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.mi = mi;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the root itself; attaching afterwards
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing mi stops the search before vp is looked up, so the exception names only the first
    // absent view.
    missingId: {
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

      // Casting the root to FrameLayout throws a ClassCastException when bind is given a tree with
      // another root type.
      return new FragmentRankBinding((FrameLayout) rootView, mi, vp);
    }
    // Reached only by a break, with id holding the failed lookup; its resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
