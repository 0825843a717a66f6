// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// the media recorder's observer.
package io.agora.rtc2;

public interface IMediaRecorderCallback {
    void onRecorderStateChanged(String channelId, int uid, int state, int error);

    void onRecorderInfoUpdated(String channelId, int uid, RecorderInfo info);
}
