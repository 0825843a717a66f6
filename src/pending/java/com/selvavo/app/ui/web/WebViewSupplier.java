/*
 * Exposes two no-argument WebViewActivity helpers through a single Function0 class. Index 0
 * selects the first and every other index the second, and invoke returns the helper's result.
 */
package com.selvavo.app.ui.web;

import kotlin.jvm.functions.Function0;

public final class WebViewSupplier implements Function0 {
    public final int index;
    public final WebViewActivity activity;

    public WebViewSupplier(WebViewActivity webViewActivity, int index) {
        this.index = index;
        this.activity = webViewActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return WebViewActivity.r(this.activity);
            default:
                return WebViewActivity.w(this.activity);
        }
    }
}
