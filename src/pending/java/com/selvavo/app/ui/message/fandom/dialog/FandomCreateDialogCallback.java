/*
 * Wraps a FandomCreateDialogFragment as a one-argument Kotlin function, with an int code fixed at
 * construction choosing which handler receives the argument.
 */
package com.selvavo.app.ui.message.fandom.dialog;

import kotlin.jvm.functions.Function1;

public final class FandomCreateDialogCallback implements Function1 {
    public final int type;
    public final FandomCreateDialogFragment fragment;

    public FandomCreateDialogCallback(FandomCreateDialogFragment fandomCreateDialogFragment, int i) {
        this.type = i;
        this.fragment = fandomCreateDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Code 0 expects an Integer level and unboxes it, so a null or non-Integer argument fails
        // with an exception; every other code casts the argument to a String.
        switch (this.type) {
            case 0:
                return FandomCreateDialogFragment.onLevelChosen(this.fragment, ((Integer) obj).intValue());
            default:
                return FandomCreateDialogFragment.onGroupCreated(this.fragment, (String) obj);
        }
    }
}
