/*
 * Wraps a PropEntranceFragment as a Kotlin Function1 whose argument is read as a List or an
 * Integer according to the action number.
 */
package com.selvavo.app.ui.prop.backpack;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Routes a Function1 call to one of PropEntranceFragment's handlers, chosen by actionId. */
public final class PropEntranceFragmentCallback implements Function1 {

    /**
     * 0 expects a List, and every other value, for example 1 or 3, expects an Integer.
     */
    public final int actionId;
    public final PropEntranceFragment fragment;

    public PropEntranceFragmentCallback(PropEntranceFragment fragment, int i) {
        actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The List cast checks only the container type, and the handler's result is returned
        // without change.
        switch (actionId) {
            case 0:
                return PropEntranceFragment.obtainDataLambda1(fragment, (List) obj);
            default:
                return PropEntranceFragment.obtainDataLambda2(fragment, (Integer) obj);
        }
    }
}
