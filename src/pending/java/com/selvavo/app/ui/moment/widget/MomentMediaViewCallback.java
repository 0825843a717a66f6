/*
 * Same dispatch pattern as the image view callback, bound to a MomentMediaView: invoke calls one
 * of its two static tap methods and returns that result.
 */
package com.selvavo.app.ui.moment.widget;

import kotlin.jvm.functions.Function0;

public final class MomentMediaViewCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final MomentMediaView view;

    @Override
    public final Object invoke() {
        // Only type 0 reaches invokeTapListener; every other value reaches invokeTapCallback.
        switch (this.type) {
            case 0:
                return MomentMediaView.invokeTapListener(this.view);
            default:
                return MomentMediaView.invokeTapCallback(this.view);
        }
    }

    public MomentMediaViewCallback(MomentMediaView momentMediaView, int i) {
        this.type = i;
        this.view = momentMediaView;
    }
}
