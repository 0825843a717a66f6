/*
 * Runnable that hands its stored PropBoxOpenView to one of two static methods on
 * PropBoxOpenView$initListener$3, picked by the id fixed at construction.
 */
package com.selvavo.app.ui.prop.dialog;

public final class PropBoxOpenRunnable implements Runnable {
    // Selects which listener callback this instance dispatches to.
    public final int id;
    public final PropBoxOpenView view;

    public PropBoxOpenRunnable(PropBoxOpenView view, int i) {
        this.id = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 runs notifyBoxOpened; every other id runs hideIconOnStep.
        switch (this.id) {
            case 0:
                PropBoxOpenView$initListener$3.notifyBoxOpened(this.view);
                return;
            default:
                PropBoxOpenView$initListener$3.hideIconOnStep(this.view);
                return;
        }
    }
}
