/*
 * Adapts one-argument callbacks from four dialog fragments to Kotlin's Function1. The stored
 * fragment is narrowed by kind and passed, with the call's argument, to that fragment's static
 * handler.
 */
package com.selvavo.app.ui.talk.dialog;

import com.common.base.common.base.BaseAppDialogFragment;
import com.fennonia.net.response.Emoji;
import com.fennonia.net.response.LiveBean;

import kotlin.jvm.functions.Function1;

public final class TalkDialogClickFunction implements Function1 {
    public final int kind;
    /**
     * Typed as the shared base class. Kind 0 needs a TalkReJoinDialogFragment, 1 a
     * TalkDataDetailsDialogFragment, 2 a TalkEmojiDialogFragment, and anything else a
     * TalkMenuDialogFragment.
     */
    public final BaseAppDialogFragment target;

    public TalkDialogClickFunction(BaseAppDialogFragment baseAppDialogFragment, int i) {
        this.kind = i;
        this.target = baseAppDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's type also depends on kind: a LiveBean, a String, an Emoji or a TalkMenu,
        // in that order.
        switch (this.kind) {
            case 0:
                return TalkReJoinDialogFragment$joinRoom$1$1.onSuccessLambda((TalkReJoinDialogFragment) this.target, (LiveBean) obj);
            case 1:
                return TalkDataDetailsDialogFragment.onResumeLambda((TalkDataDetailsDialogFragment) this.target, (String) obj);
            case 2:
                return TalkEmojiDialogFragment.onProgressChangedLambda((TalkEmojiDialogFragment) this.target, (Emoji) obj);
            default:
                return TalkMenuDialogFragment.onListenerLambda4((TalkMenuDialogFragment) this.target, (TalkMenu) obj);
        }
    }
}
