/*
 * Wraps two static LiveRoomMusicView actions with no target as Function0 objects: kind 0 plays
 * music, and any other kind switches to the next track.
 */
package com.selvavo.app.ui.live.widget;

import kotlin.jvm.functions.Function0;

public final class LiveStaticSupplier implements Function0 {

    // Selects which callback invoke() runs.
    public final int kind;

    public LiveStaticSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveRoomMusicView.playMusicTap();
            default:
                return LiveRoomMusicView.switchNextMusicTap();
        }
    }
}
