/*
 * Exposes three AnchorDetailsActivity handlers as one Kotlin one-argument function; the
 * constructor's selector fixes which handler each invoke forwards the activity and the value to.
 */
package com.selvavo.app.ui.five.details;

import com.fennonia.net.response.AnchorCenter;
import com.fennonia.net.response.UserDetails;

import kotlin.jvm.functions.Function1;

public final class AnchorDetailsCallback implements Function1 {

    public final int selector;
    public final AnchorDetailsActivity activity;

    public AnchorDetailsCallback(AnchorDetailsActivity anchorDetailsActivity, int i) {
        this.selector = i;
        this.activity = anchorDetailsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 and 1 expect UserDetails and Integer; any selector other than those two casts to
        // AnchorCenter, and a wrong argument type throws ClassCastException.
        switch (this.selector) {
            case 0:
                return AnchorDetailsActivity.bindUserDetails(this.activity, (UserDetails) obj);
            case 1:
                return AnchorDetailsActivity.handleLoadingState(this.activity, (Integer) obj);
            default:
                return AnchorDetailsActivity.applyAnchorCenter(this.activity, (AnchorCenter) obj);
        }
    }
}
