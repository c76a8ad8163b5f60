// Stand-in for the NetEase IM UI kit's IEmoticonSelectedListener: what EmoticonPickerView reports ("/DEL" = delete).
package com.netease.nim.uikit.business.session.emoji;

public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
