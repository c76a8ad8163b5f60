// Stand-in for the NetEase IM SDK's AudioRecorder: a plain device stand-in that records the microphone to a file in
// the cache dir through Android's MediaRecorder and reports to the callback. At the maximum time the recording stops
// and waits for handleEndRecord.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) return;
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + (recordType == RecordType.AAC ? ".aac" : ".amr"));
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setMaxDuration(maxDuration * 1000);
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && stop()) {
                    callback.onRecordReachedMaxTime(maxDuration);
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            callback.onRecordFail();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
    }

    /** Ends the recording: a cancel drops the file, else it is reported with its length. No-op when not recording. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) return;
        long length = SystemClock.elapsedRealtime() - startTime;
        if (!stop()) {
            callback.onRecordFail();
        } else {
            end(!cancel, length);
        }
    }

    /** Ends a recording that stopped at the maximum time. */
    public void handleEndRecord(boolean success, int maxTime) {
        if (file != null) end(success, maxTime * 1000L);
    }

    public boolean isRecording() {
        return recorder != null;
    }

    private boolean stop() {
        try {
            recorder.stop();
            return true;
        } catch (RuntimeException e) { // nothing was recorded yet
            file.delete();
            file = null;
            return false;
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    private void end(boolean success, long length) {
        if (success) {
            callback.onRecordSuccess(file, length, recordType);
        } else {
            file.delete();
            callback.onRecordCancel();
        }
        file = null;
    }
}
