/*
 * Routes click events for a TalkMusicDialogFragment to one of two static handlers chosen by kind.
 */
package com.selvavo.app.ui.talk.dialog;

import android.view.View;

public final class TalkMusicClickListener implements View.OnClickListener {
    public final int kind;
    public final TalkMusicDialogFragment target;

    public TalkMusicClickListener(TalkMusicDialogFragment talkMusicDialogFragment, int i) {
        this.kind = i;
        this.target = talkMusicDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the dismiss handler and any other kind goes to the close handler, so only
        // 0 is told apart.
        switch (this.kind) {
            case 0:
                TalkMusicDialogFragment.onDismissClickLambda(this.target, view);
                return;
            default:
                TalkMusicDialogFragment.onCloseClickLambda(this.target, view);
                return;
        }
    }
}
