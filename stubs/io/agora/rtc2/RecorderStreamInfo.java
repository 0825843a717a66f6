// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// which stream a media recorder records: a channel and a uid.
package io.agora.rtc2;

public class RecorderStreamInfo {
    public String channelId;
    public int uid;
    public int type;

    public RecorderStreamInfo(String channelId, int uid, int type) {
        this.channelId = channelId;
        this.uid = uid;
        this.type = type;
    }
}
