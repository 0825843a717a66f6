/*
 * Exposes a set of `@JavascriptInterface` methods to web page scripts and turns their calls into
 * Kotlin callbacks. Close-type calls run `bloc`, game-load calls run `loadGameSuccess`, and
 * `audioFun` parses JSON into `WebAudio` for `audioCallback`. WebView calls these methods on its
 * own bridge thread, so any work that touches callbacks is posted through ExecutorHelper's
 * mainThread executor. The callback fields are read only when the posted task runs, so they can be
 * assigned after the bridge is created. Several methods only log.
 */
package com.selvavo.app.helper

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.common.base.common.base.App
import com.common.base.common.utils.GsonUtils
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.net.response.WebAudio
import com.umanch.andzdq.R

/**
 * `bloc` is the close callback. When any callback field is null, the matching page events are
 * silently dropped.
 */
class NativeBridge(var bloc: (() -> Unit)? = null) {
    var audioCallback: ((WebAudio) -> Unit)? = null
    var loadGameSuccess: ((String?) -> Unit)? = null

    @JavascriptInterface
    fun profile(id: String) {
        LogUtils.d("web js audioFun:$id")
    }

    /**
     * `recharge`, `gameRecharge(param)` and `clickRecharge` have no effect beyond logging.
     */
    @JavascriptInterface
    fun recharge() {
        LogUtils.d("web js recharge")
    }

    @JavascriptInterface
    fun gameRecharge(param: String?) {
        LogUtils.d("web js gameRecharge:$param")
    }

    @JavascriptInterface
    fun audioFun(param: String?) {
        LogUtils.d("web js audioFun:$param")
        ExecutorHelper.instance.mainThread().execute {
            // Parsing runs inside the posted task. Malformed JSON throws, the exception is caught
            // and printed, and `audioCallback` is not called.
            try {
                val audio = GsonUtils.getGson().fromJson(param, WebAudio::class.java)
                audioCallback?.invoke(audio)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    @JavascriptInterface
    fun clickRecharge(){
        LogUtils.d("web js clickRecharge")
    }


    @JavascriptInterface
    fun callHandler(param: String?) {
        LogUtils.d("web js callHandler:$param")
        // `TextUtils.equals` accepts null. Only the exact string "closeWindow" closes the page;
        // any other value just logs.
        if (TextUtils.equals(param, "closeWindow")) {
            ExecutorHelper.instance.mainThread().execute {
                bloc?.invoke()
            }
        }
    }

    @JavascriptInterface
    fun OpenGameSucc(param: String?) {
        LogUtils.d("web js OpenGameSucc")
        // `OpenGameSucc` and `gameLoaded(param)` both pass the raw parameter string on to the same
        // listener.
        ExecutorHelper.instance.mainThread().execute {
            loadGameSuccess?.invoke(param)
        }
    }

    @JavascriptInterface
    fun gameLoaded(param: String?) {
        LogUtils.d("web js gameLoaded")
        ExecutorHelper.instance.mainThread().execute {
            loadGameSuccess?.invoke(param)
        }
    }

    @JavascriptInterface
    fun newTppClose() {
        LogUtils.d("web js newTppClose")
        ExecutorHelper.instance.mainThread().execute {
            bloc?.invoke()
        }
    }

    @JavascriptInterface
    fun gameLoaded() {
        LogUtils.d("web js gameLoaded")
        ExecutorHelper.instance.mainThread().execute {
            // This no-argument overload passes null, so `loadGameSuccess` must accept a missing
            // payload.
            loadGameSuccess?.invoke(null)
        }
    }

    @JavascriptInterface
    fun destroy(param: String?) {
        LogUtils.d("web js destroy:$param")
        ExecutorHelper.instance.mainThread().execute {
            bloc?.invoke()
        }
    }

    @JavascriptInterface
    fun gameRecharge() {
        LogUtils.d("web js gameRecharge")
        ExecutorHelper.instance.mainThread().execute {
            // The toast is skipped when `App.instance` is null.
            App.instance?.let {
                showToast(
                    it,
                    R.string.game_wallet_not_hint
                )
            }
        }
    }

    @JavascriptInterface
    fun destroy() {
        LogUtils.d("web js destroy")
        // This behaves the same as `destroy(param)`, whose parameter is only logged.
        ExecutorHelper.instance.mainThread().execute {
            bloc?.invoke()
        }
    }
}
