/*
 * Wraps a LiveShareDialogFragment action as a no-argument Kotlin function. Id 0 calls
 * dismissFragment, every other id calls sendInviteAndDismiss, and the handler's return value is
 * passed back unchanged.
 */
package com.selvavo.app.ui.live.share;

import kotlin.jvm.functions.Function0;

public final class LiveShareDialogAction implements Function0 {
    public final int caseId;
    public final LiveShareDialogFragment fragment;

    public LiveShareDialogAction(LiveShareDialogFragment liveShareDialogFragment, int i) {
        this.caseId = i;
        this.fragment = liveShareDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return LiveShareDialogFragment.dismissFragment(this.fragment);
            default:
                return LiveShareDialogFragment.sendInviteAndDismiss(this.fragment);
        }
    }
}
