/*
 * Hands the cancelled dialog to a static TalkReJoinDialogFragment handler; it keeps no state, so
 * one instance can serve any dialog.
 */
package com.selvavo.app.ui.talk.dialog;

import android.content.DialogInterface;

public final class TalkReJoinCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        TalkReJoinDialogFragment.onDialogCreatedLambda(dialogInterface);
    }
}
