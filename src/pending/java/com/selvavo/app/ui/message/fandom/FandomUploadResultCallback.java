/*
 * Three-argument callback shared by the fandom upload and moment post screens to report upload
 * results: it carries the activity and its progress dialog, and forwards two ints and a List to
 * the static handler for that screen.
 */
package com.selvavo.app.ui.message.fandom;

import com.common.base.common.base.BaseAppActivity;
import com.common.base.common.dialog.CProgressDialog;
import com.selvavo.app.ui.moment.MomentPostActivity;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class FandomUploadResultCallback implements Function3 {
    public final int kind;
    public final BaseAppActivity activity;
    public final CProgressDialog dialog;

    public FandomUploadResultCallback(BaseAppActivity baseAppActivity, CProgressDialog cProgressDialog, int i) {
        this.kind = i;
        this.activity = baseAppActivity;
        this.dialog = cProgressDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind 0 requires a FandomUploadActivity and any other kind a MomentPostActivity; both
        // branches unbox the first two arguments, so a null there throws NullPointerException.
        switch (this.kind) {
            case 0:
                return FandomUploadActivity.invokeSendPostResult((FandomUploadActivity) this.activity, this.dialog, ((Integer) obj).intValue(), ((Integer) obj2).intValue(), (List) obj3);
            default:
                return MomentPostActivity.onUploadProgress((MomentPostActivity) this.activity, this.dialog, ((Integer) obj).intValue(), ((Integer) obj2).intValue(), (List) obj3);
        }
    }
}
