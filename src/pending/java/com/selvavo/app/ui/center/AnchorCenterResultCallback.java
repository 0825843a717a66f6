/*
 * Receives activity results for AnchorCenterActivity through the androidx ActivityResultCallback
 * interface. Each ActivityResult is forwarded, with the stored activity, to the handler picked by
 * lambdaId: id 0 goes to imageResult$lambda$49, id 1 to videoResult$lambda$59, and any other id to
 * goodLangResult$lambda$72.
 */
package com.selvavo.app.ui.center;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AnchorCenterResultCallback implements ActivityResultCallback {
    // Selects which activity callback this instance forwards to.
    public final int lambdaId;
    public final AnchorCenterActivity activity;

    public AnchorCenterResultCallback(AnchorCenterActivity anchorCenterActivity, int i) {
        this.lambdaId = i;
        this.activity = anchorCenterActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.lambdaId) {
            case 0:
                AnchorCenterActivity.imageResult$lambda$49(this.activity, (ActivityResult) obj);
                return;
            case 1:
                AnchorCenterActivity.videoResult$lambda$59(this.activity, (ActivityResult) obj);
                return;
            default:
                AnchorCenterActivity.goodLangResult$lambda$72(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
