/*
 * Adapts a Kotlin one-argument function to GardenFragment's static handlers. The int fixed at
 * construction picks which handler invoke calls, and the argument is cast to the type that handler
 * takes. The handler's return value is passed back unchanged as the function's result.
 */
package com.selvavo.app.ui.garden;

import com.fennonia.net.response.Label;
import com.selvavo.app.ui.dynamic.publish.PublishPost;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Forwards a one-argument callback to a GardenFragment handler chosen by case index. */
public final class GardenFragmentCallback implements Function1 {
    /**
     * Fixed for the instance's lifetime; 0 to 3 select specific handlers, and any other value,
     * negative ones included, reaches onPublishPost.
     */
    public final int caseIndex;
    public final GardenFragment fragment;

    public GardenFragmentCallback(GardenFragment gardenFragment, int i) {
        this.caseIndex = i;
        this.fragment = gardenFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        GardenFragment gardenFragment = this.fragment;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if the caller passes anything but a Label,
                // while a null passes through the cast to the handler.
                return GardenFragment.onLabelSelected(gardenFragment, (Label) obj);
            case 1:
                return GardenFragment.onListLoaded(gardenFragment, (List) obj);
            case 2:
                return GardenFragment.onNumberChanged(gardenFragment, (Integer) obj);
            case 3:
                return GardenFragment.onMoreListLoaded(gardenFragment, (List) obj);
            default:
                return GardenFragment.onPublishPost(gardenFragment, (PublishPost) obj);
        }
    }
}
