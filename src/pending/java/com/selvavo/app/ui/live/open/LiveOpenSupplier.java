/*
 * Holds no target, so both branches call static no-argument methods and share no state with the
 * instance. Id 0 calls the music holder's onPlayToggled, and every other id calls
 * LiveOpenActivity.defaultAction.
 */
package com.selvavo.app.ui.live.open;

import kotlin.jvm.functions.Function0;

public final class LiveOpenSupplier implements Function0 {
    public final int id;

    public LiveOpenSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LiveMusicListAdapter2.ItemLiveMusicListHolder.onPlayToggled();
            default:
                return LiveOpenActivity.defaultAction();
        }
    }
}
