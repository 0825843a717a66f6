/*
 * Wraps five no-argument taps on LiveTopView (close, viewer list, anchor list, income and share)
 * as Function0 objects keyed by kind and bound to one view.
 */
package com.selvavo.app.ui.live.widget;

import kotlin.jvm.functions.Function0;

public final class LiveTopSupplier implements Function0 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveTopView target;

    public LiveTopSupplier(LiveTopView liveTopView, int kind) {
        this.kind = kind;
        this.target = liveTopView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveTopView.onCloseClick(this.target);
            case 1:
                return LiveTopView.onViewerListClick(this.target);
            case 2:
                return LiveTopView.onAnchorListClick(this.target);
            case 3:
                return LiveTopView.onIncomeClick(this.target);
            // Kind 4 and every unlisted kind run the share handler.
            default:
                return LiveTopView.onShareClick(this.target);
        }
    }
}
