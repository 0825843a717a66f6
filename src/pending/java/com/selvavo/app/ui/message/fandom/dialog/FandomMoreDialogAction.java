/*
 * Presents FandomMoreDialogFragment actions as a Kotlin no-argument function: code 0 dismisses, 1
 * runs the first button's handler and any other code the second's, each receiving the fragment and
 * returning the handler's result.
 */
package com.selvavo.app.ui.message.fandom.dialog;

import kotlin.jvm.functions.Function0;

public final class FandomMoreDialogAction implements Function0 {
    public final int type;
    public final FandomMoreDialogFragment fragment;

    public FandomMoreDialogAction(FandomMoreDialogFragment fandomMoreDialogFragment, int i) {
        this.type = i;
        this.fragment = fandomMoreDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return FandomMoreDialogFragment.dismissDialog(this.fragment);
            case 1:
                return FandomMoreDialogFragment.onBtnOneClick(this.fragment);
            default:
                return FandomMoreDialogFragment.onBtnTwoClick(this.fragment);
        }
    }
}
