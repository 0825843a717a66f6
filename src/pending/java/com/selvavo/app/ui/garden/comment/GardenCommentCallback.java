/*
 * Adapts a Kotlin one-argument function to GardenCommentActivity's static handlers, choosing among
 * five by the index fixed at construction. Each branch casts or unboxes the argument to what its
 * handler takes and returns that handler's result.
 */
package com.selvavo.app.ui.garden.comment;

import android.graphics.Point;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Forwards a one-argument callback to a GardenCommentActivity handler chosen by case index. */
public final class GardenCommentCallback implements Function1 {
    /**
     * 0 is the toggle, 1 the point, 2 the comment list and 3 the count; any other value reaches
     * onPositionChanged.
     */
    public final int caseIndex;
    public final GardenCommentActivity activity;

    public GardenCommentCallback(GardenCommentActivity gardenCommentActivity, int i) {
        this.caseIndex = i;
        this.activity = gardenCommentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        GardenCommentActivity gardenCommentActivity = this.activity;
        switch (i) {
            case 0:
                // Because of the unboxing, a null argument throws NullPointerException here,
                // whereas the other branches pass a null through their casts.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return GardenCommentActivity.onToggled(gardenCommentActivity, booleanValue);
            case 1:
                return GardenCommentActivity.onPointChanged(gardenCommentActivity, (Point) obj);
            case 2:
                return GardenCommentActivity.onCommentsLoaded(gardenCommentActivity, (List) obj);
            case 3:
                return GardenCommentActivity.onCountChanged(gardenCommentActivity, (Integer) obj);
            default:
                return GardenCommentActivity.onPositionChanged(gardenCommentActivity, (Integer) obj);
        }
    }
}
