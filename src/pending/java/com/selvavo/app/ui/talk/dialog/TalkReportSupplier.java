/*
 * Wraps three no-argument actions of a TalkReportDialogFragment as Kotlin Function0 callbacks that
 * share the fragment.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkReportSupplier implements Function0 {
    public final int kind;
    public final TalkReportDialogFragment target;

    public TalkReportSupplier(TalkReportDialogFragment talkReportDialogFragment, int i) {
        this.kind = i;
        this.target = talkReportDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 maps to onRefuseClickLambda, 1 to onOneKeyReportInnerLambda and any other value
        // to onOneKeyReportLambda. The handler's result is returned.
        switch (this.kind) {
            case 0:
                return TalkReportDialogFragment.onRefuseClickLambda(this.target);
            case 1:
                return TalkReportDialogFragment.onOneKeyReportInnerLambda(this.target);
            default:
                return TalkReportDialogFragment.onOneKeyReportLambda(this.target);
        }
    }
}
