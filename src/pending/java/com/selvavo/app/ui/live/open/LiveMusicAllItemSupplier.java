/*
 * Exposes two no-argument actions of a LiveMusicAllItemView as a Kotlin callback. Id 0 calls
 * showMusicList and every other id calls showSearchView.
 */
package com.selvavo.app.ui.live.open;

import kotlin.jvm.functions.Function0;

public final class LiveMusicAllItemSupplier implements Function0 {
    public final int id;
    public final LiveMusicAllItemView target;

    public LiveMusicAllItemSupplier(LiveMusicAllItemView liveMusicAllItemView, int i) {
        this.id = i;
        this.target = liveMusicAllItemView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With only two cases, an id of 1 or any other non-zero value opens the search view.
        switch (this.id) {
            case 0:
                return LiveMusicAllItemView.showMusicList(this.target);
            default:
                return LiveMusicAllItemView.showSearchView(this.target);
        }
    }
}
