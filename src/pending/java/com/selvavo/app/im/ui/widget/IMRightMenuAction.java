/*
 * Wraps an IMRightMenuView as a Kotlin no-argument function. Invoke calls firstInitAction for id 0
 * and secondInitAction for any other id, and returns the result.
 */
package com.selvavo.app.im.ui.widget;

import kotlin.jvm.functions.Function0;

public final class IMRightMenuAction implements Function0 {
    public final int id;
    public final IMRightMenuView menuView;

    public IMRightMenuAction(IMRightMenuView iMRightMenuView, int i) {
        this.id = i;
        this.menuView = iMRightMenuView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any non-zero id, including a negative one, selects secondInitAction.
        switch (this.id) {
            case 0:
                return IMRightMenuView.firstInitAction(this.menuView);
            default:
                return IMRightMenuView.secondInitAction(this.menuView);
        }
    }
}
