/*
 * Defers one call on a captured WebView as a Runnable so it can be posted to run later; kind
 * selects which WebHelperKt method receives the view.
 */
package com.selvavo.app.helper;

import android.webkit.WebView;

/**
 * Runs one of several scripts on the captured web view, selected by {@code kind}.
 */
public final class WebViewRunnable implements Runnable {

    public final int kind;

    public final WebView view;

    public WebViewRunnable(
            WebView view,
            int kind
    ) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 are explicit, and any other value falls to updateWalletJs.
        switch (kind) {
            case 0: {
                WebHelperKt.muteJs(view);
                break;
            }

            case 1: {
                WebHelperKt.walletUpdateJs(view);
                break;
            }

            default:
                WebHelperKt.updateWalletJs(view);
                break;
        }
    }
}
