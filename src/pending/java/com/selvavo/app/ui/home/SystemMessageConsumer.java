/*
 * Forwards one callback value to the system-message activity: code 0 replaces the adapter items
 * with a list, and any other code passes an Integer load state to the state handler.
 */
package com.selvavo.app.ui.home;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SystemMessageConsumer implements Function1 {
    public final int action;
    public final SystemMessageActivity owner;

    public SystemMessageConsumer(SystemMessageActivity systemMessageActivity, int i) {
        this.action = i;
        this.owner = systemMessageActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A value of the wrong type for the branch throws ClassCastException at the cast.
        switch (action) {
            case 0:
                return SystemMessageActivity.replaceAdapterItems(this.owner, (List) obj);
            default:
                return SystemMessageActivity.handleLoadState(this.owner, (Integer) obj);
        }
    }
}
