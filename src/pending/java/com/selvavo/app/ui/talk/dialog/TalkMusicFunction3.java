/*
 * Forwards three-argument item callbacks from a TalkMusicDialogFragment (an int, a LiveMusic and
 * an int) to one of two static handlers through Kotlin's Function3.
 */
package com.selvavo.app.ui.talk.dialog;

import com.fennonia.net.response.LiveMusic;

import kotlin.jvm.functions.Function3;

public final class TalkMusicFunction3 implements Function3 {
    public final int kind;
    public final TalkMusicDialogFragment target;

    public TalkMusicFunction3(TalkMusicDialogFragment talkMusicDialogFragment, int i) {
        this.kind = i;
        this.target = talkMusicDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind 0 calls initViewLambda6 and any other kind calls initViewLambda5. Both Integer
        // arguments are unboxed first, so null in either slot throws NullPointerException.
        switch (this.kind) {
            case 0:
                return TalkMusicDialogFragment.initViewLambda6(this.target, ((Integer) obj).intValue(), (LiveMusic) obj2, ((Integer) obj3).intValue());
            default:
                return TalkMusicDialogFragment.initViewLambda5(this.target, ((Integer) obj).intValue(), (LiveMusic) obj2, ((Integer) obj3).intValue());
        }
    }
}
