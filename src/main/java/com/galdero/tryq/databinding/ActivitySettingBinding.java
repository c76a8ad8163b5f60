/*
 * Binds the activity_setting layout to eighteen typed views: a logout Button, twelve FrameLayout
 * rows, a Switch and four TextViews. inflate builds the tree from the layout and passes its root
 * to bind. bind looks up every view by id in field order and stops at the first one missing. Only
 * when all eighteen are found does it call the private constructor, so every public field of a
 * binding is non-null. Callers use getRoot as the activity content and attach listeners or text
 * through the fields, each of which always refers to the same view instance.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdero.tryq.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final FrameLayout layoutAboutUs;

  @NonNull
  public final FrameLayout layoutBindPhone;

  @NonNull
  public final FrameLayout layoutBlackList;

  @NonNull
  public final FrameLayout layoutClearCache;

  @NonNull
  public final FrameLayout layoutConnectSesrvice;

  @NonNull
  public final FrameLayout layoutDismissAccount;

  @NonNull
  public final FrameLayout layoutFeedback;

  @NonNull
  public final FrameLayout layoutLoginPwd;

  @NonNull
  public final FrameLayout layoutProtocol;

  @NonNull
  public final FrameLayout layoutProtocolUser;

  @NonNull
  public final FrameLayout layoutSetDealPwd;

  @NonNull
  public final FrameLayout layoutUpdate;

  @NonNull
  public final Switch swMute;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvDealPwd;

  @NonNull
  public final TextView tvLoginPwd;

  /**
   * The constructor is private, so a binding can only come from bind, after every argument has
   * been found. Twelve parameters share the type FrameLayout, so their order must match the call
   * in bind exactly, or a field would silently hold a different row.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull FrameLayout layoutAboutUs, @NonNull FrameLayout layoutBindPhone,
      @NonNull FrameLayout layoutBlackList, @NonNull FrameLayout layoutClearCache,
      @NonNull FrameLayout layoutConnectSesrvice, @NonNull FrameLayout layoutDismissAccount,
      @NonNull FrameLayout layoutFeedback, @NonNull FrameLayout layoutLoginPwd,
      @NonNull FrameLayout layoutProtocol, @NonNull FrameLayout layoutProtocolUser,
      @NonNull FrameLayout layoutSetDealPwd, @NonNull FrameLayout layoutUpdate,
      @NonNull Switch swMute, @NonNull TextView tvBindPhone, @NonNull TextView tvCacheSize,
      @NonNull TextView tvDealPwd, @NonNull TextView tvLoginPwd) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutBindPhone = layoutBindPhone;
    this.layoutBlackList = layoutBlackList;
    this.layoutClearCache = layoutClearCache;
    this.layoutConnectSesrvice = layoutConnectSesrvice;
    this.layoutDismissAccount = layoutDismissAccount;
    this.layoutFeedback = layoutFeedback;
    this.layoutLoginPwd = layoutLoginPwd;
    this.layoutProtocol = layoutProtocol;
    this.layoutProtocolUser = layoutProtocolUser;
    this.layoutSetDealPwd = layoutSetDealPwd;
    this.layoutUpdate = layoutUpdate;
    this.swMute = swMute;
    this.tvBindPhone = tvBindPhone;
    this.tvCacheSize = tvCacheSize;
    this.tvDealPwd = tvDealPwd;
    this.tvLoginPwd = tvLoginPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root and not the parent. The root is then added to
    // the parent only when attachToParent is true, in which case a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // Every lookup assigns id before calling findViewById, so a break leaves id naming the view
    // that was not found. For example, if layout_feedback is missing, the seven earlier lookups
    // succeed and the exception names layout_feedback, while later views are never checked.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      FrameLayout layoutAboutUs = rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layout_bind_phone;
      FrameLayout layoutBindPhone = rootView.findViewById(id);
      if (layoutBindPhone == null) {
        break missingId;
      }

      id = R.id.layout_black_list;
      FrameLayout layoutBlackList = rootView.findViewById(id);
      if (layoutBlackList == null) {
        break missingId;
      }

      id = R.id.layout_clear_cache;
      FrameLayout layoutClearCache = rootView.findViewById(id);
      if (layoutClearCache == null) {
        break missingId;
      }

      id = R.id.layout_connect_sesrvice;
      FrameLayout layoutConnectSesrvice = rootView.findViewById(id);
      if (layoutConnectSesrvice == null) {
        break missingId;
      }

      id = R.id.layout_dismiss_account;
      FrameLayout layoutDismissAccount = rootView.findViewById(id);
      if (layoutDismissAccount == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      FrameLayout layoutFeedback = rootView.findViewById(id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_login_pwd;
      FrameLayout layoutLoginPwd = rootView.findViewById(id);
      if (layoutLoginPwd == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      FrameLayout layoutProtocol = rootView.findViewById(id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.layout_protocol_user;
      FrameLayout layoutProtocolUser = rootView.findViewById(id);
      if (layoutProtocolUser == null) {
        break missingId;
      }

      id = R.id.layout_set_deal_pwd;
      FrameLayout layoutSetDealPwd = rootView.findViewById(id);
      if (layoutSetDealPwd == null) {
        break missingId;
      }

      id = R.id.layout_update;
      FrameLayout layoutUpdate = rootView.findViewById(id);
      if (layoutUpdate == null) {
        break missingId;
      }

      // The value from findViewById is cast to Switch on assignment. If the view at sw_mute is a
      // different widget, this throws ClassCastException instead of reaching the missing-view
      // message.
      id = R.id.sw_mute;
      Switch swMute = rootView.findViewById(id);
      if (swMute == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = rootView.findViewById(id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_deal_pwd;
      TextView tvDealPwd = rootView.findViewById(id);
      if (tvDealPwd == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd;
      TextView tvLoginPwd = rootView.findViewById(id);
      if (tvLoginPwd == null) {
        break missingId;
      }

      // The arguments follow the field order, with twelve FrameLayouts in a row. Keeping them
      // aligned with the constructor's parameters is what maps each id to its field, and the cast
      // requires a LinearLayout root.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, layoutAboutUs,
          layoutBindPhone, layoutBlackList, layoutClearCache, layoutConnectSesrvice,
          layoutDismissAccount, layoutFeedback, layoutLoginPwd, layoutProtocol, layoutProtocolUser,
          layoutSetDealPwd, layoutUpdate, swMute, tvBindPhone, tvCacheSize, tvDealPwd, tvLoginPwd);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing sw_mute yields a message ending in id/sw_mute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
