/*
 * Collects the views of the activity_chat layout into public final fields: a LinearLayout root and
 * 28 further views looked up by id. inflate turns the layout into a view tree and hands it to
 * bind. bind looks up each id in a fixed order under the root and, at the first one it cannot
 * find, throws a NullPointerException carrying that id's resource name. Two ids, container and
 * line, come from the com.netease.nim.uikit resource class rather than the app's own, so the
 * layout must use those library-declared ids. Only a fully resolved set of views reaches the
 * private constructor.
 */
package com.galdero.tryq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.galdero.tryq.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), whose LinearLayout return type narrows the View declared by
   * the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Chronometer chronometerTimer;

  /**
   * Resolved with the UI kit's resource id, not the app's; a view tagged with an app-defined
   * container id would not be found, and bind would fail on it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flAudioRecordTip;

  @NonNull
  public final ImageView ivAnchorAvatar;

  @NonNull
  public final ImageView ivAnchorClose;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlEmoji;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final ImageView ivVoice;

  /**
   * layout_album, layout_camera and layout_send_gift are bound as TextView, so only TextView or
   * its subclasses, such as Button or EditText, satisfy these fields.
   */
  @NonNull
  public final TextView layoutAlbum;

  @NonNull
  public final LinearLayout layoutAnchorDetail;

  @NonNull
  public final TextView layoutCamera;

  /**
   * findViewById is generic, so the cast to EmoticonPickerView happens at the assignment in bind.
   * A view with this id but of another class throws ClassCastException there, instead of the
   * NullPointerException used for absent ids.
   */
  @NonNull
  public final EmoticonPickerView layoutEmoji;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout layoutPannel;

  @NonNull
  public final TextView layoutSendGift;

  /**
   * Typed as a plain View, so a view of any class carrying the UI kit's line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTimerTipContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnchorNickname;

  @NonNull
  public final TextView tvFindAnchorDetail;

  @NonNull
  public final TextView tvPressSpeak;

  @NonNull
  public final TextView tvTimerTip;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so that instances come only from bind, which supplies every argument already
   * null-checked. The parameter order matches the argument list in bind and must be changed
   * together with it.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout abl,
      @NonNull Button btnSend, @NonNull Chronometer chronometerTimer,
      @NonNull FrameLayout container, @NonNull EditText etInput,
      @NonNull FrameLayout flAudioRecordTip, @NonNull ImageView ivAnchorAvatar,
      @NonNull ImageView ivAnchorClose, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivBlEmoji, @NonNull ImageView ivTitleRight, @NonNull ImageView ivVoice,
      @NonNull TextView layoutAlbum, @NonNull LinearLayout layoutAnchorDetail,
      @NonNull TextView layoutCamera, @NonNull EmoticonPickerView layoutEmoji,
      @NonNull LinearLayout layoutInput, @NonNull LinearLayout layoutPannel,
      @NonNull TextView layoutSendGift, @NonNull View line,
      @NonNull LinearLayout llTimerTipContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvAnchorNickname, @NonNull TextView tvFindAnchorDetail,
      @NonNull TextView tvPressSpeak, @NonNull TextView tvTimerTip, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.abl = abl;
    this.btnSend = btnSend;
    this.chronometerTimer = chronometerTimer;
    this.container = container;
    this.etInput = etInput;
    this.flAudioRecordTip = flAudioRecordTip;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivAnchorClose = ivAnchorClose;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBlEmoji = ivBlEmoji;
    this.ivTitleRight = ivTitleRight;
    this.ivVoice = ivVoice;
    this.layoutAlbum = layoutAlbum;
    this.layoutAnchorDetail = layoutAnchorDetail;
    this.layoutCamera = layoutCamera;
    this.layoutEmoji = layoutEmoji;
    this.layoutInput = layoutInput;
    this.layoutPannel = layoutPannel;
    this.layoutSendGift = layoutSendGift;
    this.line = line;
    this.llTimerTipContainer = llTimerTipContainer;
    this.toolbar = toolbar;
    this.tvAnchorNickname = tvAnchorNickname;
    this.tvFindAnchorDetail = tvFindAnchorDetail;
    this.tvPressSpeak = tvPressSpeak;
    this.tvTimerTip = tvTimerTip;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the tree is inflated without parent
    // layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is, so inflate returns the layout root
    // rather than the parent, and the addView below does the attaching. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before calling findViewById, so a break leaves id naming the failed
    // lookup. For example, with abl present but btn_send missing, the block exits with id equal to
    // R.id.btn_send, and the later checks never run.
    missingId: {
      id = R.id.abl;
      AppBarLayout abl = rootView.findViewById(id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chronometer_timer;
      Chronometer chronometerTimer = rootView.findViewById(id);
      if (chronometerTimer == null) {
        break missingId;
      }

      // Library R ids are plain int constants like the app's, so the same findViewById search and
      // null check apply to them.
      id = com.netease.nim.uikit.R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_audio_record_tip;
      FrameLayout flAudioRecordTip = rootView.findViewById(id);
      if (flAudioRecordTip == null) {
        break missingId;
      }

      id = R.id.iv_anchor_avatar;
      ImageView ivAnchorAvatar = rootView.findViewById(id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_anchor_close;
      ImageView ivAnchorClose = rootView.findViewById(id);
      if (ivAnchorClose == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bl_emoji;
      ImageView ivBlEmoji = rootView.findViewById(id);
      if (ivBlEmoji == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = rootView.findViewById(id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.layout_album;
      TextView layoutAlbum = rootView.findViewById(id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.layout_anchor_detail;
      LinearLayout layoutAnchorDetail = rootView.findViewById(id);
      if (layoutAnchorDetail == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      TextView layoutCamera = rootView.findViewById(id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layout_emoji;
      EmoticonPickerView layoutEmoji = rootView.findViewById(id);
      if (layoutEmoji == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_pannel;
      LinearLayout layoutPannel = rootView.findViewById(id);
      if (layoutPannel == null) {
        break missingId;
      }

      id = R.id.layout_send_gift;
      TextView layoutSendGift = rootView.findViewById(id);
      if (layoutSendGift == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_timer_tip_container;
      LinearLayout llTimerTipContainer = rootView.findViewById(id);
      if (llTimerTipContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_anchor_nickname;
      TextView tvAnchorNickname = rootView.findViewById(id);
      if (tvAnchorNickname == null) {
        break missingId;
      }

      id = R.id.tv_find_anchor_detail;
      TextView tvFindAnchorDetail = rootView.findViewById(id);
      if (tvFindAnchorDetail == null) {
        break missingId;
      }

      id = R.id.tv_press_speak;
      TextView tvPressSpeak = rootView.findViewById(id);
      if (tvPressSpeak == null) {
        break missingId;
      }

      id = R.id.tv_timer_tip;
      TextView tvTimerTip = rootView.findViewById(id);
      if (tvTimerTip == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast assumes the root passed to bind is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityChatBinding((LinearLayout) rootView, abl, btnSend, chronometerTimer,
          container, etInput, flAudioRecordTip, ivAnchorAvatar, ivAnchorClose, ivAvatar, ivBack,
          ivBlEmoji, ivTitleRight, ivVoice, layoutAlbum, layoutAnchorDetail, layoutCamera,
          layoutEmoji, layoutInput, layoutPannel, layoutSendGift, line, llTimerTipContainer,
          toolbar, tvAnchorNickname, tvFindAnchorDetail, tvPressSpeak, tvTimerTip, tvUsername);
    }
    // getResourceName gives the package:type/entry form, so a missing container or line is
    // reported under the UI kit's package name rather than the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
