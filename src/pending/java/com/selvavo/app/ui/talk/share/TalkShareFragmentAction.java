/*
 * Binds a share dialog fragment and a kind into a no-argument callback, so buttons or completion
 * handlers can later trigger one of the fragment's static share actions.
 */
package com.selvavo.app.ui.talk.share;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class TalkShareFragmentAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ TalkShareDialogFragment fragment;

    public /* synthetic */ TalkShareFragmentAction(TalkShareDialogFragment talkShareDialogFragment, int i) {
        this.kind = i;
        this.fragment = talkShareDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 dismisses, 1 sends the invite and shows a toast, and 2 sends the invite and
        // shares the room. Any other value shows invite success and dismisses.
        switch (this.kind) {
            case 0:
                return TalkShareDialogFragment.dismissFragment(this.fragment);
            case 1:
                return TalkShareDialogFragment.sendInviteAndToast(this.fragment);
            case 2:
                return TalkShareDialogFragment.sendInviteAndShareRoom(this.fragment);
            default:
                return TalkShareDialogFragment.showInviteSuccessAndDismiss(this.fragment);
        }
    }
}
