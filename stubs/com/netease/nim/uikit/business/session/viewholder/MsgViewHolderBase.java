// Stand-in for the NetEase IM UI kit's MsgViewHolderBase: one row of MessageFragment's list. The row (time, avatar and
// bubble, on the left for received messages, on the right for sent ones, centred for middle items) is built here; a
// subclass fills the bubble from its layout (getContentResId) or in code.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * The adapter passed to the constructor is ignored here. In the kit, the holder keeps it and uses
 * it, among other things, to decide whether a message shows its time. In this stub every row shows
 * its time as MM-dd HH:mm, and there is no sender name, send status or read receipt.
 */
public abstract class MsgViewHolderBase {
    protected Context context;
    protected IMMessage message;
    protected TextView timeTextView;
    protected FrameLayout contentContainer;
    private LinearLayout row;
    private ImageView avatarLeft, avatarRight;

    /** The adapter of the list the row is in. */
    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
    }

    /** The layout inflated into the bubble, or 0 when inflateContentView builds it. */
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    protected boolean isReceivedMessage() {
        return !TextUtils.equals(message.getFromAccount(), NimStore.get().getAccount());
    }

    protected <T extends View> T findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public View create(ViewGroup parent) {
        context = parent.getContext();
        int pad = dp(8);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad / 2, pad, pad / 2);
        column.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timeTextView = new TextView(context);
        timeTextView.setTextSize(11);
        timeTextView.setTextColor(Color.GRAY);
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeParams.gravity = Gravity.CENTER_HORIZONTAL;
        column.addView(timeTextView, timeParams);
        row = new LinearLayout(context);
        avatarLeft = avatar();
        avatarRight = avatar();
        contentContainer = new FrameLayout(context);
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubbleParams.setMargins(pad, 0, pad, 0);
        row.addView(avatarLeft);
        row.addView(contentContainer, bubbleParams);
        row.addView(avatarRight);
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getContentResId() != 0) LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        return column;
    }

    public void bind(IMMessage msg) {
        message = msg;
        boolean received = isReceivedMessage(), middle = isMiddleItem();
        timeTextView.setVisibility(View.VISIBLE);
        timeTextView.setText(DateFormat.format("MM-dd HH:mm", message.getTime()));
        row.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        avatarLeft.setVisibility(!middle && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(!middle && !received ? View.VISIBLE : View.GONE);
        UserInfoProvider provider = NimStore.get().getOptions().userInfoProvider;
        NimUserInfo user = provider == null ? null : provider.getUserInfo(message.getFromAccount());
        ImageView avatar = received ? avatarLeft : avatarRight;
        Glide.with(avatar).load(user == null ? null : user.getAvatar()).circleCrop().into(avatar);
        contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
        bindContentView();
    }

    /** A text view in the bubble, for the kit's own rows. */
    TextView addTextView() {
        TextView text = new TextView(context);
        text.setTextSize(16);
        contentContainer.addView(text);
        return text;
    }

    /** White on a sent bubble, dark on a received one. */
    void colorText(TextView text) {
        text.setTextColor(isReceivedMessage() ? Color.DKGRAY : Color.WHITE);
    }

    private ImageView avatar() {
        ImageView avatar = new ImageView(context);
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(Color.LTGRAY);
        avatar.setBackground(placeholder);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
        avatar.setOnClickListener(v -> {
            SessionEventListener listener = NimUIKitImpl.sessionListener;
            if (listener != null) listener.onAvatarClicked(context, message);
        });
        avatar.setOnLongClickListener(v -> {
            SessionEventListener listener = NimUIKitImpl.sessionListener;
            if (listener != null) listener.onAvatarLongClicked(context, message);
            return listener != null;
        });
        return avatar;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
