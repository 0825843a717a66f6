/*
 * Exposes two save-related LiveInteractionDialogFragment handlers as a no-argument Kotlin
 * function. Id 0 calls onSaveTracked, any other id calls onSaveClick, and the handler's result
 * goes back to the caller unchanged.
 */
package com.selvavo.app.ui.live.stickers;

import kotlin.jvm.functions.Function0;

public final class LiveInteractionAction implements Function0 {
    public final int caseId;
    public final LiveInteractionDialogFragment fragment;

    public LiveInteractionAction(LiveInteractionDialogFragment liveInteractionDialogFragment, int i) {
        this.caseId = i;
        this.fragment = liveInteractionDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return LiveInteractionDialogFragment.onSaveTracked(this.fragment);
            default:
                return LiveInteractionDialogFragment.onSaveClick(this.fragment);
        }
    }
}
