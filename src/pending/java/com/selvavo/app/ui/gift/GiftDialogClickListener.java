/*
 * Lets one click-listener class serve three different fragment click handlers: the kind fixed at
 * construction picks which static GiftDialogFragment helper onClick calls, and that helper
 * receives the fragment and the clicked view.
 */
package com.selvavo.app.ui.gift;

import android.view.View;

public final class GiftDialogClickListener implements View.OnClickListener {
    /** Selects which fragment callback this listener runs. */
    public final int kind;
    public final GiftDialogFragment fragment;

    public GiftDialogClickListener(GiftDialogFragment giftDialogFragment, int i) {
        this.kind = i;
        this.fragment = giftDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds other than 0 and 1, including negatives, all run the default helper.
        switch (this.kind) {
            case 0:
                GiftDialogFragment.onNumViewToggle$lambda$8$lambda$7(this.fragment, view);
                return;
            case 1:
                GiftDialogFragment.onCloseTap$lambda$6$lambda$2$lambda$1(this.fragment, view);
                return;
            default:
                GiftDialogFragment.onTargetTapHide$lambda$6$lambda$5$lambda$4(this.fragment, view);
                return;
        }
    }
}
