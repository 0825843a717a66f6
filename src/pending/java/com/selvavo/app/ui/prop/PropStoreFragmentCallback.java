/*
 * Wraps a PropStoreFragment as a Kotlin Function1 whose argument is read as a List, an Integer or
 * a Prop depending on the action number.
 */
package com.selvavo.app.ui.prop;

import com.fennonia.net.response.Prop;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Routes a Function1 call to one of PropStoreFragment's handlers, chosen by actionId. */
public final class PropStoreFragmentCallback implements Function1 {

    /**
     * 0 expects a List, 1 an Integer, and any other value a Prop; a mismatch throws
     * ClassCastException inside invoke.
     */
    public final int actionId;
    public final PropStoreFragment fragment;

    public PropStoreFragmentCallback(PropStoreFragment fragment, int i) {
        actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (actionId) {
            case 0:
                // The raw List cast checks only that the argument is a List, not what its elements
                // are.
                return PropStoreFragment.obtainStoreDataLambda4Lambda0Lambda1(fragment, (List) obj);
            case 1:
                return PropStoreFragment.obtainStoreDataLambda4Lambda2(fragment, (Integer) obj);
            default:
                // Reached by 2 and by every value besides 0 and 1.
                return PropStoreFragment.obtainStoreDataOnClick3(fragment, (Prop) obj);
        }
    }
}
