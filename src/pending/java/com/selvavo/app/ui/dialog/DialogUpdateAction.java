/*
 * Forwards a pair of Long values, in the order given, to the update fragment's download-progress
 * handler, adding the stored fragment as a third argument.
 */
package com.selvavo.app.ui.dialog;

import kotlin.jvm.functions.Function2;

public final class DialogUpdateAction implements Function2 {
    public final DialogUpdateFragment fragment;

    public DialogUpdateAction(DialogUpdateFragment dialogUpdateFragment) {
        this.fragment = dialogUpdateFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return DialogUpdateFragment.onDownloadProgress$lambda$2$lambda$0((Long) obj, (Long) obj2, this.fragment);
    }
}
