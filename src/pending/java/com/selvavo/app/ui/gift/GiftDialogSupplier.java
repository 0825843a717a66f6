/*
 * Wraps a GiftDialogFragment as a no-argument Kotlin function; the kind given at construction
 * chooses which of three static fragment helpers invoke calls, and that helper's return value is
 * passed back unchanged.
 */
package com.selvavo.app.ui.gift;

import kotlin.jvm.functions.Function0;

public final class GiftDialogSupplier implements Function0 {
    /** Selects which fragment callback this function runs. */
    public final int kind;
    public final GiftDialogFragment fragment;

    public GiftDialogSupplier(GiftDialogFragment giftDialogFragment, int i) {
        this.kind = i;
        this.fragment = giftDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind above 1 or below 0 reaches the default helper.
        switch (this.kind) {
            case 0:
                return GiftDialogFragment.onBackTapHide$lambda$6$lambda$3(this.fragment);
            case 1:
                return GiftDialogFragment.onOuterTapHide$lambda$6$lambda$0(this.fragment);
            default:
                return GiftDialogFragment.onSendClick$lambda$10(this.fragment);
        }
    }
}
