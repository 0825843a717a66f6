/*
 * Wraps a FandomCreateDialogFragment as a Kotlin no-argument function whose body is picked once by
 * an int code: 0 cancels, 1 opens level selection, and anything else creates.
 */
package com.selvavo.app.ui.message.fandom.dialog;

import kotlin.jvm.functions.Function0;

public final class FandomCreateDialogAction implements Function0 {
    public final int type;
    public final FandomCreateDialogFragment fragment;

    public FandomCreateDialogAction(FandomCreateDialogFragment fandomCreateDialogFragment, int i) {
        this.type = i;
        this.fragment = fandomCreateDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return FandomCreateDialogFragment.onCancelClick(this.fragment);
            case 1:
                return FandomCreateDialogFragment.onLevelSelectClick(this.fragment);
            // Catch-all branch: code 2, and any unexpected code such as 7, runs the create handler
            // and returns its result.
            default:
                return FandomCreateDialogFragment.onCreateClick(this.fragment);
        }
    }
}
