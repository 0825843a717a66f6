/*
 * Wraps two static LiveLinkBlockUserDialogFragment callbacks as a Function0 bound to one fragment.
 * The index fixed at construction decides which callback runs.
 */
package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

public final class LiveLinkBlockUserCallback implements Function0 {
    public final int index;
    public final LiveLinkBlockUserDialogFragment owner;

    public LiveLinkBlockUserCallback(LiveLinkBlockUserDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls emptyCallback and every other value calls dismissFragment. The call's
        // return is passed back as is.
        switch (index) {
            case 0:
                return LiveLinkBlockUserDialogFragment.emptyCallback(owner);
            default:
                return LiveLinkBlockUserDialogFragment.dismissFragment(owner);
        }
    }
}
