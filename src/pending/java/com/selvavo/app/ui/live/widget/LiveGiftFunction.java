/*
 * Adapts two LiveGiftView callbacks to the one-argument Kotlin function type. Kind 0 unboxes a
 * Boolean for the MP4 animation-finished handler; any other kind passes a View to the
 * gift-item-hidden handler. The handler's return value is returned unchanged.
 */
package com.selvavo.app.ui.live.widget;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LiveGiftFunction implements Function1 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveGiftView target;

    public LiveGiftFunction(LiveGiftView liveGiftView, int kind) {
        this.kind = kind;
        this.target = liveGiftView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The unboxing throws NullPointerException on a null argument and
                // ClassCastException on a non-Boolean one.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LiveGiftView.onMp4AnimFinished(this.target, booleanValue);
            default:
                return LiveGiftView.onGiftItemHidden(this.target, (View) obj);
        }
    }
}
