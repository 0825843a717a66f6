/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.utils.TextViewUtils. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

/** Turns message text into a spannable with its web links marked. */
public class TextViewUtils {

    public interface RegularCallBack {
        void finish(SpannableStringBuilder spannable);
    }

    /**
     * Returns the text at once, and hands the linkified text to callback afterwards on the main
     * thread.
     */
    public static SpannableStringBuilder getSpannable(String content, RegularCallBack callback) {
        SpannableStringBuilder plain = new SpannableStringBuilder(content == null ? "" : content);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                SpannableStringBuilder linked = new SpannableStringBuilder(plain);
                Linkify.addLinks(linked, Linkify.WEB_URLS);
                callback.finish(linked);
            });
        }
        return plain;
    }
}
