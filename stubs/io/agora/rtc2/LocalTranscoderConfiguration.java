// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// the layers the local video transcoder composes (camera, images, media player) and its output.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;

public class LocalTranscoderConfiguration {
    public ArrayList<TranscodingVideoStream> transcodingVideoStreams = new ArrayList<>();
    public VideoEncoderConfiguration videoOutputConfiguration;

    public static class TranscodingVideoStream {
        public Constants.VideoSourceType sourceType;
        public String imageUrl;
        public int mediaPlayerId;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
    }
}
