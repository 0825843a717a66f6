/*
 * Wraps a BackpackActivity as a Kotlin Function1 that feeds a Prop or an int to one of three
 * handlers.
 */
package com.selvavo.app.ui.prop.backpack;

import com.fennonia.net.response.Prop;

import kotlin.jvm.functions.Function1;

/** Routes a Function1 call to one of BackpackActivity's handlers, chosen by actionId. */
public final class BackpackActivityCallback implements Function1 {

    /**
     * 0 and 1 expect a Prop argument, and any other value expects an Integer.
     */
    public final int actionId;
    public final BackpackActivity activity;

    public BackpackActivityCallback(BackpackActivity activity, int i) {
        actionId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (actionId) {
            case 0:
                return BackpackActivity.obtainDataLambda1(activity, (Prop) obj);
            case 1:
                return BackpackActivity.obtainDataOnSelect2(activity, (Prop) obj);
            default:
                {
                    // Unboxed before the call, so this branch throws NullPointerException on a
                    // null argument and ClassCastException on a non-Integer; an Integer 1, for
                    // example, arrives as the int 1.
                    int intValue = (Integer) obj;
                    return BackpackActivity.obtainDataOnSelectTab3(activity, intValue);
                }
        }
    }
}
