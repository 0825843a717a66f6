/*
 * Turns a single incoming value into a call on an ApplyAnchorActivity handler. Three cases unbox
 * an Integer for an image, photo or album chooser, and the last case passes an AnchorApply.
 */
package com.selvavo.app.ui.apply;

import com.fennonia.net.response.AnchorApply;

import kotlin.jvm.functions.Function1;

public final class ApplyAnchorValueHandler implements Function1 {
    public final int caseIndex;
    public final ApplyAnchorActivity activity;

    public ApplyAnchorValueHandler(ApplyAnchorActivity applyAnchorActivity, int i) {
        this.caseIndex = i;
        this.activity = applyAnchorActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Unboxing throws NullPointerException if the value is null, so cases 0 to 2 need
                // a non-null Integer.
                int index = ((Integer) obj).intValue();
                return ApplyAnchorActivity.openImageChooser(this.activity, index);
            case 1:
                int index2 = ((Integer) obj).intValue();
                return ApplyAnchorActivity.openPhotoChooser(this.activity, index2);
            case 2:
                int index3 = ((Integer) obj).intValue();
                return ApplyAnchorActivity.openAlbumChooser(this.activity, index3);
            default:
                // Any index other than 0, 1 or 2 lands here and needs an AnchorApply.
                return ApplyAnchorActivity.onAnchorApplyChanged(this.activity, (AnchorApply) obj);
        }
    }
}
