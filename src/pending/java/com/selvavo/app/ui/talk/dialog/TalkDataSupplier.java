/*
 * Turns four no-argument actions of a TalkDataDialogFragment into Kotlin Function0 callbacks that
 * share the fragment.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkDataSupplier implements Function0 {
    public final int kind;
    public final TalkDataDialogFragment target;

    public TalkDataSupplier(TalkDataDialogFragment talkDataDialogFragment, int i) {
        this.kind = i;
        this.target = talkDataDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs initViewLambda2, 1 runs initViewLambda3, 2 runs initLambda, and any other
        // value, including 3, runs initViewLambda1. The handler's return value becomes the result.
        switch (this.kind) {
            case 0:
                return TalkDataDialogFragment.initViewLambda2(this.target);
            case 1:
                return TalkDataDialogFragment.initViewLambda3(this.target);
            case 2:
                return TalkDataDialogFragment.initLambda(this.target);
            default:
                return TalkDataDialogFragment.initViewLambda1(this.target);
        }
    }
}
