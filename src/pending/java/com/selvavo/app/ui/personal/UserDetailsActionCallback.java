/*
 * Exposes three navigation actions of UserDetailsActivity as one Kotlin no-argument function; the
 * instance keeps the activity referenced until the function itself is released.
 */
package com.selvavo.app.ui.personal;

import kotlin.jvm.functions.Function0;

public final class UserDetailsActionCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final UserDetailsActivity activity;

    @Override
    public final Object invoke() {
        // 0 opens the moment screen, 1 the badge screen, and any other value shows the more
        // dialog.
        switch (this.type) {
            case 0:
                return UserDetailsActivity.openMomentActivity(this.activity);
            case 1:
                return UserDetailsActivity.openBadgeActivity(this.activity);
            default:
                return UserDetailsActivity.showMoreDialog(this.activity);
        }
    }

    public UserDetailsActionCallback(UserDetailsActivity userDetailsActivity, int i) {
        this.type = i;
        this.activity = userDetailsActivity;
    }
}
