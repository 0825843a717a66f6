/*
 * Feeds a sticker list into one of two LiveInteractionDialogFragment handlers through Kotlin's
 * one-argument function type. Id 0 targets onLeftStickersChanged and any other id targets
 * onRightStickersChanged.
 */
package com.selvavo.app.ui.live.stickers;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LiveInteractionListCallback implements Function1 {
    public final int caseId;
    public final LiveInteractionDialogFragment fragment;

    public LiveInteractionListCallback(LiveInteractionDialogFragment liveInteractionDialogFragment, int i) {
        this.caseId = i;
        this.fragment = liveInteractionDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // The raw List cast checks only the container type. The element types are not
                // checked at this point.
                return LiveInteractionDialogFragment.onLeftStickersChanged(this.fragment, (List) obj);
            default:
                return LiveInteractionDialogFragment.onRightStickersChanged(this.fragment, (List) obj);
        }
    }
}
