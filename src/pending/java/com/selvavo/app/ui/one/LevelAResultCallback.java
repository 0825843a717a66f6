/*
 * Dispatches one-argument results to LevelAFragment's static handlers; each instance is fixed to
 * one handler by its type, and the argument is cast to that handler's parameter class before the
 * call.
 */
package com.selvavo.app.ui.one;

import com.fennonia.net.response.AnchorCenter;
import com.fennonia.net.response.WallFilter;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LevelAResultCallback implements Function1 {
    // Selects which callback runs.
    public final int type;
    public final LevelAFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Here 1 is the user list and 2 the labels, the reverse of LevelABResultCallback; both are
        // raw List casts, so a mixed-up type still passes the cast; any type outside 0 to 3
        // selects onFilterSelected, which needs a WallFilter.
        switch (this.type) {
            case 0:
                return LevelAFragment.onStatusChanged(this.fragment, (Integer) obj);
            case 1:
                return LevelAFragment.onUserListChanged(this.fragment, (List) obj);
            case 2:
                return LevelAFragment.onLabelsChanged(this.fragment, (List) obj);
            case 3:
                return LevelAFragment.onAnchorCenterChanged(this.fragment, (AnchorCenter) obj);
            default:
                return LevelAFragment.onFilterSelected(this.fragment, (WallFilter) obj);
        }
    }

    public LevelAResultCallback(LevelAFragment levelAFragment, int i) {
        this.type = i;
        this.fragment = levelAFragment;
    }
}
