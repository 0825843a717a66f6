/*
 * Packs three no-argument navigation actions of AnchorDetailsActivity into one Kotlin Function0,
 * chosen by the selector set at construction and run against the stored activity on each invoke.
 */
package com.selvavo.app.ui.five.details;

import kotlin.jvm.functions.Function0;

public final class AnchorDetailsSupplier implements Function0 {

    public final int selector;
    public final AnchorDetailsActivity activity;

    public AnchorDetailsSupplier(AnchorDetailsActivity anchorDetailsActivity, int i) {
        this.selector = i;
        this.activity = anchorDetailsActivity;
    }

    @Override
    public final Object invoke() {
        // Selector 2, and any other value besides 0 and 1, opens the badge screen.
        switch (this.selector) {
            case 0:
                return AnchorDetailsActivity.openAnchorCenter(this.activity);
            case 1:
                return AnchorDetailsActivity.openMomentScreen(this.activity);
            default:
                return AnchorDetailsActivity.openBadgeScreen(this.activity);
        }
    }
}
