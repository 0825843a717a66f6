/*
 * Binds an AnchorWorkActivity into a no-argument function that runs either reloadWork or
 * copyWhatsapp on it.
 */
package com.selvavo.app.ui.anchor.work;

import kotlin.jvm.functions.Function0;

public final class AnchorWorkAction implements Function0 {
    public final int caseIndex;
    public final AnchorWorkActivity activity;

    public AnchorWorkAction(AnchorWorkActivity anchorWorkActivity, int i) {
        this.caseIndex = i;
        this.activity = anchorWorkActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 reloads; any other value runs copyWhatsapp.
        switch (this.caseIndex) {
            case 0:
                return AnchorWorkActivity.reloadWork(this.activity);
            default:
                return AnchorWorkActivity.copyWhatsapp(this.activity);
        }
    }
}
