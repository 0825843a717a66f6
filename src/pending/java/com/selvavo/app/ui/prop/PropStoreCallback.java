/*
 * Wraps a PropStoreActivity as a Kotlin Function1 for six handlers. Five take a Prop and one takes
 * an int, so the argument's type depends on the action number.
 */
package com.selvavo.app.ui.prop;

import com.fennonia.net.response.Prop;

import kotlin.jvm.functions.Function1;

/** Routes a Function1 call to one of PropStoreActivity's handlers, chosen by actionId. */
public final class PropStoreCallback implements Function1 {

    /**
     * Only 4 expects an Integer; 0 to 3 and every other value expect a Prop.
     */
    public final int actionId;
    public final PropStoreActivity activity;

    public PropStoreCallback(PropStoreActivity activity, int i) {
        actionId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (actionId) {
            case 0:
                return PropStoreActivity.obtainStoreDataLambda4Lambda0(activity, (Prop) obj);
            case 1:
                return PropStoreActivity.obtainStoreDataPropCallback(activity, (Prop) obj);
            case 2:
                return PropStoreActivity.obtainStoreDataPropListener(activity, (Prop) obj);
            case 3:
                return PropStoreActivity.obtainStoreDataOnClick4(activity, (Prop) obj);
            case 4:
                {
                    // Unboxing here means a null argument throws NullPointerException and a
                    // non-Integer throws ClassCastException; an Integer 2, for example, arrives as
                    // the int 2.
                    int intValue = (Integer) obj;
                    return PropStoreActivity.changeTabLambda1(activity, intValue);
                }
            default:
                // Reached by 5 and by any value outside 0 to 4, all of which need a Prop argument.
                return PropStoreActivity.obtainStoreDataPropHandler(activity, (Prop) obj);
        }
    }
}
