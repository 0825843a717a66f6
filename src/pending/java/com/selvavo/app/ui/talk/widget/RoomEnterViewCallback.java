/*
 * Adapts two RoomEnterView helpers to one Kotlin Function1. The index fixed at construction picks
 * the helper, and invoke passes it the view and the unboxed argument.
 */
package com.selvavo.app.ui.talk.widget;

import kotlin.jvm.functions.Function1;

public final class RoomEnterViewCallback implements Function1 {
    public final int index;
    public final RoomEnterView view;

    public RoomEnterViewCallback(RoomEnterView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 expects a Boolean and any other index expects a Long. Unboxing a null argument
        // throws.
        switch (this.index) {
            case 0:
                return RoomEnterView.a(this.view, ((Boolean) obj).booleanValue());
            default:
                return RoomEnterView.b(this.view, ((Long) obj).longValue());
        }
    }
}
