/*
 * Runnable that, when run, passes its stored fragment to one of two static
 * DialogAnimPreviewFragment hide methods, chosen by the int given at construction.
 */
package com.selvavo.app.ui.prop.dialog;

public final class DialogAnimPreviewRunnable implements Runnable {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final DialogAnimPreviewFragment fragment;

    public DialogAnimPreviewRunnable(DialogAnimPreviewFragment f, int i) {
        this.id = i;
        this.fragment = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 hides the preview view; any other id, such as 1 or -5, hides the media view.
        switch (this.id) {
            case 0:
                DialogAnimPreviewFragment.hidePreviewView(this.fragment);
                return;
            default:
                DialogAnimPreviewFragment.hideMediaView(this.fragment);
                return;
        }
    }
}
