// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// helper of the stand-in: whether a media url can be opened here and how long the media lasts.
package io.agora.rtc2.internal;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public final class MediaSources {
    private MediaSources() {
    }

    /** Local files and bundled assets must exist; network urls are taken as openable. */
    public static boolean isOpenable(Context context, String url) {
        if (url == null || url.isEmpty()) return false;
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("rtmp://")) return true;
        String asset = assetName(url);
        if (asset != null) {
            if (context == null) return true;
            try (InputStream in = context.getAssets().open(asset)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return new File(localPath(url)).isFile();
    }

    /** The duration in ms of a local media file, or -1 when it can't be read. */
    public static long durationMs(String url) {
        if (url == null || assetName(url) != null) return -1;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String lower = url.toLowerCase();
            // Network media is not fetched just to read its length.
            if (lower.contains("://") && !lower.startsWith("file://")) return -1;
            retriever.setDataSource(localPath(url));
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? -1 : Long.parseLong(value);
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String assetName(String url) {
        if (url.startsWith("/assets/")) return url.substring("/assets/".length());
        if (url.startsWith("file:///android_asset/")) return url.substring("file:///android_asset/".length());
        return null;
    }

    private static String localPath(String url) {
        return url.startsWith("file://") ? Uri.parse(url).getPath() : url;
    }
}
