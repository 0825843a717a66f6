/*
 * Wraps the three tab selections of LiveMessageTabView (all, chat and gift) as Function0 objects
 * keyed by kind and bound to one tab view.
 */
package com.selvavo.app.ui.live.widget;

import kotlin.jvm.functions.Function0;

public final class LiveMessageTabSupplier implements Function0 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveMessageTabView target;

    public LiveMessageTabSupplier(LiveMessageTabView liveMessageTabView, int kind) {
        this.kind = kind;
        this.target = liveMessageTabView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveMessageTabView.selectAllTab(this.target);
            case 1:
                return LiveMessageTabView.selectChatTab(this.target);
            // Kind 2 and every other unlisted value select the gift tab.
            default:
                return LiveMessageTabView.selectGiftTab(this.target);
        }
    }
}
