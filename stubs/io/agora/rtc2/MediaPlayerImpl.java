// Stand-in for the Agora RTC 4.x SDK media player (its native library cannot run here): it opens
// a source (a local file or asset that must exist, or a network url), plays it for the media's
// duration (0 when the duration can't be read) times the loop count, and reports each state
// change and the position to its observers on the main thread. No sound or picture is produced.
package io.agora.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.mediaplayer.Constants.MediaPlayerReason;
import io.agora.mediaplayer.Constants.MediaPlayerState;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.mediaplayer.data.MediaPlayerSource;
import io.agora.rtc2.internal.MediaSources;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class MediaPlayerImpl implements IMediaPlayer {
    private static final int ERR_INVALID_STATE = -3;
    private static int nextId = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<IMediaPlayerObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Options from setPlayerOption are only stored here and change nothing, while the SDK applies
     * them to playback.
     */
    private final Map<String, Integer> options = new HashMap<>();
    private final Context context;
    private final int id;

    private volatile MediaPlayerState state = MediaPlayerState.PLAYER_STATE_IDLE;
    private String url;
    private long durationMs;
    private long startPosMs;
    private int loopCount;
    private int volume = 100;
    private boolean playWhenOpened;
    private boolean destroyed;
    /** Counts opens, so a pending step of an earlier open or play does nothing. */
    private int generation;
    private long playStartedAt;
    private long playedBeforeMs;

    MediaPlayerImpl(Context context) {
        this.context = context;
        synchronized (MediaPlayerImpl.class) {
            this.id = nextId++;
        }
    }

    @Override
    public int getMediaPlayerId() {
        return id;
    }

    @Override
    public MediaPlayerState getState() {
        return state;
    }

    @Override
    public synchronized int open(String url, long startPos) {
        if (destroyed) return ERR_INVALID_STATE;
        final int gen = ++generation;
        this.url = url;
        this.startPosMs = Math.max(0, startPos);
        this.playWhenOpened = false;
        setState(MediaPlayerState.PLAYER_STATE_OPENING, MediaPlayerReason.PLAYER_REASON_NONE);
        final boolean openable = MediaSources.isOpenable(context, url);
        final long duration = openable ? MediaSources.durationMs(url) : -1;
        main.post(() -> onOpened(gen, openable, duration));
        return 0;
    }

    @Override
    public int openWithMediaSource(MediaPlayerSource source) {
        return open(source == null ? null : source.getUrl(), 0);
    }

    private synchronized void onOpened(int gen, boolean openable, long duration) {
        if (gen != generation || destroyed) return;
        if (!openable) {
            setState(MediaPlayerState.PLAYER_STATE_FAILED, MediaPlayerReason.PLAYER_REASON_URL_NOT_FOUND);
            return;
        }
        // An unreadable duration becomes 0, so the first tick finds every loop played and reports
        // PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED; with a negative loop count it instead plays
        // forever at position 0, where the SDK would play the stream itself.
        durationMs = Math.max(0, duration);
        playedBeforeMs = Math.min(startPosMs, durationMs);
        setState(MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, MediaPlayerReason.PLAYER_REASON_NONE);
        if (playWhenOpened && gen == generation && state == MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
            startPlaying();
        }
    }

    /** A play() while the source is still opening starts playback once it has opened. */
    @Override
    public synchronized int play() {
        if (destroyed) return ERR_INVALID_STATE;
        switch (state) {
            case PLAYER_STATE_OPENING:
                playWhenOpened = true;
                return 0;
            case PLAYER_STATE_OPEN_COMPLETED:
                startPlaying();
                return 0;
            case PLAYER_STATE_PLAYING:
                return 0;
            default:
                return ERR_INVALID_STATE;
        }
    }

    private void startPlaying() {
        final int gen = ++generation;
        playStartedAt = SystemClock.uptimeMillis();
        setState(MediaPlayerState.PLAYER_STATE_PLAYING, MediaPlayerReason.PLAYER_REASON_NONE);
        main.post(() -> tick(gen));
    }

    /** Reports the position each second and ends playback once every loop has played. */
    private synchronized void tick(int gen) {
        if (gen != generation || state != MediaPlayerState.PLAYER_STATE_PLAYING) return;
        long played = playedBeforeMs + SystemClock.uptimeMillis() - playStartedAt;
        long total = loopCount < 0 ? Long.MAX_VALUE : durationMs * (loopCount + 1L);
        long position = durationMs == 0 ? 0 : Math.min(played, total) % Math.max(1, durationMs);
        for (IMediaPlayerObserver observer : observers) {
            observer.onPositionChanged(position, System.currentTimeMillis());
        }
        if (played >= total) {
            setState(MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED, MediaPlayerReason.PLAYER_REASON_NONE);
            return;
        }
        long next = Math.min(1000, total - played);
        main.postDelayed(() -> tick(gen), Math.max(1, next));
    }

    @Override
    public synchronized int stop() {
        if (destroyed) return ERR_INVALID_STATE;
        generation++;
        playWhenOpened = false;
        if (state != MediaPlayerState.PLAYER_STATE_IDLE && state != MediaPlayerState.PLAYER_STATE_STOPPED) {
            setState(MediaPlayerState.PLAYER_STATE_STOPPED, MediaPlayerReason.PLAYER_REASON_NONE);
        }
        return 0;
    }

    @Override
    public synchronized int setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return 0;
    }

    @Override
    public synchronized int adjustPlayoutVolume(int volume) {
        if (volume < 0 || volume > 400) return -2;
        this.volume = volume;
        return 0;
    }

    @Override
    public synchronized int setPlayerOption(String key, int value) {
        options.put(key, value);
        return 0;
    }

    @Override
    public int registerPlayerObserver(IMediaPlayerObserver observer) {
        if (observer != null) observers.addIfAbsent(observer);
        return 0;
    }

    @Override
    public int unRegisterPlayerObserver(IMediaPlayerObserver observer) {
        observers.remove(observer);
        return 0;
    }

    @Override
    public synchronized int destroy() {
        generation++;
        destroyed = true;
        state = MediaPlayerState.PLAYER_STATE_IDLE;
        observers.clear();
        return 0;
    }

    private void setState(MediaPlayerState newState, MediaPlayerReason reason) {
        state = newState;
        main.post(() -> {
            for (IMediaPlayerObserver observer : observers) {
                observer.onPlayerStateChanged(newState, reason);
            }
        });
    }
}
