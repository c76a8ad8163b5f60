// Stand-in for the NetEase IM UI kit's MoonUtil: the emoticons of EmoticonPickerView. Each emoticon's code in a text is
// the Unicode emoji itself, which text views draw with the system font, so no spans are needed for them.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Editable;

public class MoonUtil {
    public static final String[] EMOTICONS = {"😀", "😂", "😊", "😍", "😘", "😎", "🤔", "😭", "😡", "😱", "😴",
            "👍", "👏", "🙏", "💪", "❤", "💔", "🌹", "🎉", "🎁", "💋", "☕", "🍺", "🌙"};

    /** Turns emoticon codes in [start, start + count) into pictures: the codes are emoji and show as they are. */
    public static void replaceEmoticons(Context context, Editable s, int start, int count) {
    }
}
