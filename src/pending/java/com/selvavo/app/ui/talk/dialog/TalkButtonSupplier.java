/*
 * Provides three no-argument actions of a TalkButtonDialogFragment as Kotlin Function0 objects
 * that share one fragment reference.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkButtonSupplier implements Function0 {
    public final int kind;
    public final TalkButtonDialogFragment target;

    public TalkButtonSupplier(TalkButtonDialogFragment talkButtonDialogFragment, int i) {
        this.kind = i;
        this.target = talkButtonDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs initLambda2, kind 1 runs initLambda0 and any other value runs
        // initViewLambda4. The chosen method's return value is passed back unchanged.
        switch (this.kind) {
            case 0:
                return TalkButtonDialogFragment.initLambda2(this.target);
            case 1:
                return TalkButtonDialogFragment.initLambda0(this.target);
            default:
                return TalkButtonDialogFragment.initViewLambda4(this.target);
        }
    }
}
