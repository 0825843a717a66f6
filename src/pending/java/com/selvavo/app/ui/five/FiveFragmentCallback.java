/*
 * Wraps two FiveFragment handlers as a Kotlin one-argument function, with the selector chosen at
 * construction picking which static handler gets the fragment and the incoming value.
 */
package com.selvavo.app.ui.five;

import android.graphics.Point;

import com.fennonia.net.response.AnchorCenter;

import kotlin.jvm.functions.Function1;

public final class FiveFragmentCallback implements Function1 {

    public final int selector;
    public final FiveFragment fragment;

    public FiveFragmentCallback(FiveFragment fragment, int i) {
        this.selector = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 treats the argument as a Point; any other selector treats it as an AnchorCenter.
        switch (this.selector) {
            case 0:
                return FiveFragment.onSystemBarsHeightChanged(this.fragment, (Point) obj);
            default:
                return FiveFragment.onAnchorCenterChanged(this.fragment, (AnchorCenter) obj);
        }
    }
}
