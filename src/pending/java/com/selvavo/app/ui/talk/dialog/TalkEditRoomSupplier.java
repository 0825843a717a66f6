/*
 * Exposes four no-argument actions of a TalkEditRoomDialogFragment as Kotlin Function0 callbacks
 * bound to the same fragment.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkEditRoomSupplier implements Function0 {
    public final int kind;
    public final TalkEditRoomDialogFragment target;

    public TalkEditRoomSupplier(TalkEditRoomDialogFragment talkEditRoomDialogFragment, int i) {
        this.kind = i;
        this.target = talkEditRoomDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs initViewLambda4, 1 runs initViewLambda2, 2 runs initViewLambda3 and every
        // other value runs initLambda. Kind numbers and handler suffixes do not line up.
        switch (this.kind) {
            case 0:
                return TalkEditRoomDialogFragment.initViewLambda4(this.target);
            case 1:
                return TalkEditRoomDialogFragment.initViewLambda2(this.target);
            case 2:
                return TalkEditRoomDialogFragment.initViewLambda3(this.target);
            default:
                return TalkEditRoomDialogFragment.initLambda(this.target);
        }
    }
}
