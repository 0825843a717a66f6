/*
 * Exposes openImage to page JavaScript through the @JavascriptInterface annotation. It opens
 * BigImagesActivity for a non-empty url and ignores null or empty ones.
 */
package com.selvavo.app.ui.garden.html

import android.content.Context
import android.webkit.JavascriptInterface

import com.common.base.common.ui.BigImagesActivity
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat

class JavaScriptInterface(private val context: Context?) {
    @JavascriptInterface
    fun openImage(url: String?) {
        LogUtils.d("web click image url:$url")
        if (!url.isNullOrEmpty())
            AppCompat.startActivity(context, BigImagesActivity.newIntent(context, url))

    }
}
