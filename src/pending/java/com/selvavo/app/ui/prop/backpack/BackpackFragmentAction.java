/*
 * Holds its target as a plain Object so one Kotlin Function0 class can serve BackpackActivity,
 * PropBackpackFragment and PropEntranceFragment.
 */
package com.selvavo.app.ui.prop.backpack;

import kotlin.jvm.functions.Function0;

/** Routes a Function0 call to a backpack screen's handler; the target's type depends on actionId. */
public final class BackpackFragmentAction implements Function0 {

    public final int actionId;
    /**
     * Its real type must match actionId: 0 needs a BackpackActivity, 1 a PropBackpackFragment, and
     * any other value a PropEntranceFragment.
     */
    public final Object target;

    public BackpackFragmentAction(Object target, int i) {
        actionId = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A mismatched target throws ClassCastException when invoke runs, not when the action is
        // built.
        switch (actionId) {
            case 0:
                return BackpackActivity.obtainDataClick8((BackpackActivity) target);
            case 1:
                return PropBackpackFragment.bindLifecycleEventsLambda1((PropBackpackFragment) target);
            default:
                return PropEntranceFragment.bindLifecycleEventsLambda0((PropEntranceFragment) target);
        }
    }
}
