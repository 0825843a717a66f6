/*
 * Wraps four no-argument LiveMessageView actions as Function0 objects keyed by kind: showing all,
 * chat or gift messages, and handling a tab selection.
 */
package com.selvavo.app.ui.live.widget;

import kotlin.jvm.functions.Function0;

public final class LiveMessageSupplier implements Function0 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveMessageView target;

    public LiveMessageSupplier(LiveMessageView liveMessageView, int kind) {
        this.kind = kind;
        this.target = liveMessageView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveMessageView.showAllMessages(this.target);
            case 1:
                return LiveMessageView.showChatMessages(this.target);
            case 2:
                return LiveMessageView.showGiftMessages(this.target);
            // Any kind other than 0, 1 or 2 runs the tab-selected handler.
            default:
                return LiveMessageView.onTabSelected(this.target);
        }
    }
}
