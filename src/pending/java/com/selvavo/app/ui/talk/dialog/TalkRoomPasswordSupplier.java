/*
 * Turns two tap actions of a TalkRoomPasswordDialogFragment into Kotlin Function0 callbacks.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkRoomPasswordSupplier implements Function0 {
    public final int kind;
    public final TalkRoomPasswordDialogFragment target;

    public TalkRoomPasswordSupplier(TalkRoomPasswordDialogFragment talkRoomPasswordDialogFragment, int i) {
        this.kind = i;
        this.target = talkRoomPasswordDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs onTapEventLambda1 and every other kind runs onTapEventLambda0, so kind and
        // suffix are swapped.
        switch (this.kind) {
            case 0:
                return TalkRoomPasswordDialogFragment.onTapEventLambda1(this.target);
            default:
                return TalkRoomPasswordDialogFragment.onTapEventLambda0(this.target);
        }
    }
}
