/*
 * Inflates the dialog_live_chat layout and exposes its EditText and a TextView as typed fields.
 * The inflate overloads feed the inflated root to bind. bind checks both ids, and the binding is
 * built only when both views exist. getRoot returns the same LinearLayout that bind received.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class DialogLiveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView layoutSend;

  private DialogLiveChatBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView layoutSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.layoutSend = layoutSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added with addView when requested, which makes a null parent
    // with attachToParent true throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layout_send;
      TextView layoutSend = rootView.findViewById(id);
      if (layoutSend == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogLiveChatBinding((LinearLayout) rootView, etContent, layoutSend);
    }
    // If both views are missing, the message names et_content because that check runs first and
    // the second is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
