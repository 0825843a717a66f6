/*
 * No-argument callback for a FandomInfoActivity with four branches: kinds 0, 1 and 2 pick the
 * leave-confirm, close and more-menu handlers, and every other value falls through to the refresh
 * handler.
 */
package com.selvavo.app.ui.message.fandom;

import kotlin.jvm.functions.Function0;

public final class FandomInfoLazyCallback implements Function0 {
    public final int kind;
    public final FandomInfoActivity activity;

    public FandomInfoLazyCallback(FandomInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FandomInfoActivity.showLeaveConfirmDialog(this.activity);
            case 1:
                return FandomInfoActivity.closeActivity(this.activity);
            case 2:
                return FandomInfoActivity.onMoreClicked(this.activity);
            default:
                // An out-of-range kind such as 7 triggers a refresh rather than failing.
                return FandomInfoActivity.onRefreshRequested(this.activity);
        }
    }
}
