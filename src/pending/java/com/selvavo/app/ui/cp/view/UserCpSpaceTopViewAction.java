/*
 * Adapts a couple's data and its top view into a no-argument callback. Invoke hands both stored
 * references, data first, to one of two static tap handlers on the view class and returns the
 * result.
 */
package com.selvavo.app.ui.cp.view;

import com.fennonia.net.response.CpData;

import kotlin.jvm.functions.Function0;

public final class UserCpSpaceTopViewAction implements Function0 {
    // Selects which of the view's callbacks this instance runs.
    public final int actionId;
    public final CpData data;
    public final UserCpSpaceTopView view;

    public UserCpSpaceTopViewAction(CpData cpData, UserCpSpaceTopView userCpSpaceTopView, int i) {
        this.actionId = i;
        this.data = cpData;
        this.view = userCpSpaceTopView;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs the left-user handler; every other id runs the right-user one.
        switch (this.actionId) {
            case 0:
                return UserCpSpaceTopView.onLeftUserTap$lambda$1(this.data, this.view);
            default:
                return UserCpSpaceTopView.onRightUserTap$lambda$5(this.data, this.view);
        }
    }
}
