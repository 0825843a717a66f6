/*
 * Adapts a SystemDispatchActivity to the no-argument Kotlin Function0 interface, so one class can
 * stand for two activity callbacks. The lambdaId set at construction picks which static method
 * invoke calls with the stored activity.
 */
package com.selvavo.app.ui.call;

import kotlin.jvm.functions.Function0;

public final class SystemDispatchThunk implements Function0 {
    // Selects which activity callback this instance forwards to.
    public final int lambdaId;
    public final SystemDispatchActivity activity;

    public SystemDispatchThunk(SystemDispatchActivity systemDispatchActivity, int i) {
        this.lambdaId = i;
        this.activity = systemDispatchActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return SystemDispatchActivity.acceptCall$lambda$3(this.activity);
            // Any lambdaId other than 0, not only 1, falls through to rejectCall$lambda$5.
            default:
                return SystemDispatchActivity.rejectCall$lambda$5(this.activity);
        }
    }
}
