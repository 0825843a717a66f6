/*
 * Turns two no-argument actions of a TalkNotifyDialogFragment into Kotlin Function0 callbacks.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkNotifySupplier implements Function0 {
    public final int kind;
    public final TalkNotifyDialogFragment target;

    public TalkNotifySupplier(TalkNotifyDialogFragment talkNotifyDialogFragment, int i) {
        this.kind = i;
        this.target = talkNotifyDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs initViewLambda2 and any other kind runs initViewLambda1, the reverse of what
        // the numbers suggest.
        switch (this.kind) {
            case 0:
                return TalkNotifyDialogFragment.initViewLambda2(this.target);
            default:
                return TalkNotifyDialogFragment.initViewLambda1(this.target);
        }
    }
}
