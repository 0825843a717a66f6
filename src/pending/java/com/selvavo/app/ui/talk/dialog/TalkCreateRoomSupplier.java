/*
 * Packages three no-argument actions of a TalkCreateRoomDialogFragment as Kotlin Function0
 * callbacks that all hold the same fragment.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkCreateRoomSupplier implements Function0 {
    public final int kind;
    public final TalkCreateRoomDialogFragment target;

    public TalkCreateRoomSupplier(TalkCreateRoomDialogFragment talkCreateRoomDialogFragment, int i) {
        this.kind = i;
        this.target = talkCreateRoomDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 maps to initViewLambda24, kind 1 to initLambda and any other value to
        // initViewLambda22. The handler's result becomes the function's value.
        switch (this.kind) {
            case 0:
                return TalkCreateRoomDialogFragment.initViewLambda24(this.target);
            case 1:
                return TalkCreateRoomDialogFragment.initLambda(this.target);
            default:
                return TalkCreateRoomDialogFragment.initViewLambda22(this.target);
        }
    }
}
