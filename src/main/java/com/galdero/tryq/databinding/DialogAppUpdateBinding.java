/*
 * Wraps the dialog_app_update layout, exposing its update button, layoutExit image and three text
 * views through final fields on a LinearLayout root. inflate turns the layout resource into views
 * and hands them to bind. bind collects the five children by id and either constructs the binding
 * or throws a NullPointerException naming the first id that returned null. getRoot returns the
 * LinearLayout so the caller can place it.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView layoutExit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserUpdate;

  @NonNull
  public final TextView tvVersion;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView layoutExit, @NonNull TextView tvContent, @NonNull TextView tvUserUpdate,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.layoutExit = layoutExit;
    this.tvContent = tvContent;
    this.tvUserUpdate = tvUserUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root's layout attributes are not resolved against a container,
   * and the caller must add getRoot() wherever it belongs.
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, as bind requires.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // A break here skips the constructor; id retains whichever of the five ids was being looked
    // up.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.layout_exit;
      ImageView layoutExit = rootView.findViewById(id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_user_update;
      TextView tvUserUpdate = rootView.findViewById(id);
      if (tvUserUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((LinearLayout) rootView, btnUpdate, layoutExit, tvContent,
          tvUserUpdate, tvVersion);
    }
    // For example, if btn_update is missing, the first lookup fails and the message ends in
    // id/btn_update without any other ids being checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
