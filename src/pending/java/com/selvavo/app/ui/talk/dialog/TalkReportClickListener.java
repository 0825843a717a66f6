/*
 * Dispatches clicks for a TalkReportDialogFragment to one of two static handlers chosen by kind.
 */
package com.selvavo.app.ui.talk.dialog;

import android.view.View;

public final class TalkReportClickListener implements View.OnClickListener {
    public final int kind;
    public final TalkReportDialogFragment target;

    public TalkReportClickListener(TalkReportDialogFragment talkReportDialogFragment, int i) {
        this.kind = i;
        this.target = talkReportDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls initViewLambda2 and every other kind calls initViewLambda3; each handler
        // receives the fragment and the clicked view.
        switch (this.kind) {
            case 0:
                TalkReportDialogFragment.initViewLambda2(this.target, view);
                return;
            default:
                TalkReportDialogFragment.initViewLambda3(this.target, view);
                return;
        }
    }
}
