// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by the registry): a native
// handler the page calls by name, with the call's data and the function that answers it.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
