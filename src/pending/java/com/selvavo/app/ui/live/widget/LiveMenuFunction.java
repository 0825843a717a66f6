/*
 * Routes eight LiveMenuView callbacks through one Kotlin one-argument function class, chosen by
 * kind and bound to a fixed LiveMenuView target. Each branch casts the argument to the type its
 * handler takes (activity, Integer, Boolean, Banner or Point) and returns the handler's result.
 */
package com.selvavo.app.ui.live.widget;

import android.graphics.Point;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.Banner;

import kotlin.jvm.functions.Function1;

public final class LiveMenuFunction implements Function1 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveMenuView target;

    public LiveMenuFunction(LiveMenuView liveMenuView, int kind) {
        this.kind = kind;
        this.target = liveMenuView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LiveMenuView.showViewerListDialogInActivity(this.target, (FragmentActivity) obj);
            case 1:
                // The Integer stays boxed, so a null argument reaches the handler instead of
                // failing here.
                return LiveMenuView.onUserListViewerSelected(this.target, (Integer) obj);
            case 2:
                return LiveMenuView.onAnchorListViewerSelected(this.target, (Integer) obj);
            case 3:
                // Boolean arguments, unlike Integer ones, are unboxed here, so a null one fails
                // before the handler runs.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LiveMenuView.onViewerDetailsClosed(this.target, booleanValue);
            case 4:
                return LiveMenuView.onBannerClick(this.target, (Banner) obj);
            case 5:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return LiveMenuView.setBeautyViewVisible(this.target, booleanValue2);
            case 6:
                return LiveMenuView.applySystemBarsPadding(this.target, (Point) obj);
            // Every kind outside 0 to 6 observes the system bars height using the given activity.
            default:
                return LiveMenuView.observeSystemBarsHeight(this.target, (FragmentActivity) obj);
        }
    }
}
