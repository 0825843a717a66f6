package webbridge

import android.webkit.WebView
import android.webkit.WebViewClient
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * The WebViewClient of a [BridgeWebView]: once a page has loaded it gives the page
 * `window.WebViewJavascriptBridge.callHandler(name, data, callback)`, which calls the handler
 * registered under that name and passes its response to the callback, and it fires the
 * `WebViewJavascriptBridgeReady` event.
 */
open class BridgeWebViewClient(private val webView: BridgeWebView) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.evaluateJavascript(BRIDGE_SCRIPT, null)
    }

    companion object {
        private val BRIDGE_SCRIPT = """
            (function() {
                if (window.WebViewJavascriptBridge) return;
                var callbacks = {};
                var seq = 0;
                window.WebViewJavascriptBridge = {
                    callHandler: function(name, data, callback) {
                        var id = '';
                        if (typeof callback === 'function') {
                            id = 'cb_' + (++seq) + '_' + new Date().getTime();
                            callbacks[id] = callback;
                        }
                        var text = data == null ? '' : (typeof data === 'string' ? data : JSON.stringify(data));
                        ${BridgeWebView.NATIVE_INTERFACE}.send(name, text, id);
                    },
                    _handleResponse: function(id, data) {
                        var callback = callbacks[id];
                        if (callback) {
                            delete callbacks[id];
                            callback(data);
                        }
                    }
                };
                var event = document.createEvent('Events');
                event.initEvent('WebViewJavascriptBridgeReady');
                event.bridge = window.WebViewJavascriptBridge;
                document.dispatchEvent(event);
            })();
        """.trimIndent()
    }
}
