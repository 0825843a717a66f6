/*
 * Dialog tap listener that forwards each tap, with the tapped dialog, to a static FileCompat
 * handler on the stored compat instance.
 */
package com.ixteren.wang.media;

import listener.DialogTapListener;

import dialog.DialogBuilder;

public final class FileCompatCallback implements DialogTapListener {

    // Selects which FileCompat handler receives the tap
    public final int type;

    public final FileCompat compat;

    public FileCompatCallback(FileCompat compat, int type) {
        this.type = type;
        this.compat = compat;
    }

    @Override
    public final void onTap(DialogBuilder.Dialog dialog) {
        // Type 0 goes to the primary handler and any other value goes to the secondary one.
        switch (this.type) {
            case 0:
                FileCompat.onPrimaryDialogTap(this.compat, dialog);
                break;
            default:
                FileCompat.onSecondaryDialogTap(this.compat, dialog);
                break;
        }
    }

}
