/*
 * Wraps a LiveLinkInfoView or a LinkPkTop3Adapter as a no-argument Kotlin callback. The integer id
 * set in the constructor picks the behaviour. invoke switches on that id, casts the stored target
 * to the type that branch needs, and returns the result of one static method.
 */
package com.selvavo.app.ui.live.link.widget;

import kotlin.jvm.functions.Function0;

public final class LiveLinkInfoViewThunk implements Function0 {
    public final int id;
    public final Object target;

    public LiveLinkInfoViewThunk(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The id never changes after construction, so a given instance runs the same branch on
        // every call.
        switch (this.id) {
            case 0:
                return LiveLinkInfoView.triggerPkContributionOnInit((LiveLinkInfoView) this.target);
            case 1:
                return LiveLinkInfoView.triggerPkContribution((LiveLinkInfoView) this.target);
            case 2:
                return LiveLinkInfoView.triggerGiftView((LiveLinkInfoView) this.target);
            // Any id other than 0, 1 or 2 reaches this branch. The target must then be a
            // LinkPkTop3Adapter, or the cast throws ClassCastException.
            default:
                return LinkPkTop3Adapter.LinkPkTop3ItemHolder.invokeTapCallback((LinkPkTop3Adapter) this.target);
        }
    }
}
