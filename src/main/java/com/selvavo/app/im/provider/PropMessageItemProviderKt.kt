/*
 * Maps a prop type code to a bracketed, localized label for message summaries.
 */
@file:JvmName("PropMessageItemProviderKt")

package com.selvavo.app.im.provider

import android.content.Context

import com.umanch.andzdq.R

fun Int?.toImPushContent(context: Context?): String {
    // Codes 1 to 5 each map to one label, and anything else, including null, gives an empty
    // string; a null context puts the text null inside the brackets.
    return when(this) {
        1 -> {
            "[${context?.getString(R.string.vehicle)}]"
        }
        2 -> {
            "[${context?.getString(R.string.avatar_frame)}]"
        }
        3 -> {
            "[${context?.getString(R.string.mic_decoration)}]"
        }
        4 -> {
            "[${context?.getString(R.string.bubble)}]"
        }
        5 -> {
            "[${context?.getString(R.string.box)}]"
        }
        else -> {
            ""
        }
    }
}
