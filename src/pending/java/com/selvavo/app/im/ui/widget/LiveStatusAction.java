/*
 * Wraps a LiveStatusView as a Kotlin no-argument function. Invoke calls firstInitAction for id 0
 * and secondInitAction otherwise, and returns the result.
 */
package com.selvavo.app.im.ui.widget;

import kotlin.jvm.functions.Function0;

public final class LiveStatusAction implements Function0 {
    public final int id;
    public final LiveStatusView statusView;

    public LiveStatusAction(LiveStatusView liveStatusView, int i) {
        this.id = i;
        this.statusView = liveStatusView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any non-zero id, for example 1 or 9, selects secondInitAction.
        switch (this.id) {
            case 0:
                return LiveStatusView.firstInitAction(this.statusView);
            default:
                return LiveStatusView.secondInitAction(this.statusView);
        }
    }
}
