/*
 * Exposes four no-argument actions of a LiveOpenActivity as a Kotlin callback. Ids 0, 1 and 2 run
 * close, start and retry. Any other id runs handleDismissAction. The handler's return value is
 * returned unchanged.
 */
package com.selvavo.app.ui.live.open;

import kotlin.jvm.functions.Function0;

public final class LiveOpenActivitySupplier implements Function0 {
    public final int id;
    public final LiveOpenActivity target;

    public LiveOpenActivitySupplier(LiveOpenActivity liveOpenActivity, int i) {
        this.id = i;
        this.target = liveOpenActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LiveOpenActivity.handleCloseAction(this.target);
            case 1:
                return LiveOpenActivity.handleStartAction(this.target);
            case 2:
                return LiveOpenActivity.handleRetryAction(this.target);
            // Ids 3 and above, and negative ids, all dismiss.
            default:
                return LiveOpenActivity.handleDismissAction(this.target);
        }
    }
}
