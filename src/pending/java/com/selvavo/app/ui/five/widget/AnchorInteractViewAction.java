/*
 * Adapts a one-argument callback for AnchorInteractView whose argument type depends on the kind,
 * forwarding the stored view and argument to a static method.
 */
package com.selvavo.app.ui.five.widget;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class AnchorInteractViewAction implements Function1 {
    public final int kind;
    public final AnchorInteractView target;

    public AnchorInteractViewAction(AnchorInteractView anchorInteractView, int i) {
        this.kind = i;
        this.target = anchorInteractView;
    }

    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to Integer for onPushMessage, and other kinds cast it to
        // FragmentActivity for observePushMessages. A wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AnchorInteractView.onPushMessage(this.target, (Integer) obj);
            default:
                return AnchorInteractView.observePushMessages(this.target, (FragmentActivity) obj);
        }
    }
}
