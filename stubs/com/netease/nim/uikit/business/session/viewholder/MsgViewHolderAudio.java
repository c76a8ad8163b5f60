// Stand-in for the NetEase IM UI kit's voice row: its length in seconds; a tap plays the recording.
package com.netease.nim.uikit.business.session.viewholder;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;

import java.io.IOException;

/**
 * Builds its row in code, with layout id 0, and plays the file with its own MediaPlayer, unlike
 * the UI kit's layout and audio control.
 */
public class MsgViewHolderAudio extends MsgViewHolderBase {
    private TextView text;

    public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        text = addTextView();
        text.setOnClickListener(v -> play());
    }

    @Override
    protected void bindContentView() {
        colorText(text);
        long seconds = Math.max(1, (((AudioAttachment) message.getAttachment()).getDuration() + 500) / 1000);
        text.setText("▶ " + seconds + "\"");
    }

    private void play() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(((AudioAttachment) message.getAttachment()).getPath());
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
        }
    }
}
