package com.selvavo.app.helper;

import android.webkit.ValueCallback;

/**
 * Receives a script result from a web view and forwards it to the handler selected by {@code kind}.
 */
public final class WebHelperValueCallback implements ValueCallback {

    public final int kind;

    public WebHelperValueCallback(
            int kind
    ) {
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The cast runs before dispatch, so a non-String value throws ClassCastException for every
        // kind; a null value passes through as null.
        String str = (String) value;
        switch (kind) {
            case 0: {
                WebHelperKt.onScriptResult(str);
                break;
            }

            case 1: {
                WebHelperKt.onScriptValue(str);
                break;
            }

            default:
                WebHelperKt.onScriptCallback(str);
                break;
        }
    }
}
