/*
 * Adds a display-text helper that works on nullable AnchorData receivers.
 */
@file:JvmName("AnchorDataKt")

package com.fennonia.net.response

import android.text.TextUtils

/**
 * Joins the anchor's language names with " / "
 * */
fun AnchorData?.getGoodLang():String?{
    val names = arrayListOf<String>()
    // A null anchor or language list yields an empty string, and null names are skipped.
    this?.language?.forEach {
        it.language?.let { languageName -> names.add(languageName) }
    }
    return TextUtils.join(" / ", names)
}
