// Stand-in for the Agora RTC 4.x SDK media player (native library, cannot run here):
// the player's states and reasons. Event and metadata types are only named by the observer.
package io.agora.mediaplayer;

public class Constants {
    public enum MediaPlayerState {
        PLAYER_STATE_IDLE,
        PLAYER_STATE_OPENING,
        PLAYER_STATE_OPEN_COMPLETED,
        PLAYER_STATE_PLAYING,
        PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED,
        PLAYER_STATE_STOPPED,
        PLAYER_STATE_FAILED
    }

    public enum MediaPlayerReason {
        PLAYER_REASON_NONE,
        PLAYER_REASON_URL_NOT_FOUND
    }

    public enum MediaPlayerEvent {
    }

    public enum MediaPlayerMetadataType {
    }

    public enum MediaPlayerPreloadEvent {
    }
}
