/*
 * Adapts two AnchorWorkActivity handlers to a one-argument function: one receives AnchorWork
 * values and the other receives Integer status values.
 */
package com.selvavo.app.ui.anchor.work;

import com.fennonia.net.response.AnchorWork;

import kotlin.jvm.functions.Function1;

public final class AnchorWorkResultHandler implements Function1 {
    public final AnchorWorkActivity activity;
    public final int caseIndex;

    public AnchorWorkResultHandler(AnchorWorkActivity anchorWorkActivity, int i) {
        this.caseIndex = i;
        this.activity = anchorWorkActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 casts to AnchorWork and every other index casts to Integer, so the index must
        // match the kind of value delivered.
        switch (this.caseIndex) {
            case 0:
                return AnchorWorkActivity.onAnchorWorkChanged(this.activity, (AnchorWork) obj);
            default:
                return AnchorWorkActivity.onStatusChanged(this.activity, (Integer) obj);
        }
    }
}
