/*
 * Parses the number after the last underscore of a key into an id, so "game_7" gives 7. A null or
 * empty key gives 0, and a parse failure invokes nothing.
 */
@file:JvmName("GameAudioCompatKt")

package com.selvavo.app.ui.talk.compat

import android.text.TextUtils

fun String?.audioId(bloc: (Int) -> Unit) {
    try {
        if (this.isNullOrEmpty()) {
            bloc(0)
            return
        }
        var id = TextUtils.split(this, "_")
        if (id.isEmpty()) {
            return
        }
        (id.last().toInt()).let(bloc)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
