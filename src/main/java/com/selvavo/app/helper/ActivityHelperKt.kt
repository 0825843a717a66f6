/*
 * Opens in-app web pages in WebViewActivity. Each URL is filled in by String.format with the user
 * token and a language code. The task page also adds the current time in milliseconds, so every
 * launch yields a different URL.
 */
package com.selvavo.app.helper

import android.content.Context
import com.common.base.common.lang.LangCompat
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.ApiUrl
import com.selvavo.app.ui.web.WebViewActivity

fun Context?.startGuideWebActivity() {
    AppCompat.startActivity(
        this, WebViewActivity.newIntent(
            this, WebViewActivity.WebData(
                "", String.format(ApiUrl.GUIDE_H5_APP, User.getToken(), LangCompat.getSystemLang())
            ), true
        )
    )
}

fun Context?.startTaskWebActivity() {
    AppCompat.startActivity(
        this, WebViewActivity.newIntent(
            this, WebViewActivity.WebData(
                "", String.format(
                    ApiUrl.Anchor_Task,
                    User.getToken(),
                    LangCompat.getLang(),
                    System.currentTimeMillis()
                )
            ), true
        )
    )
}

/**
 * JvmName is needed because this wrapper and the extension would both compile to a static method
 * taking one Context, and the JVM would see a clash.
 */
@JvmName("startGuideWebActivityOf")
fun startGuideWebActivity(context: Context?) = context.startGuideWebActivity()

@JvmName("startTaskWebActivityOf")
fun startTaskWebActivity(context: Context?) = context.startTaskWebActivity()
