package com.common.base.common.utils

import com.google.gson.Gson

/**
 * Holds one lazily created Gson shared by both accessors.
 */
object GsonUtils {

    val gson: Gson by lazy { Gson() }
        @JvmName("gsonValue") get

    fun getGson(): Gson = gson

}
