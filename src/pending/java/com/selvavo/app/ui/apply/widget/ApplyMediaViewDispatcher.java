/*
 * Turns one ApplyMediaView and a selector into a no-argument Function0, so each of five static
 * ApplyMediaView callbacks can be handed out as a function object. invoke() passes the stored view
 * to the chosen callback and returns that callback's result.
 */
package com.selvavo.app.ui.apply.widget;

import kotlin.jvm.functions.Function0;

public final class ApplyMediaViewDispatcher implements Function0 {
    // Picks which ApplyMediaView callback invoke() runs.
    public final int selector;

    public ApplyMediaViewDispatcher(ApplyMediaView applyMediaView, int i10) {
        this.selector = i10;
        this.view = applyMediaView;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 3 map one to one. Any other value, such as 4, 7 or -1, falls through to
        // openActivityForMedia.
        switch (this.selector) {
            case 0:
                return ApplyMediaView.invokeChooseCallbackOnCamera(this.view);
            case 1:
                return ApplyMediaView.invokeChooseCallbackOnLaunch(this.view);
            case 2:
                return ApplyMediaView.handleImageTap(this.view);
            case 3:
                return ApplyMediaView.launchMediaPicker(this.view);
            default:
                return ApplyMediaView.openActivityForMedia(this.view);
        }
    }

    public final ApplyMediaView view;
}
