/*
 * Forwards a no-argument callback in the cover dialog: code 0 launches the image picker, and any
 * other code runs the handler for granted image read access, returning its result.
 */
package com.selvavo.app.ui.live.dialog;

import kotlin.jvm.functions.Function0;

public final class LiveCoverSupplier implements Function0 {
    public final int action;
    public final LiveCoverDialogFragment owner;

    public LiveCoverSupplier(LiveCoverDialogFragment liveCoverDialogFragment, int i) {
        this.action = i;
        this.owner = liveCoverDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                return LiveCoverDialogFragment.launchImagePicker(this.owner);
            default:
                return LiveCoverDialogFragment.onReadImageAccessed(this.owner);
        }
    }
}
