/*
 * Wraps a DialogMoreFragment and an action number as a Kotlin Function0, so one class can stand
 * for three different no-argument callbacks.
 */
package com.selvavo.app.ui.personal.dialog;

import kotlin.jvm.functions.Function0;

/** Routes a Function0 call to one of DialogMoreFragment's handlers, chosen by actionId. */
public final class DialogMoreFragmentAction implements Function0 {

    /**
     * Set once at construction and never range-checked: 0 and 1 each pick a handler, and any other
     * value, including negatives, falls to bindLifecycleEventsLambda4Lambda2.
     */
    public final int actionId;
    public final DialogMoreFragment fragment;

    public DialogMoreFragmentAction(DialogMoreFragment fragment, int i) {
        actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The chosen handler's return value becomes invoke's result unchanged.
        switch (actionId) {
            case 0:
                return DialogMoreFragment.bindLifecycleEventsLambda3(fragment);
            case 1:
                return DialogMoreFragment.bindLifecycleEventsLambda4Lambda1(fragment);
            default:
                return DialogMoreFragment.bindLifecycleEventsLambda4Lambda2(fragment);
        }
    }
}
