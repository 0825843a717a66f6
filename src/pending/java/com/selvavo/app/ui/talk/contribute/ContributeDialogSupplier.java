/*
 * Turns two no-argument callbacks into Kotlin Function0 values. Kind 0 forwards a
 * ContributeRankTopView tap and any other kind forwards a ContributeDialogFragment cancel click.
 */
package com.selvavo.app.ui.talk.contribute;

import kotlin.jvm.functions.Function0;

public final class ContributeDialogSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ContributeDialogSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The target must be of the class its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ContributeRankTopView.invokeUserTapLambda((ContributeRankTopView) this.target);
            default:
                return ContributeDialogFragment.onCancleClickLambda((ContributeDialogFragment) this.target);
        }
    }
}
