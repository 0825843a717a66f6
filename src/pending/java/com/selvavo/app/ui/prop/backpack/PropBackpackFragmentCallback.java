/*
 * Wraps a PropBackpackFragment as a Kotlin Function1 whose argument is read as a List or an
 * Integer according to the action number.
 */
package com.selvavo.app.ui.prop.backpack;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Routes a Function1 call to one of PropBackpackFragment's handlers, chosen by actionId. */
public final class PropBackpackFragmentCallback implements Function1 {

    /**
     * 0 expects a List, and every other value expects an Integer.
     */
    public final int actionId;
    public final PropBackpackFragment fragment;

    public PropBackpackFragmentCallback(PropBackpackFragment fragment, int i) {
        actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type throws ClassCastException at the cast, and whatever the handler
        // returns becomes invoke's result.
        switch (actionId) {
            case 0:
                return PropBackpackFragment.obtainDataLambda1(fragment, (List) obj);
            default:
                return PropBackpackFragment.obtainDataLambda2(fragment, (Integer) obj);
        }
    }
}
