/*
 * Adapts two CallerFragment callbacks to Kotlin Function1. Id 0 casts the argument to List and
 * calls inspectLandmark$lambda$8; any other id casts it to Integer and calls
 * engageOnlineStatus$lambda$6. Both are called with the stored fragment.
 */
package com.selvavo.app.ui.contact.caller;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CallerListHandler implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int lambdaId;
    public final CallerFragment fragment;

    public CallerListHandler(CallerFragment callerFragment, int i) {
        this.lambdaId = i;
        this.fragment = callerFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                // The List is a raw type, so the types of its elements are not checked here.
                return CallerFragment.inspectLandmark$lambda$8(this.fragment, (List) obj);
            default:
                return CallerFragment.engageOnlineStatus$lambda$6(this.fragment, (Integer) obj);
        }
    }
}
