/*
 * Wraps a TransferActivity as a Kotlin no-argument function that dispatches to one of three static
 * activity methods by its fixed id and returns that method's result.
 */
package com.selvavo.app.im.ui.transfer;

import kotlin.jvm.functions.Function0;

public final class TransferAction implements Function0 {
    public final int id;
    public final TransferActivity activity;

    public TransferAction(TransferActivity transferActivity, int i) {
        this.id = i;
        this.activity = transferActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only ids 0 and 1 are matched. Every other id runs observeAction.
        switch (this.id) {
            case 0:
                return TransferActivity.firstListenerAction(this.activity);
            case 1:
                return TransferActivity.secondListenerAction(this.activity);
            default:
                return TransferActivity.observeAction(this.activity);
        }
    }
}
