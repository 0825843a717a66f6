/*
 * Wraps a LiveMusicDialogFragment2 as a callback that takes a LiveMusic. The id picks one of three
 * static handlers. Each handler receives the stored fragment and the track.
 */
package com.selvavo.app.ui.live.open;

import com.fennonia.net.response.LiveMusic;

import kotlin.jvm.functions.Function1;

public final class LiveMusicDialogFunction implements Function1 {
    public final int id;
    public final LiveMusicDialogFragment2 target;

    public LiveMusicDialogFunction(LiveMusicDialogFragment2 liveMusicDialogFragment2, int i) {
        this.id = i;
        this.target = liveMusicDialogFragment2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 and 1 map to their own handlers. Every other id, such as 2 or 9, falls to
        // onMusicPicked2.
        switch (this.id) {
            case 0:
                return LiveMusicDialogFragment2.onMusicPicked0(this.target, (LiveMusic) obj);
            case 1:
                return LiveMusicDialogFragment2.onMusicPicked1(this.target, (LiveMusic) obj);
            default:
                return LiveMusicDialogFragment2.onMusicPicked2(this.target, (LiveMusic) obj);
        }
    }
}
