/*
 * Wraps a BottomContentView as a Kotlin no-argument function. By its fixed id it forwards to one
 * of three static view methods and returns the result.
 */
package com.selvavo.app.im.widget;

import kotlin.jvm.functions.Function0;

public final class BottomContentAction implements Function0 {
    public final int id;
    public final BottomContentView contentView;

    public BottomContentAction(BottomContentView bottomContentView, int i) {
        this.id = i;
        this.contentView = bottomContentView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 and 1 select the two init actions. Id 2 and any other id run clickAction.
        switch (this.id) {
            case 0:
                return BottomContentView.firstInitAction(this.contentView);
            case 1:
                return BottomContentView.secondInitAction(this.contentView);
            default:
                return BottomContentView.clickAction(this.contentView);
        }
    }
}
