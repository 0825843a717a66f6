/*
 * Lets WebView JavaScript call target, which logs each type/value pair and forwards it to the
 * optional bloc callback.
 */
package com.selvavo.app.im.provider

import android.webkit.JavascriptInterface

import com.common.base.utils.LogUtils

class AppNativeBridge(var bloc:((Int,String?)->Unit)?=null) {
    @JavascriptInterface
    fun target(type:Int,value:String?){
        LogUtils.d("web js target:$type |$value")
        bloc?.invoke(type,value)
    }
}
