/*
 * Packages one player action as a Runnable, so it can be posted and run later against the captured
 * player. kind picks the action, and each case breaks after its call so only one action runs.
 */
package com.selvavo.app.agora;

/**
 * Runs one of several player actions selected by {@code kind}.
 */
public final class MediaPlayerActionRunnable implements Runnable {

    public final int kind;

    public final MediaPlayerEx player;

    public MediaPlayerActionRunnable(
            MediaPlayerEx player,
            int kind
    ) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void run() {
        // Kinds 0 to 2 are explicit; any other value runs notifyPlayStart.
        switch (kind) {
            case 0: {
                MediaPlayerEx.addAnimView(player);
                break;
            }

            case 1: {
                MediaPlayerEx$mediaPlayerObserver$1.notifyPlaybackFinished(player);
                break;
            }

            case 2: {
                MediaPlayerEx$mediaPlayerObserver$1.notifyPlayerStopped(player);
                break;
            }

            default:
                MediaPlayerEx$mediaPlayerObserver$1.notifyPlayStart(player);
                break;
        }
    }
}
