/*
 * Adapts a MediaVideoDialogFragment to a Kotlin one-argument function. Id 0 passes a List to
 * onListLoaded, any other id passes an Integer to onValueChanged, and the fragment method's result
 * is returned.
 */
package com.selvavo.app.im.ui.dialog;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MediaVideoDialogListFunction implements Function1 {
    public final int id;
    public final MediaVideoDialogFragment fragment;

    public MediaVideoDialogListFunction(MediaVideoDialogFragment mediaVideoDialogFragment, int i) {
        this.id = i;
        this.fragment = mediaVideoDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast by id alone, so an id that doesn't match the payload type throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return MediaVideoDialogFragment.onListLoaded(this.fragment, (List) obj);
            default:
                return MediaVideoDialogFragment.onValueChanged(this.fragment, (Integer) obj);
        }
    }
}
