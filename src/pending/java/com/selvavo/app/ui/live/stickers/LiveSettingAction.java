/*
 * Wraps LiveSettingInteractionDialogFragment actions as a no-argument Kotlin function. Id 0 calls
 * onDismissClick and every other id calls onSwitchToInteraction. The fragment is fixed at
 * construction and passed to whichever handler is chosen.
 */
package com.selvavo.app.ui.live.stickers;

import kotlin.jvm.functions.Function0;

public final class LiveSettingAction implements Function0 {
    public final int caseId;
    public final LiveSettingInteractionDialogFragment fragment;

    public LiveSettingAction(LiveSettingInteractionDialogFragment liveSettingInteractionDialogFragment, int i) {
        this.caseId = i;
        this.fragment = liveSettingInteractionDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return LiveSettingInteractionDialogFragment.onDismissClick(this.fragment);
            default:
                return LiveSettingInteractionDialogFragment.onSwitchToInteraction(this.fragment);
        }
    }
}
