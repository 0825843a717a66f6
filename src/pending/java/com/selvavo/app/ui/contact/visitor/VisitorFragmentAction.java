/*
 * Adapts a visitor fragment into a one-argument Kotlin callback. The incoming value is cast to the
 * type the chosen handler expects and forwarded together with the stored fragment.
 */
package com.selvavo.app.ui.contact.visitor;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VisitorFragmentAction implements Function1 {
    // Selects which of the fragment's callbacks this instance runs.
    public final int actionId;
    public final VisitorFragment fragment;

    public VisitorFragmentAction(VisitorFragment visitorFragment, int i) {
        this.actionId = i;
        this.fragment = visitorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 treats the argument as a List, and any other id casts it to Integer, so a value of
        // the wrong type throws ClassCastException here.
        switch (this.actionId) {
            case 0:
                return VisitorFragment.onVisitorsLoaded$lambda$3(this.fragment, (List) obj);
            default:
                return VisitorFragment.onStatusChanged$lambda$4(this.fragment, (Integer) obj);
        }
    }
}
