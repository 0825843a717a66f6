/*
 * Adapts a Kotlin one-argument function to GirlGardenActivity's static handlers, using the same
 * five-way layout as the fragment's callback. The int set at construction selects the handler, and
 * the argument is cast to that handler's parameter type before the call. Whatever the handler
 * returns becomes the result of invoke.
 */
package com.selvavo.app.ui.garden;

import com.fennonia.net.response.Label;
import com.selvavo.app.ui.dynamic.publish.PublishPost;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Forwards a one-argument callback to a GirlGardenActivity handler chosen by case index. */
public final class GirlGardenCallback implements Function1 {
    /**
     * Indices 0 through 3 map to the label, list, number and more-list handlers; every other value
     * falls through to onPublishPost.
     */
    public final int caseIndex;
    public final GirlGardenActivity activity;

    public GirlGardenCallback(GirlGardenActivity girlGardenActivity, int i) {
        this.caseIndex = i;
        this.activity = girlGardenActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        GirlGardenActivity girlGardenActivity = this.activity;
        switch (i) {
            case 0:
                return GirlGardenActivity.onLabelSelected(girlGardenActivity, (Label) obj);
            case 1:
                return GirlGardenActivity.onListLoaded(girlGardenActivity, (List) obj);
            case 2:
                // A non-Integer argument fails here with ClassCastException, while a null is
                // handed on as null.
                return GirlGardenActivity.onNumberChanged(girlGardenActivity, (Integer) obj);
            case 3:
                return GirlGardenActivity.onMoreListLoaded(girlGardenActivity, (List) obj);
            default:
                return GirlGardenActivity.onPublishPost(girlGardenActivity, (PublishPost) obj);
        }
    }
}
