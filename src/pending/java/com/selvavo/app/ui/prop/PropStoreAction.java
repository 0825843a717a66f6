/*
 * Wraps a PropStoreActivity as a Kotlin Function0 that calls either its tab-change handler or its
 * store-data click handler.
 */
package com.selvavo.app.ui.prop;

import kotlin.jvm.functions.Function0;

/** Routes a Function0 call to one of PropStoreActivity's handlers, chosen by actionId. */
public final class PropStoreAction implements Function0 {

    /**
     * 0 selects changeTabLambda0, and any other value selects obtainStoreDataClick5.
     */
    public final int actionId;
    public final PropStoreActivity activity;

    public PropStoreAction(PropStoreActivity activity, int i) {
        actionId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Whatever the handler returns becomes invoke's result.
        switch (actionId) {
            case 0:
                return PropStoreActivity.changeTabLambda0(activity);
            default:
                return PropStoreActivity.obtainStoreDataClick5(activity);
        }
    }
}
