/*
 * Wraps the dialog_share layout, giving typed access to its root LinearLayout, one TextView and
 * four LinearLayout children. Both inflate overloads inflate detached, optionally add the root to
 * a parent, and hand it to bind. bind looks up each child by id in a fixed order and either builds
 * the binding or throws, so no instance exists with a missing view.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnWeChat;

  @NonNull
  public final LinearLayout btnWeChatC;

  @NonNull
  public final LinearLayout layoutLink;

  @NonNull
  public final LinearLayout layoutQq;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnWeChat, @NonNull LinearLayout btnWeChatC,
      @NonNull LinearLayout layoutLink, @NonNull LinearLayout layoutQq) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnWeChat = btnWeChat;
    this.btnWeChatC = btnWeChatC;
    this.layoutLink = layoutLink;
    this.layoutQq = layoutQq;
  }

  /**
   * The root is the outermost view of the inflated layout, the one a caller adds to a container or
   * sets as dialog content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root itself, and
    // attaching is done explicitly only when requested.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every null check a single exit whose id names the failed lookup.
    // With layout_link missing, btnCancel and the two views after it are found, layout_qq is never
    // looked up, and the exception names layout_link.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnWeChat;
      // findViewById casts its result to the target type unchecked, so a view whose id matches but
      // whose class differs fails with a ClassCastException here.
      LinearLayout btnWeChat = rootView.findViewById(id);
      if (btnWeChat == null) {
        break missingId;
      }

      id = R.id.btnWeChatC;
      LinearLayout btnWeChatC = rootView.findViewById(id);
      if (btnWeChatC == null) {
        break missingId;
      }

      id = R.id.layout_link;
      LinearLayout layoutLink = rootView.findViewById(id);
      if (layoutLink == null) {
        break missingId;
      }

      id = R.id.layout_qq;
      LinearLayout layoutQq = rootView.findViewById(id);
      if (layoutQq == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new DialogShareBinding((LinearLayout) rootView, btnCancel, btnWeChat, btnWeChatC,
          layoutLink, layoutQq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so callers see a required view as absent, with its resource
    // name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
