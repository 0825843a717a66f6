/*
 * Wraps a LiveSettingActivity as a one-argument callback. Id 0 passes a Point to
 * applyInsetPadding, and any other id passes a Gift to applyWishGift. Whatever the activity method
 * returns is returned as is.
 */
package com.selvavo.app.ui.live.open;

import android.graphics.Point;

import com.fennonia.net.response.Gift;

import kotlin.jvm.functions.Function1;

public final class LiveSettingActivityFunction implements Function1 {
    public final int id;
    public final LiveSettingActivity target;

    public LiveSettingActivityFunction(LiveSettingActivity liveSettingActivity, int i) {
        this.id = i;
        this.target = liveSettingActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // The Point is handed over without reading its coordinates, so its meaning is
                // settled entirely by applyInsetPadding.
                return LiveSettingActivity.applyInsetPadding(this.target, (Point) obj);
            default:
                return LiveSettingActivity.applyWishGift(this.target, (Gift) obj);
        }
    }
}
