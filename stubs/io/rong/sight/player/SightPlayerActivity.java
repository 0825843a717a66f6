/*
 * Stand-in for the RongCloud IM SDK type io.rong.sight.player.SightPlayerActivity. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.sight.player;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import io.rong.message.SightMessage;

/**
 * Plays a sight message full screen: the intent's "SightMessage" extra (its local file, else its
 * media URL), or the intent's data Uri.
 */
public class SightPlayerActivity extends Activity {
    private EasyVideoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new EasyVideoPlayer(this);
        setContentView(player);
        Uri source = getIntent().getData();
        SightMessage message = getIntent().getParcelableExtra("SightMessage");
        if (message != null) {
            source = message.getLocalPath() != null ? message.getLocalPath() : message.getMediaUrl();
        }
        if (source != null) {
            player.setSource(source);
            player.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
