/*
 * Stores app flags in a private shared-preferences file opened lazily on first access, which needs
 * App.instance to be set by then.
 */
package com.selvavo.app.compat

import android.content.Context
import android.content.SharedPreferences
import com.common.base.common.base.App

object AppConfigCompat {

    private const val DATA = "app_config"
    private const val TALK_GUIDE = "talk_guide"

    private val sharedPreferences: SharedPreferences by lazy {
        App.instance!!.getSharedPreferences(DATA, Context.MODE_PRIVATE)
    }

    /**
     * Reads true until first set; writes are applied asynchronously.
     */
    var talkGuide: Boolean
        get() = sharedPreferences.getBoolean(TALK_GUIDE, true)
        set(boolean) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(TALK_GUIDE, boolean)
            edit.apply()
        }
}
