/*
 * Binds one CpData and the dialog view that shows it into a no-argument callback. Invoke passes
 * the data first and the view second to a static details handler and returns what that handler
 * returns.
 */
package com.selvavo.app.ui.cp.view;

import com.fennonia.net.response.CpData;

import kotlin.jvm.functions.Function0;

public final class UserDialogCpViewAction implements Function0 {
    // Selects which of the view's callbacks this instance runs.
    public final int actionId;
    public final CpData data;
    public final UserDialogCpView view;

    public UserDialogCpViewAction(CpData cpData, UserDialogCpView userDialogCpView, int i) {
        this.actionId = i;
        this.data = cpData;
        this.view = userDialogCpView;
    }

    @Override
    public final Object invoke() {
        // Only id 0 opens the left user's details; any other value opens the right user's.
        switch (this.actionId) {
            case 0:
                return UserDialogCpView.openLeftUserDetails$lambda$1(this.data, this.view);
            default:
                return UserDialogCpView.openRightUserDetails$lambda$5(this.data, this.view);
        }
    }
}
