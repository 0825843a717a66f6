/*
 * Implements the single-method j1.a_2 interface so one class can register nine different
 * WebViewActivity handlers. Each handler receives the activity, an incoming string and the j1.d
 * object.
 */
package com.selvavo.app.ui.web;

import j1.d;

public final class WebViewJsCallback implements j1.a_2 {
    public final int index;
    public final WebViewActivity activity;

    public WebViewJsCallback(WebViewActivity webViewActivity, int index) {
        this.index = index;
        this.activity = webViewActivity;
    }

    /**
     * Returns nothing itself. The string and the callback are handed to the selected handler
     * unchanged.
     */
    @Override
    public final void a(String str, d callback) {
        // Indexes 0 through 7 each map to a distinct handler. 8 and any other value fall to the
        // default, so no index is rejected: a listener built with 12 acts like one built with 8.
        switch (this.index) {
            case 0:
                WebViewActivity.z(this.activity, str, callback);
                return;
            case 1:
                WebViewActivity.v(this.activity, str, callback);
                return;
            case 2:
                WebViewActivity.q(this.activity, str, callback);
                return;
            case 3:
                WebViewActivity.A(this.activity, str, callback);
                return;
            case 4:
                WebViewActivity.p(this.activity, str, callback);
                return;
            case 5:
                WebViewActivity.t(this.activity, str, callback);
                return;
            case 6:
                WebViewActivity.o(this.activity, str, callback);
                return;
            case 7:
                WebViewActivity.u(this.activity, str, callback);
                return;
            default:
                WebViewActivity.s(this.activity, str, callback);
                return;
        }
    }
}
