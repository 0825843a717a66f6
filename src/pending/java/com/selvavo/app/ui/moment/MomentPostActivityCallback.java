/*
 * Forwards a List to one of two MomentPostActivity handlers: chosen labels for code 0 and loaded
 * images for any other code. The cast is to the raw List type, so element types are not checked
 * here.
 */
package com.selvavo.app.ui.moment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MomentPostActivityCallback implements Function1 {
    public final int type;
    public final MomentPostActivity activity;

    public MomentPostActivityCallback(MomentPostActivity momentPostActivity, int i) {
        this.type = i;
        this.activity = momentPostActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return MomentPostActivity.onLabelsChosen(this.activity, (List) obj);
            default:
                return MomentPostActivity.onImagesLoaded(this.activity, (List) obj);
        }
    }
}
