// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// where a video is to be shown. Nothing is rendered by the stand-in.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;
    public int sourceType;
    public int mirrorMode;
    public int mediaPlayerId;
    public boolean enableAlphaMask;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
