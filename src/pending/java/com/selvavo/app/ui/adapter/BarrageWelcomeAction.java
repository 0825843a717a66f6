/*
 * Binds the adapter and a LiveUser for the welcome item holder into a no-argument function that
 * runs either the tap or the tap-again handler.
 */
package com.selvavo.app.ui.adapter;

import com.fennonia.net.response.LiveUser;

import kotlin.jvm.functions.Function0;

public final class BarrageWelcomeAction implements Function0 {
    public final int caseIndex;
    public final BarrageMessageAdapter adapter;
    public final LiveUser user;

    public BarrageWelcomeAction(BarrageMessageAdapter barrageMessageAdapter, LiveUser liveUser, int i) {
        this.caseIndex = i;
        this.adapter = barrageMessageAdapter;
        this.user = liveUser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 runs the plain tap; any other value, not only 1, runs tap-again.
        switch (this.caseIndex) {
            case 0:
                return BarrageMessageAdapter.ItemBarrageWelcomeHolder.invokeUserTap(this.adapter, this.user);
            default:
                return BarrageMessageAdapter.ItemBarrageWelcomeHolder.invokeUserTapAgain(this.adapter, this.user);
        }
    }
}
