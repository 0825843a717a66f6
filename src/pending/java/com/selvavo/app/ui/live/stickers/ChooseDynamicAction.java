/*
 * Binds a ChooseDynamicDialogFragment action into a no-argument Kotlin function. Id 0 calls
 * dismissOnTap, any other id calls confirmSelection, and the handler's return value is passed
 * through.
 */
package com.selvavo.app.ui.live.stickers;

import kotlin.jvm.functions.Function0;

public final class ChooseDynamicAction implements Function0 {
    public final int caseId;
    public final ChooseDynamicDialogFragment fragment;

    public ChooseDynamicAction(ChooseDynamicDialogFragment chooseDynamicDialogFragment, int i) {
        this.caseId = i;
        this.fragment = chooseDynamicDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ChooseDynamicDialogFragment.dismissOnTap(this.fragment);
            default:
                return ChooseDynamicDialogFragment.confirmSelection(this.fragment);
        }
    }
}
