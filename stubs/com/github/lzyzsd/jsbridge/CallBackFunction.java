// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by the registry): sends a
// handler's response back to the page that called it.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
