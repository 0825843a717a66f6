/*
 * Wraps two actions of a TalkConfirmExitDialog as Kotlin Function0 callbacks bound to that dialog.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkConfirmExitSupplier implements Function0 {
    public final int kind;
    public final TalkConfirmExitDialog target;

    public TalkConfirmExitSupplier(TalkConfirmExitDialog talkConfirmExitDialog, int i) {
        this.kind = i;
        this.target = talkConfirmExitDialog;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects initViewLambda3; every other value, not just 1, runs
        // initViewLambda4.
        switch (this.kind) {
            case 0:
                return TalkConfirmExitDialog.initViewLambda3(this.target);
            default:
                return TalkConfirmExitDialog.initViewLambda4(this.target);
        }
    }
}
