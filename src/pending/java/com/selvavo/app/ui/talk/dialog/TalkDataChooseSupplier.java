/*
 * Exposes two no-argument actions of a TalkDataChooseDialogFragment as Kotlin Function0 callbacks.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkDataChooseSupplier implements Function0 {
    public final int kind;
    public final TalkDataChooseDialogFragment target;

    public TalkDataChooseSupplier(TalkDataChooseDialogFragment talkDataChooseDialogFragment, int i) {
        this.kind = i;
        this.target = talkDataChooseDialogFragment;
    }

    @Override
    public final Object invoke() {
        // The numbering is reversed: kind 0 runs initViewLambda3 and any other kind runs
        // initViewLambda2, so the kind does not match the handler's suffix.
        switch (this.kind) {
            case 0:
                return TalkDataChooseDialogFragment.initViewLambda3(this.target);
            default:
                return TalkDataChooseDialogFragment.initViewLambda2(this.target);
        }
    }
}
