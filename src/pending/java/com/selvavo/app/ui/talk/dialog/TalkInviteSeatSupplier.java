/*
 * Wraps two no-argument actions of a TalkInviteSeatDialogFragment as Kotlin Function0 callbacks.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkInviteSeatSupplier implements Function0 {
    public final int kind;
    public final TalkInviteSeatDialogFragment target;

    public TalkInviteSeatSupplier(TalkInviteSeatDialogFragment talkInviteSeatDialogFragment, int i) {
        this.kind = i;
        this.target = talkInviteSeatDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs initViewLambda1 and every other kind runs initViewLambda2, so a caller
        // passing 1 or 2 gets the same handler.
        switch (this.kind) {
            case 0:
                return TalkInviteSeatDialogFragment.initViewLambda1(this.target);
            default:
                return TalkInviteSeatDialogFragment.initViewLambda2(this.target);
        }
    }
}
