/*
 * Adapts a one-argument callback for DiamondRecordActivity by passing the stored activity and the
 * argument to a static method that replaces records or handles a status.
 */
package com.selvavo.app.ui.five.wallet.diamond;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DiamondRecordActivityAction implements Function1 {
    public final int kind;
    public final DiamondRecordActivity target;

    public DiamondRecordActivityAction(DiamondRecordActivity diamondRecordActivity, int i) {
        this.kind = i;
        this.target = diamondRecordActivity;
    }

    public final Object invoke(Object obj) {
        // Kind 0 casts to List and other kinds cast to Integer.
        switch (this.kind) {
            case 0:
                return DiamondRecordActivity.replaceRecords(this.target, (List) obj);
            default:
                return DiamondRecordActivity.handleStatus(this.target, (Integer) obj);
        }
    }
}
