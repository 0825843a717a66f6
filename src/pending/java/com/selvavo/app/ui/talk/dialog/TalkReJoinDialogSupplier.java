/*
 * Wraps three no-argument actions of a TalkReJoinDialogFragment as Kotlin Function0 callbacks
 * bound to the fragment.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkReJoinDialogSupplier implements Function0 {
    public final int kind;
    public final TalkReJoinDialogFragment target;

    public TalkReJoinDialogSupplier(TalkReJoinDialogFragment talkReJoinDialogFragment, int i) {
        this.kind = i;
        this.target = talkReJoinDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls joinRoomLambda, 1 calls joinOnClickLambda and any other value calls
        // leaveOnClickLambda, so an unexpected kind ends up on the leave handler.
        switch (this.kind) {
            case 0:
                return TalkReJoinDialogFragment.joinRoomLambda(this.target);
            case 1:
                return TalkReJoinDialogFragment.joinOnClickLambda(this.target);
            default:
                return TalkReJoinDialogFragment.leaveOnClickLambda(this.target);
        }
    }
}
