/*
 * Routes a single callback argument to one of three WebHalfScreenView helpers, so one Function1
 * class serves three listeners selected by the stored index.
 */
package com.selvavo.app.ui.talk.widget;

import com.fennonia.net.response.WebAudio;
import com.fennonia.net.response.WebData;

import kotlin.jvm.functions.Function1;

public final class WebHalfScreenViewCallback implements Function1 {
    public final int index;
    public final WebHalfScreenView view;

    public WebHalfScreenViewCallback(WebHalfScreenView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on the index: 0 takes WebData, 1 takes a String, and any other
        // value takes a WebAudio. A mismatched object throws ClassCastException.
        switch (this.index) {
            case 0:
                return WebHalfScreenView.e(this.view, (WebData) obj);
            case 1:
                return WebHalfScreenView.b(this.view, (String) obj);
            default:
                return WebHalfScreenView.a(this.view, (WebAudio) obj);
        }
    }
}
