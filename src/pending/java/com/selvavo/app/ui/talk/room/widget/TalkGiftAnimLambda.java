/*
 * Adapts a one-argument callback to one of two TalkGiftAnimView handlers. The constructor fixes
 * the view, and the index picks which handler gets it along with the cast argument.
 */
package com.selvavo.app.ui.talk.room.widget;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a one-argument callback to the TalkGiftAnimView handler selected by index.
 */
public final class TalkGiftAnimLambda implements Function1 {
    public final int index;
    public final TalkGiftAnimView view;

    public TalkGiftAnimLambda(TalkGiftAnimView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke(Object arg) {
        // The expected argument type depends on the index: 0 takes a Boolean and every other index
        // takes a FragmentActivity. A mismatch throws ClassCastException at the cast.
        switch (this.index) {
            case 0:
                return TalkGiftAnimView.onGiftAnimEnd(this.view, (Boolean) arg);
            default:
                return TalkGiftAnimView.access$runWithActivity(this.view, (FragmentActivity) arg);
        }
    }
}
