/*
 * Wraps a UserMenuView and an action number as a Kotlin Function0 that calls one of three dialog
 * getters.
 */
package com.selvavo.app.ui.personal.widget;

import kotlin.jvm.functions.Function0;

/** Routes a Function0 call to one of UserMenuView's dialog factories, chosen by actionId. */
public final class UserMenuAction implements Function0 {

    /**
     * 0 picks the draft dialog getter, 1 the menu one, and any other value the report one.
     */
    public final int actionId;
    public final UserMenuView view;

    public UserMenuAction(UserMenuView view, int i) {
        actionId = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The getter's return value is handed back as invoke's result without change.
        switch (actionId) {
            case 0:
                return UserMenuView.getDetailDraftDialogLambda4(view);
            case 1:
                return UserMenuView.getDetailMenuDialogLambda5(view);
            default:
                return UserMenuView.getDetailReportDialogLambda6(view);
        }
    }
}
