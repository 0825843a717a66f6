/*
 * Feeds results into LevelABFragment via one Kotlin one-argument function, where the type picks
 * the handler and so the required argument class: Integer status, two kinds of List, AnchorCenter,
 * or WallFilter.
 */
package com.selvavo.app.ui.one;

import com.fennonia.net.response.AnchorCenter;
import com.fennonia.net.response.WallFilter;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LevelABResultCallback implements Function1 {
    // Selects which callback runs.
    public final int type;
    public final LevelABFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Here 1 is labels and 2 is the user list, while LevelAResultCallback uses the reverse, so
        // type numbers cannot be copied between the two fragments; values above 3 select the
        // filter handler.
        switch (this.type) {
            case 0:
                return LevelABFragment.onStatusChanged(this.fragment, (Integer) obj);
            case 1:
                return LevelABFragment.onLabelsChanged(this.fragment, (List) obj);
            case 2:
                return LevelABFragment.onUserListChanged(this.fragment, (List) obj);
            case 3:
                return LevelABFragment.onAnchorCenterChanged(this.fragment, (AnchorCenter) obj);
            default:
                return LevelABFragment.onFilterSelected(this.fragment, (WallFilter) obj);
        }
    }

    public LevelABResultCallback(LevelABFragment levelABFragment, int i) {
        this.type = i;
        this.fragment = levelABFragment;
    }
}
