@file:JvmName("AnchorDataKt")

package com.fennonia.net.response

import android.text.TextUtils

/**
 * Joins the anchor's language names with " / "
 * */
fun AnchorData?.getGoodLang():String?{
    val name = arrayListOf<String>()
    // Null receiver, list or names are skipped, giving an empty string rather than null.
    this?.language?.forEach {
        it.language?.let { it1 -> name.add(it1) }
    }
    return TextUtils.join(" / ", name)
}
