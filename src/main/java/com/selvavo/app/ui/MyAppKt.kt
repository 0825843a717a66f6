/*
 * Gives access to App.instance; the !! throws if it is read before App.instance is set.
 */
package com.selvavo.app.ui

import android.app.Application

import com.common.base.common.base.App

fun getAppContext(): Application {
    return App.instance!!
}

val appContext: Application @JvmName("appContextOf") get() = getAppContext()
