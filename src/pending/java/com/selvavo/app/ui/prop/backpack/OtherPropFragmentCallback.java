/*
 * Wraps an OtherPropFragment as a Kotlin Function1 whose argument is a List or an Integer
 * depending on the action number.
 */
package com.selvavo.app.ui.prop.backpack;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Routes a Function1 call to one of OtherPropFragment's handlers, chosen by actionId. */
public final class OtherPropFragmentCallback implements Function1 {

    /**
     * 0 expects a List, and any other value, for example 1, expects an Integer.
     */
    public final int actionId;
    public final OtherPropFragment fragment;

    public OtherPropFragmentCallback(OtherPropFragment fragment, int i) {
        actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The raw List cast checks only the container, not its elements, and the handler's return
        // value is passed back unchanged.
        switch (actionId) {
            case 0:
                return OtherPropFragment.obtainDataLambda1(fragment, (List) obj);
            default:
                return OtherPropFragment.obtainDataLambda2(fragment, (Integer) obj);
        }
    }
}
