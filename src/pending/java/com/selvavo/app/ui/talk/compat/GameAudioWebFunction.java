/*
 * Wraps a WebData as a one-argument Kotlin function that takes an Integer. Kind 0 goes to
 * GameAudioCompat's play handler and any other kind goes to its stop handler.
 */
package com.selvavo.app.ui.talk.compat;

import com.fennonia.net.response.WebData;

import kotlin.jvm.functions.Function1;

public final class GameAudioWebFunction implements Function1 {
    public final int kind;
    public final WebData target;

    public GameAudioWebFunction(WebData webData, int i) {
        this.kind = i;
        this.target = webData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is unboxed with intValue(), so a null argument throws
                // NullPointerException here.
                return GameAudioCompat.playAudioLambda(this.target, ((Integer) obj).intValue());
            default:
                return GameAudioCompat.stopAudioLambda(this.target, ((Integer) obj).intValue());
        }
    }
}
