/*
 * Turns two no-argument actions of a TalkLvDialogFragment into Kotlin Function0 callbacks.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkLvSupplier implements Function0 {
    public final int kind;
    public final TalkLvDialogFragment target;

    public TalkLvSupplier(TalkLvDialogFragment talkLvDialogFragment, int i) {
        this.kind = i;
        this.target = talkLvDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs initLambda0, and any other value runs initLambda1.
        switch (this.kind) {
            case 0:
                return TalkLvDialogFragment.initLambda0(this.target);
            default:
                return TalkLvDialogFragment.initLambda1(this.target);
        }
    }
}
