package webbridge

import com.github.lzyzsd.jsbridge.CallBackFunction

/**
 * The function a bridge handler answers the page with (JsBridge's CallBackFunction): the app's
 * handlers take it under this name.
 */
typealias BridgeHandler = CallBackFunction
