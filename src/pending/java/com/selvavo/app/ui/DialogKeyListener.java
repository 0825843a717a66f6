/*
 * Routes dialog key events to one of three fragment back-key handlers, chosen by an index fixed at
 * construction. The fragment is stored as the common base type and cast to its concrete type on
 * each key event, so the index and the fragment passed in must match.
 */
package com.selvavo.app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.common.base.common.base.BaseAppDialogFragment;
import com.selvavo.app.ui.gift.GiftDialogFragment;
import com.selvavo.app.ui.prop.dialog.DialogAnimPreviewFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int caseIndex;
    public final BaseAppDialogFragment fragment;

    public DialogKeyListener(BaseAppDialogFragment baseAppDialogFragment, int i) {
        this.caseIndex = i;
        this.fragment = baseAppDialogFragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Index 0 picks DearGirlDialogFragment, 1 picks GiftDialogFragment, and any other value,
        // negatives included, picks DialogAnimPreviewFragment. A fragment of the wrong type throws
        // ClassCastException here. The boolean returned tells the dialog whether the key was
        // consumed.
        switch (this.caseIndex) {
            case 0:
                return DearGirlDialogFragment.onKeyBack((DearGirlDialogFragment) this.fragment, dialogInterface, i, keyEvent);
            case 1:
                return GiftDialogFragment.onKeyBack((GiftDialogFragment) this.fragment, dialogInterface, i, keyEvent);
            default:
                return DialogAnimPreviewFragment.handleBackKey((DialogAnimPreviewFragment) this.fragment, dialogInterface, i, keyEvent);
        }
    }
}
