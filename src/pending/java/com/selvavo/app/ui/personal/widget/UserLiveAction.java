/*
 * Wraps a UserLiveView together with a LiveState as a Kotlin Function0, so a live-state handler
 * can run later with the state captured at construction.
 */
package com.selvavo.app.ui.personal.widget;

import com.fennonia.net.response.LiveState;

import kotlin.jvm.functions.Function0;

/** Routes a Function0 call to one of UserLiveView's live-state handlers, chosen by actionId. */
public final class UserLiveAction implements Function0 {

    public final int actionId;
    public final UserLiveView view;
    /**
     * Final and passed as given to whichever handler runs, so invoke always uses the state
     * supplied at construction.
     */
    public final LiveState state;

    public UserLiveAction(UserLiveView view, LiveState state, int i) {
        actionId = i;
        this.view = view;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // 0 selects setLiveStateLambda1, and every other value selects setLiveStateLambda3.
        switch (actionId) {
            case 0:
                return UserLiveView.setLiveStateLambda1(view, state);
            default:
                return UserLiveView.setLiveStateLambda3(view, state);
        }
    }
}
