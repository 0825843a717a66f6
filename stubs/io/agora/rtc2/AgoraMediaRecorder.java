// Stand-in for the Agora RTC 4.x SDK media recorder (its native library cannot run here): it
// keeps the recording state and reports start, progress (once per update interval) and stop to
// its observer on the main thread, stopping by itself at the maximum duration. No frames exist
// here, so nothing is written to the file named in the configuration.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AgoraMediaRecorder {
    static final int RECORDER_STATE_ERROR = -1;
    static final int RECORDER_STATE_START = 2;
    static final int RECORDER_STATE_STOP = 3;
    static final int RECORDER_ERROR_NONE = 0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RecorderStreamInfo streamInfo;
    private IMediaRecorderCallback observer;
    private MediaRecorderConfiguration config;
    private boolean recording;
    private long startedAt;
    private int generation;

    AgoraMediaRecorder(RecorderStreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    public synchronized int setMediaRecorderObserver(IMediaRecorderCallback callback) {
        this.observer = callback;
        return 0;
    }

    public synchronized int startRecording(MediaRecorderConfiguration config) {
        if (recording) return -3;
        if (config == null || config.storagePath == null) {
            report(RECORDER_STATE_ERROR, 1);
            return -2;
        }
        this.config = config;
        recording = true;
        startedAt = SystemClock.uptimeMillis();
        final int gen = ++generation;
        report(RECORDER_STATE_START, RECORDER_ERROR_NONE);
        main.postDelayed(() -> update(gen), Math.max(1, config.recorderInfoUpdateInterval));
        return 0;
    }

    private synchronized void update(int gen) {
        if (gen != generation || !recording) return;
        int duration = (int) (SystemClock.uptimeMillis() - startedAt);
        if (config.maxDurationMs > 0 && duration >= config.maxDurationMs) {
            duration = config.maxDurationMs;
        }
        // fileSize is always 0 here because nothing is written, while the SDK reports the size the
        // recorded file has reached.
        final RecorderInfo info = new RecorderInfo(config.storagePath, duration, 0);
        final IMediaRecorderCallback callback = observer;
        if (callback != null) {
            callback.onRecorderInfoUpdated(streamInfo.channelId, streamInfo.uid, info);
        }
        if (config.maxDurationMs > 0 && duration >= config.maxDurationMs) {
            stopRecording();
            return;
        }
        main.postDelayed(() -> update(gen), Math.max(1, config.recorderInfoUpdateInterval));
    }

    public synchronized int stopRecording() {
        if (!recording) return 0;
        recording = false;
        generation++;
        report(RECORDER_STATE_STOP, RECORDER_ERROR_NONE);
        return 0;
    }

    public synchronized void release() {
        stopRecording();
        observer = null;
    }

    private void report(int state, int error) {
        final IMediaRecorderCallback callback = observer;
        if (callback == null) return;
        main.post(() -> callback.onRecorderStateChanged(streamInfo.channelId, streamInfo.uid, state, error));
    }

    public static class MediaRecorderConfiguration {
        public String storagePath;
        /**
         * containerFormat and streamType are kept but never read here, while the SDK records in
         * that container and only the chosen stream type.
         */
        public int containerFormat;
        public int streamType;
        public int maxDurationMs;
        public int recorderInfoUpdateInterval;

        public MediaRecorderConfiguration(String storagePath, int containerFormat, int streamType,
                                          int maxDurationMs, int recorderInfoUpdateInterval) {
            this.storagePath = storagePath;
            this.containerFormat = containerFormat;
            this.streamType = streamType;
            this.maxDurationMs = maxDurationMs;
            this.recorderInfoUpdateInterval = recorderInfoUpdateInterval;
        }
    }
}
