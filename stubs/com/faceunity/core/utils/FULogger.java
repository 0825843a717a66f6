// Stand-in for the FaceUnity beauty SDK (a native renderer that cannot run here): its logger,
// writing to the Android log.
package com.faceunity.core.utils;

import android.util.Log;

public class FULogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void t(String tag, String msg) {
        Log.v(tag, msg);
    }
}
