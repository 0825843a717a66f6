// Stand-in for the Agora RTC 4.x SDK media player (native library, cannot run here):
// the player the engine creates (see io.agora.rtc2.RtcEngine.createMediaPlayer).
package io.agora.mediaplayer;

import io.agora.mediaplayer.data.MediaPlayerSource;

public interface IMediaPlayer {
    int getMediaPlayerId();

    Constants.MediaPlayerState getState();

    int open(String url, long startPos);

    int openWithMediaSource(MediaPlayerSource source);

    int play();

    int stop();

    int setLoopCount(int loopCount);

    int adjustPlayoutVolume(int volume);

    int setPlayerOption(String key, int value);

    int registerPlayerObserver(IMediaPlayerObserver observer);

    int unRegisterPlayerObserver(IMediaPlayerObserver observer);

    int destroy();
}
