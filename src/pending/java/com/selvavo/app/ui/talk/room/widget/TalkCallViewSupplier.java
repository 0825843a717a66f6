/*
 * Wraps a TalkCallView and an index so that a no-argument Function0 call runs one of three view
 * handlers and returns its result.
 */
package com.selvavo.app.ui.talk.room.widget;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a no-argument callback to the TalkCallView handler selected by index.
 */
public final class TalkCallViewSupplier implements Function0 {
    public final int index;
    public final TalkCallView view;

    public TalkCallViewSupplier(TalkCallView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke() {
        // Index 0 goes to answerCall and 1 to hangUpCall; any other value, for example 2 or -1,
        // goes to toggleMute.
        switch (this.index) {
            case 0:
                return TalkCallView.answerCall(this.view);
            case 1:
                return TalkCallView.hangUpCall(this.view);
            default:
                return TalkCallView.toggleMute(this.view);
        }
    }
}
