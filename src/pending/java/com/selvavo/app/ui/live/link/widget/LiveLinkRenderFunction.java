/*
 * Adapts three static handlers to Kotlin's one-argument callback type. Each call passes the stored
 * target together with the call's argument, and the id chooses the handler. Cases 0 and the
 * default expect a FragmentActivity argument, while case 1 expects a LinkSeat.
 */
package com.selvavo.app.ui.live.link.widget;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.LinkSeat;

import kotlin.jvm.functions.Function1;

public final class LiveLinkRenderFunction implements Function1 {
    public final int id;
    public final Object target;

    public LiveLinkRenderFunction(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return LiveLinkInfoView.showPkContributionDialog((LiveLinkInfoView) this.target, (FragmentActivity) obj);
            case 1:
                return LiveRenderView.tapLinkAnchor((LiveRenderView) this.target, (LinkSeat) obj);
            // Here the stored target is the LinkSeat itself, not a view, and the activity arrives
            // as the argument. Every id other than 0 and 1 lands here.
            default:
                return LiveRenderView.showLinkOptions((LinkSeat) this.target, (FragmentActivity) obj);
        }
    }
}
