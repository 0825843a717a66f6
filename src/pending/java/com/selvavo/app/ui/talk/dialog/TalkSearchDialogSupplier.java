/*
 * Gives three unrelated views and fragments one shared Kotlin Function0 class. Kind says both what
 * class target is and which of its static handlers runs.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkSearchDialogSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public TalkSearchDialogSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a MusicSearchView, 1 a TalkEmojiDialogFragment and any other value a
        // TalkMusicDialogFragment. A mismatch throws ClassCastException on invoke.
        switch (this.kind) {
            case 0:
                return MusicSearchView.showCompleteLambda((MusicSearchView) this.target);
            case 1:
                return TalkEmojiDialogFragment.sendEmojiLambda((TalkEmojiDialogFragment) this.target);
            default:
                return TalkMusicDialogFragment.onKeyboardClosedLambda((TalkMusicDialogFragment) this.target);
        }
    }
}
