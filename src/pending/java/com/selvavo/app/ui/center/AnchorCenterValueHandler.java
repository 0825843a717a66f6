/*
 * Adapts three one-argument AnchorCenterActivity callbacks to Kotlin Function1, each expecting a
 * different value type: a String for id 0, AnchorData for id 1 and UserDetails for any other id.
 * invoke casts the argument to that type, calls the callback with the stored activity and returns
 * its result.
 */
package com.selvavo.app.ui.center;

import com.fennonia.net.response.AnchorData;
import com.fennonia.net.response.UserDetails;

import kotlin.jvm.functions.Function1;

public final class AnchorCenterValueHandler implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int lambdaId;
    public final AnchorCenterActivity activity;

    public AnchorCenterValueHandler(AnchorCenterActivity anchorCenterActivity, int i) {
        this.lambdaId = i;
        this.activity = anchorCenterActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast follows lambdaId, so passing AnchorData with id 2 throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return AnchorCenterActivity.videoResult$lambda$59$lambda$58$lambda$56(this.activity, (String) obj);
            case 1:
                return AnchorCenterActivity.initView$lambda$1(this.activity, (AnchorData) obj);
            default:
                return AnchorCenterActivity.getUserDetails$lambda$6(this.activity, (UserDetails) obj);
        }
    }
}
