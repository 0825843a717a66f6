/*
 * Holds a TalkDataDetailsDialogFragment and turns two of its actions into Kotlin Function0
 * callbacks.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkDataDetailsSupplier implements Function0 {
    public final int kind;
    public final TalkDataDetailsDialogFragment target;

    public TalkDataDetailsSupplier(TalkDataDetailsDialogFragment talkDataDetailsDialogFragment, int i) {
        this.kind = i;
        this.target = talkDataDetailsDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects initViewLambda1, and kind 1 or any other value falls to initViewLambda0,
        // so the kind is not the handler's number.
        switch (this.kind) {
            case 0:
                return TalkDataDetailsDialogFragment.initViewLambda1(this.target);
            default:
                return TalkDataDetailsDialogFragment.initViewLambda0(this.target);
        }
    }
}
