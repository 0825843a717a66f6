/*
 * Receives activity results for ApplyAnchorActivity and hands each one to either the image or the
 * video result handler, chosen by a fixed index.
 */
package com.selvavo.app.ui.apply;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ApplyResultCallback implements ActivityResultCallback {
    public final ApplyAnchorActivity activity;
    public final int caseIndex;

    public ApplyResultCallback(ApplyAnchorActivity applyAnchorActivity, int i) {
        this.caseIndex = i;
        this.activity = applyAnchorActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Index 0 goes to onImageResult and any other value goes to onVideoResult. Both paths cast
        // the result to ActivityResult.
        switch (this.caseIndex) {
            case 0:
                ApplyAnchorActivity.onImageResult(this.activity, (ActivityResult) obj);
                return;
            default:
                ApplyAnchorActivity.onVideoResult(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
