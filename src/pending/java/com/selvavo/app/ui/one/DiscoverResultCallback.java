/*
 * Delivers results of five kinds to DiscoverFragment through a single Kotlin one-argument
 * function; the type given at construction both picks the static handler and fixes what the
 * argument must be: a WallFilter, a List, an Integer load state, or an AnchorCenter.
 */
package com.selvavo.app.ui.one;

import com.fennonia.net.response.AnchorCenter;
import com.fennonia.net.response.WallFilter;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DiscoverResultCallback implements Function1 {
    // Selects which callback runs.
    public final int type;
    public final DiscoverFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Cases 1 and 3 both take a raw List, one for anchor labels and one replacing the user
        // list, so swapping their types passes the cast yet hands the list to the other handler; a
        // wrong argument class in the other cases throws ClassCastException.
        switch (this.type) {
            case 0:
                return DiscoverFragment.applyWallFilter(this.fragment, (WallFilter) obj);
            case 1:
                return DiscoverFragment.bindAnchorLabels(this.fragment, (List) obj);
            case 2:
                return DiscoverFragment.handleLoadState(this.fragment, (Integer) obj);
            case 3:
                return DiscoverFragment.replaceUserList(this.fragment, (List) obj);
            default:
                return DiscoverFragment.updateAnchorCenter(this.fragment, (AnchorCenter) obj);
        }
    }

    public DiscoverResultCallback(DiscoverFragment discoverFragment, int i) {
        this.type = i;
        this.fragment = discoverFragment;
    }
}
