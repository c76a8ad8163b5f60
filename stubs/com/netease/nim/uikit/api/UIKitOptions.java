// Stand-in for the NetEase IM UI kit's UIKitOptions: the message bubbles and the voice recorder's settings.
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.media.record.RecordType;

public class UIKitOptions {
    /** Background resources of received and sent message bubbles (0 = none). */
    public int messageLeftBackground, messageRightBackground;
    public RecordType audioRecordType = RecordType.AAC;
    /** Seconds. */
    public int audioRecordMaxTime = 60;
}
