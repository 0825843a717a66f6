/*
 * Wraps a MediaVideoDialogFragment as a Kotlin no-argument function. Each invoke forwards to one
 * of four static fragment methods, chosen by the id given at construction, and returns that
 * method's result as is.
 */
package com.selvavo.app.im.ui.dialog;

import kotlin.jvm.functions.Function0;

public final class MediaVideoDialogAction implements Function0 {
    public final int id;
    public final MediaVideoDialogFragment fragment;

    public MediaVideoDialogAction(MediaVideoDialogFragment mediaVideoDialogFragment, int i) {
        this.id = i;
        this.fragment = mediaVideoDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 2 each have their own method. Every other id, such as 3 or -1, reaches
        // secondVideoRecordAction.
        switch (this.id) {
            case 0:
                return MediaVideoDialogFragment.firstCreateViewAction(this.fragment);
            case 1:
                return MediaVideoDialogFragment.secondCreateViewAction(this.fragment);
            case 2:
                return MediaVideoDialogFragment.firstVideoRecordAction(this.fragment);
            default:
                return MediaVideoDialogFragment.secondVideoRecordAction(this.fragment);
        }
    }
}
