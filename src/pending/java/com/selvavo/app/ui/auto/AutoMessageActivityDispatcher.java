/*
 * Wraps an AutoMessageActivity and a selector as a Function0. When invoked, it either toggles the
 * auto message or reloads auto info on that activity, and returns the callback's result.
 */
package com.selvavo.app.ui.auto;

import kotlin.jvm.functions.Function0;

public final class AutoMessageActivityDispatcher implements Function0 {
    // Picks which AutoMessageActivity callback invoke() runs.
    public final int selector;

    public AutoMessageActivityDispatcher(AutoMessageActivity autoMessageActivity, int i10) {
        this.selector = i10;
        this.activity = autoMessageActivity;
    }

    @Override
    public final Object invoke() {
        // Selector 0 toggles. Every other value reloads.
        switch (this.selector) {
            case 0:
                return AutoMessageActivity.toggleAutoMessage(this.activity);
            default:
                return AutoMessageActivity.reloadAutoInfo(this.activity);
        }
    }

    public final AutoMessageActivity activity;
}
