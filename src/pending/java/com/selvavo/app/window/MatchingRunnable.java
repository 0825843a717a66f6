/*
 * Runs one of two MatchingView$eventHandler$1 helpers with the stored MatchingView as a Runnable.
 * Index 0 selects one and any other index the other.
 */
package com.selvavo.app.window;

public final class MatchingRunnable implements Runnable {
    public final int index;
    public final MatchingView view;

    public MatchingRunnable(MatchingView matchingView, int index) {
        this.index = index;
        this.view = matchingView;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                MatchingView$eventHandler$1.b(this.view);
                return;
            default:
                MatchingView$eventHandler$1.a(this.view);
                return;
        }
    }
}
