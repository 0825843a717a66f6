/*
 * Exposes three no-argument LiveMenuView actions as Kotlin Function0 objects, chosen by kind and
 * bound to one view: member-count tap, show talk game, and hide game view.
 */
package com.selvavo.app.ui.live.widget;

import kotlin.jvm.functions.Function0;

public final class LiveMenuSupplier implements Function0 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveMenuView target;

    public LiveMenuSupplier(LiveMenuView liveMenuView, int kind) {
        this.kind = kind;
        this.target = liveMenuView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveMenuView.onMemberCountClick(this.target);
            case 1:
                return LiveMenuView.showTalkGame(this.target);
            // Kinds other than 0 and 1 all hide the game view.
            default:
                return LiveMenuView.hideGameView(this.target);
        }
    }
}
