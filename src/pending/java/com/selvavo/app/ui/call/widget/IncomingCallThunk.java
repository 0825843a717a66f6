/*
 * Lets IncomingCallView hand out two of its static methods as Kotlin Function0 instances bound to
 * one view. invoke forwards the stored view to the method ending in $lambda$43 for id 0, or to the
 * one ending in $lambda$45 for any other id, and returns that method's result.
 */
package com.selvavo.app.ui.call.widget;

import kotlin.jvm.functions.Function0;

public final class IncomingCallThunk implements Function0 {
    // Selects which view callback this instance forwards to.
    public final int lambdaId;
    public final IncomingCallView view;

    public IncomingCallThunk(IncomingCallView incomingCallView, int i) {
        this.lambdaId = i;
        this.view = incomingCallView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return IncomingCallView.onShortClickedListener$lambda$59$lambda$57$lambda$58$lambda$55$lambda$53$lambda$54$lambda$51$lambda$47$lambda$43(this.view);
            default:
                return IncomingCallView.onShortClickedListener$lambda$59$lambda$57$lambda$58$lambda$55$lambda$53$lambda$54$lambda$51$lambda$47$lambda$45(this.view);
        }
    }
}
