// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// what RtcEngine.create needs: the context, the app id and the event handler.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
}
