// Stand-in for the NetEase IM UI kit's MessageFragment: the message list of one session (arguments "type" and
// "account"), built in code; the app brings its own input bar. It shows the session's history and each new message of
// the session, the newest at the bottom, and while it is shown the session's messages count as read.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAudio;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * History and new messages come only from the in-memory NimStore, and sendMessage only stores the
 * message there. The kit's fragment sends it through the SDK's message service and loads older
 * history in pages as the list is pulled down.
 */
public class MessageFragment extends Fragment {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private final MsgAdapter adapter = new MsgAdapter();
    private RecyclerView list;
    private final Observer<IMMessage> observer = message -> {
        if (message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId)) {
            adapter.getData().add(message);
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            scrollToBottom();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            sessionType = (SessionTypeEnum) arguments.getSerializable("type");
            sessionId = arguments.getString("account");
        }
        adapter.getData().addAll(NimStore.get().history(sessionId, sessionType));
        NimStore.get().observeMessages(observer, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        scrollToBottom();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        NimStore.get().openSession(sessionId, sessionType, true);
    }

    @Override
    public void onPause() {
        NimStore.get().openSession(sessionId, sessionType, false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        NimStore.get().observeMessages(observer, false);
        super.onDestroy();
    }

    /** Stores the message in its session, which shows it in every open list of that session. */
    public void sendMessage(IMMessage message) {
        NimStore.get().send(message);
    }

    public void onInputPanelExpand() {
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (list != null && adapter.getItemCount() > 0) list.scrollToPosition(adapter.getItemCount() - 1);
    }

    static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Row(MsgViewHolderBase holder, View view) {
            super(view);
            this.holder = holder;
        }
    }

    /** One kind of row per view holder class: the kit's for text, picture and voice, the registered ones for custom attachments. */
    static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, Row> {
        private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Class<? extends MsgViewHolderBase> type = holderOf(data.get(position).getAttachment());
            if (!types.contains(type)) types.add(type);
            return types.indexOf(type);
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                MsgViewHolderBase holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
                return new Row(holder, holder.create(parent));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            row.holder.bind(data.get(position));
        }

        private static Class<? extends MsgViewHolderBase> holderOf(MsgAttachment attachment) {
            if (attachment == null) return MsgViewHolderText.class;
            if (attachment instanceof ImageAttachment) return MsgViewHolderThumbBase.class;
            if (attachment instanceof AudioAttachment) return MsgViewHolderAudio.class;
            Class<? extends MsgViewHolderBase> holder = NimUIKitImpl.holders.get(attachment.getClass());
            return holder != null ? holder : MsgViewHolderText.class;
        }
    }
}
