/*
 * Bundles five no-argument actions of one LiveRoomMusicView into one Function0 class selected by
 * kind. Two open the music dialog from the hosting activity; the others are the music menu tap,
 * next track, and play or pause.
 */
package com.selvavo.app.ui.live.widget;

import kotlin.jvm.functions.Function0;

public final class LiveRoomMusicSupplier implements Function0 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveRoomMusicView target;

    public LiveRoomMusicSupplier(LiveRoomMusicView liveRoomMusicView, int kind) {
        this.kind = kind;
        this.target = liveRoomMusicView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveRoomMusicView.openMusicDialogFromActivityAlt(this.target);
            case 1:
                return LiveRoomMusicView.onMusicMenuTap(this.target);
            case 2:
                return LiveRoomMusicView.onNextTap(this.target);
            case 3:
                return LiveRoomMusicView.onPlayPauseTap(this.target);
            // Kind 4 and every unlisted kind open the dialog through openMusicDialogFromActivity,
            // while kind 0 uses the Alt variant.
            default:
                return LiveRoomMusicView.openMusicDialogFromActivity(this.target);
        }
    }
}
