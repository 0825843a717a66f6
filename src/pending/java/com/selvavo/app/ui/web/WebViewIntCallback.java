/*
 * Adapts three WebViewActivity helpers that take two ints into a Kotlin Function2. The index
 * chosen at construction decides which one runs.
 */
package com.selvavo.app.ui.web;

import kotlin.jvm.functions.Function2;

public final class WebViewIntCallback implements Function2 {
    public final int index;
    public final WebViewActivity activity;

    public WebViewIntCallback(WebViewActivity webViewActivity, int index) {
        this.index = index;
        this.activity = webViewActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments are unboxed from Integer in every branch, so a null or non-Integer
        // argument throws before any helper is called.
        switch (this.index) {
            case 0:
                return WebViewActivity.y(this.activity, ((Integer) first).intValue(), ((Integer) second).intValue());
            case 1:
                return WebViewActivity.C(this.activity, ((Integer) first).intValue(), ((Integer) second).intValue());
            default:
                return WebViewActivity.x(this.activity, ((Integer) first).intValue(), ((Integer) second).intValue());
        }
    }
}
