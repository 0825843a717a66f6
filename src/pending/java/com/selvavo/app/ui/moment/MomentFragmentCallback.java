/*
 * Dispatches one-argument callbacks for MomentFragment by an int code: code 0 unboxes an Integer
 * moment type, 1 forwards paging load states, and any other code opens search for a Label.
 */
package com.selvavo.app.ui.moment;

import androidx.paging.CombinedLoadStates;

import com.fennonia.net.response.Label;

import kotlin.jvm.functions.Function1;

public final class MomentFragmentCallback implements Function1 {
    public final int type;
    public final MomentFragment fragment;

    public MomentFragmentCallback(MomentFragment momentFragment, int i) {
        this.type = i;
        this.fragment = momentFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Unboxing means a null argument throws NullPointerException here instead of
                // reaching the handler.
                return MomentFragment.onMomentTypeSelected(this.fragment, ((Integer) obj).intValue());
            case 1:
                return MomentFragment.onLoadStateChanged(this.fragment, (CombinedLoadStates) obj);
            default:
                return MomentFragment.openSearch(this.fragment, (Label) obj);
        }
    }
}
