/*
 * Adapts a Kotlin one-argument function to GardenDetailsActivity's static handlers for the loaded
 * details, the loaded comment list and a count. The construction-time index selects the branch,
 * the argument is cast to that handler's type, and the handler's result is returned.
 */
package com.selvavo.app.ui.garden.details;

import com.fennonia.net.response.GardenDetails;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Forwards a one-argument callback to a GardenDetailsActivity handler chosen by case index. */
public final class GardenDetailsCallback implements Function1 {
    public final int caseIndex;
    public final GardenDetailsActivity activity;

    public GardenDetailsCallback(GardenDetailsActivity gardenDetailsActivity, int i) {
        this.caseIndex = i;
        this.activity = gardenDetailsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        GardenDetailsActivity gardenDetailsActivity = this.activity;
        // Index 0 takes a GardenDetails and index 1 a List; every other index expects an Integer,
        // so a mismatched argument throws ClassCastException.
        switch (i) {
            case 0:
                return GardenDetailsActivity.onDetailsLoaded(gardenDetailsActivity, (GardenDetails) obj);
            case 1:
                return GardenDetailsActivity.onCommentsLoaded(gardenDetailsActivity, (List) obj);
            default:
                return GardenDetailsActivity.onCountChanged(gardenDetailsActivity, (Integer) obj);
        }
    }
}
