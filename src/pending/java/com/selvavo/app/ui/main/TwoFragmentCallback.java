/*
 * One-argument callback on a TwoFragment: kind 0 unboxes an Integer for refreshFragment, and any
 * other kind casts the argument to a Point for applyPadding.
 */
package com.selvavo.app.ui.main;

import android.graphics.Point;

import kotlin.jvm.functions.Function1;

public final class TwoFragmentCallback implements Function1 {
    public final int kind;
    public final TwoFragment fragment;

    public TwoFragmentCallback(TwoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null Integer here throws NullPointerException on unboxing.
                return TwoFragment.refreshFragment(this.fragment, ((Integer) obj).intValue());
            default:
                return TwoFragment.applyPadding(this.fragment, (Point) obj);
        }
    }
}
