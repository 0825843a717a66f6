/*
 * After each page finishes loading, runs a script in the WebView that calls the bridge's openImage
 * with the clicked image's src. Only images present at that moment get a handler.
 */
package com.selvavo.app.ui.garden.html

import android.webkit.WebView
import android.webkit.WebViewClient

import com.common.base.utils.LogUtils

class JavaWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        LogUtils.d("web load onPageFinished")
        // Routes clicks on every image of the page to the "imagelistner" JavaScript bridge
        view?.loadUrl(
            "javascript:(function(){"
                    + "var images=document.getElementsByTagName('img');"
                    + "for(var i=0;i<images.length;i++){"
                    + "images[i].onclick=function(){"
                    + "window.imagelistner.openImage" + "(this.src);}}})();"
        )
    }
}
