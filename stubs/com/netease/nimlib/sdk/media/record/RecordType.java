// Stand-in for the NetEase IM SDK's RecordType: the file format of a voice recording.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC, AMR
}
