/*
 * Adapts three-argument item callbacks from a TalkMusicAllItemView to Kotlin's Function3,
 * forwarding an int, a LiveMusic and another int to one of two static handlers.
 */
package com.selvavo.app.ui.talk.dialog;

import com.fennonia.net.response.LiveMusic;

import kotlin.jvm.functions.Function3;

public final class TalkMusicAllItemFunction3 implements Function3 {
    public final int kind;
    public final TalkMusicAllItemView target;

    public TalkMusicAllItemFunction3(TalkMusicAllItemView talkMusicAllItemView, int i) {
        this.kind = i;
        this.target = talkMusicAllItemView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Both Integers are unboxed, so a null first or third argument throws NullPointerException
        // before any handler runs. Kind 0 selects initLambda0 and any other kind selects
        // initLambda1.
        switch (this.kind) {
            case 0:
                return TalkMusicAllItemView.initLambda0(this.target, ((Integer) obj).intValue(), (LiveMusic) obj2, ((Integer) obj3).intValue());
            default:
                return TalkMusicAllItemView.initLambda1(this.target, ((Integer) obj).intValue(), (LiveMusic) obj2, ((Integer) obj3).intValue());
        }
    }
}
