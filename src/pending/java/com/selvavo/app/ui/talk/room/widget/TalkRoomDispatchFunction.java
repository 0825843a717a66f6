/*
 * Routes a one-argument callback to one of nine static functions, chosen by the index given at
 * construction. Nothing else is captured, so every branch gets only the cast argument and returns
 * the called function's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import kotlin.time.InstantKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/**
 * Forwards a one-argument callback to the static handler selected by index.
 */
public final class TalkRoomDispatchFunction implements Function1 {
    /**
     * The only state; being final, it keeps an instance bound to the same target for its whole
     * life.
     */
    public final int index;

    public TalkRoomDispatchFunction(int idx) {
        this.index = idx;
    }
    @Override
    public final Object invoke(Object arg) {
        switch (this.index) {
            case 0:
                return TalkRoomMenuView.showGameDialog((FragmentActivity) arg);
            // Indexes 1 through 6 each pass a Character to a different InstantKt function, in the
            // order b, e, c, a, f, d.
            case 1:
                return InstantKt.b((Character) arg);
            case 2:
                return InstantKt.e((Character) arg);
            case 3:
                return InstantKt.c((Character) arg);
            case 4:
                return InstantKt.a((Character) arg);
            case 5:
                return InstantKt.f((Character) arg);
            case 6:
                return InstantKt.d((Character) arg);
            // Index 7 and every unlisted value, from 9 upward or below 0, take a
            // ClassSerialDescriptorBuilder, split between the two SerialDescriptorsKt functions.
            case 7:
                return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) arg);
            default:
                return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) arg);
        }
    }
}
