/*
 * Implements View.OnClickListener once for six dialog fragments. Kind selects which fragment's
 * static click handler receives the stored fragment and the clicked view. The handlers return
 * nothing, so each branch returns right after its call instead of falling into the next case.
 */
package com.selvavo.app.ui.talk.dialog;

import android.view.View;

import com.common.base.common.base.BaseAppDialogFragment;

public final class TalkDialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Stored as the common base type and cast in each branch, so a kind whose branch expects a
     * different fragment class fails on the first click.
     */
    public final BaseAppDialogFragment target;

    public TalkDialogClickListener(BaseAppDialogFragment baseAppDialogFragment, int i) {
        this.kind = i;
        this.target = baseAppDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TalkButtonDialogFragment.initViewLambda1((TalkButtonDialogFragment) this.target, view);
                return;
            case 1:
                TalkConfirmExitDialog.initViewLambda2((TalkConfirmExitDialog) this.target, view);
                return;
            case 2:
                TalkCreateRoomDialogFragment.initViewLambda21((TalkCreateRoomDialogFragment) this.target, view);
                return;
            case 3:
                TalkDataDetailsDialogFragment.initViewLambda3((TalkDataDetailsDialogFragment) this.target, view);
                return;
            case 4:
                TalkDataDialogFragment.initViewLambda0((TalkDataDialogFragment) this.target, view);
                return;
            // Kinds 5 and above, and any negative kind, reach the menu dialog's handler.
            default:
                TalkMenuDialogFragment.onListenerLambda5((TalkMenuDialogFragment) this.target, view);
                return;
        }
    }
}
