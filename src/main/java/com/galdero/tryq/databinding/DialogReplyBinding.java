/*
 * Inflates the dialog_reply layout and holds typed references to an EditText, two ImageViews and a
 * TextView. Both inflate overloads end in bind, which looks the four ids up in a fixed order. The
 * binding is built only if all four are present. Otherwise bind throws with the first id it could
 * not find.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class DialogReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final ImageView layoutAt;

  @NonNull
  public final ImageView layoutEmoji;

  /**
   * Declared as a TextView, unlike the two ImageView fields above. A view of another class under
   * this id throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final TextView layoutSend;

  private DialogReplyBinding(@NonNull LinearLayout rootView, @NonNull EditText etReply,
      @NonNull ImageView layoutAt, @NonNull ImageView layoutEmoji, @NonNull TextView layoutSend) {
    this.rootView = rootView;
    this.etReply = etReply;
    this.layoutAt = layoutAt;
    this.layoutEmoji = layoutEmoji;
    this.layoutSend = layoutSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent only lends layout parameters. It is added
    // through addView if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this order: et_reply, layout_at, layout_emoji, layout_send.
    missingId: {
      id = R.id.et_reply;
      EditText etReply = rootView.findViewById(id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.layout_at;
      ImageView layoutAt = rootView.findViewById(id);
      if (layoutAt == null) {
        break missingId;
      }

      id = R.id.layout_emoji;
      ImageView layoutEmoji = rootView.findViewById(id);
      if (layoutEmoji == null) {
        break missingId;
      }

      id = R.id.layout_send;
      TextView layoutSend = rootView.findViewById(id);
      if (layoutSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or it throws ClassCastException.
      return new DialogReplyBinding((LinearLayout) rootView, etReply, layoutAt, layoutEmoji,
          layoutSend);
    }
    // For example, if only layout_emoji and layout_send are missing, the first two checks pass and
    // the message names layout_emoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
