// Stand-in for the NetEase IM UI kit's text row, also shown for a message of a kind that has no row of its own.
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView text;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        text = addTextView();
    }

    @Override
    protected void bindContentView() {
        colorText(text);
        text.setText(message.getAttachment() == null ? message.getContent() : "[暂不支持的消息]");
    }
}
