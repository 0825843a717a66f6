/*
 * One-argument callback on an AnchorImFragment: kind 0 treats the argument as an Integer position
 * and unboxes it, so null throws NullPointerException; any other kind casts it to AnchorCenter and
 * forwards it unchanged.
 */
package com.selvavo.app.ui.message;

import com.fennonia.net.response.AnchorCenter;

import kotlin.jvm.functions.Function1;

public final class AnchorImFragmentResultCallback implements Function1 {
    public final int kind;
    public final AnchorImFragment fragment;

    public AnchorImFragmentResultCallback(AnchorImFragment anchorImFragment, int i) {
        this.kind = i;
        this.fragment = anchorImFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AnchorImFragment.refreshFragmentAt(this.fragment, ((Integer) obj).intValue());
            default:
                return AnchorImFragment.onAnchorCenterChanged(this.fragment, (AnchorCenter) obj);
        }
    }
}
