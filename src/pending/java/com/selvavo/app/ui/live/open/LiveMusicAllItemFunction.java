/*
 * Wraps a LiveMusicAllItemView as a callback that takes a LiveMusic. Id 0 forwards the track to
 * onMusicItemClick and any other id to onMusicSelected. The view method's return value is returned
 * unchanged.
 */
package com.selvavo.app.ui.live.open;

import com.fennonia.net.response.LiveMusic;

import kotlin.jvm.functions.Function1;

public final class LiveMusicAllItemFunction implements Function1 {
    public final int id;
    public final LiveMusicAllItemView target;

    public LiveMusicAllItemFunction(LiveMusicAllItemView liveMusicAllItemView, int i) {
        this.id = i;
        this.target = liveMusicAllItemView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches cast the same way, so the id alone decides which handler runs.
        switch (this.id) {
            case 0:
                return LiveMusicAllItemView.onMusicItemClick(this.target, (LiveMusic) obj);
            default:
                return LiveMusicAllItemView.onMusicSelected(this.target, (LiveMusic) obj);
        }
    }
}
