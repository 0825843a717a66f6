/*
 * Exposes two no-argument actions of a TalkMusicAllItemView as Kotlin Function0 callbacks.
 */
package com.selvavo.app.ui.talk.dialog;

import kotlin.jvm.functions.Function0;

public final class TalkMusicAllSupplier implements Function0 {
    public final int kind;
    public final TalkMusicAllItemView target;

    public TalkMusicAllSupplier(TalkMusicAllItemView talkMusicAllItemView, int i) {
        this.kind = i;
        this.target = talkMusicAllItemView;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs initLambda2, and every other value runs initLambda3.
        switch (this.kind) {
            case 0:
                return TalkMusicAllItemView.initLambda2(this.target);
            default:
                return TalkMusicAllItemView.initLambda3(this.target);
        }
    }
}
