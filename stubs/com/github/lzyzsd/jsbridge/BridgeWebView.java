// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by the registry): a WebView whose
// page calls native handlers registered by name. The page's bridge script (injected by the
// app's webbridge.BridgeWebViewClient) sends each call through the JavaScript interface
// NATIVE_INTERFACE; the handler runs on the main thread and its response goes back to the page's
// callback through WebViewJavascriptBridge._handleResponse.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    /** The name under which the page reaches the native side. */
    public static final String NATIVE_INTERFACE = "WebViewJavascriptBridgeNative";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeChannel(), NATIVE_INTERFACE);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName == null) return;
        synchronized (handlers) {
            if (handler == null) handlers.remove(handlerName);
            else handlers.put(handlerName, handler);
        }
    }

    private void dispatch(String handlerName, String data, String callbackId) {
        BridgeHandler handler;
        synchronized (handlers) {
            handler = handlers.get(handlerName);
        }
        if (handler == null) return;
        handler.handler(data == null ? "" : data, responseData -> respond(callbackId, responseData));
    }

    private void respond(String callbackId, String responseData) {
        if (callbackId == null || callbackId.isEmpty()) return;
        String script = "WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(responseData == null ? "" : responseData) + ");";
        main.post(() -> evaluateJavascript(script, null));
    }

    /** What the page's bridge script calls. */
    public final class NativeChannel {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            main.post(() -> dispatch(handlerName, data, callbackId));
        }
    }
}
