/*
 * Wraps two actions of a TalkMenuDialogFragment as Kotlin Function0 callbacks that share the
 * fragment.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkMenuSupplier implements Function0 {
    public final int kind;
    public final TalkMenuDialogFragment target;

    public TalkMenuSupplier(TalkMenuDialogFragment talkMenuDialogFragment, int i) {
        this.kind = i;
        this.target = talkMenuDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs initViewLambda, and every other kind runs initLambda; the handler's result
        // is returned.
        switch (this.kind) {
            case 0:
                return TalkMenuDialogFragment.initViewLambda(this.target);
            default:
                return TalkMenuDialogFragment.initLambda(this.target);
        }
    }
}
