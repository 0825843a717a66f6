/*
 * Base class exposing view lookup, context and string resources, all taken from one wrapped view.
 */
package com.common.base.common.holder

import android.content.Context
import android.view.View
import androidx.annotation.IdRes

@Deprecated("")
abstract class BaseViewItemFinder(private val view: View) {

    fun <T : View> findViewById(@IdRes id: Int): T {
        // Throws if the ID is not found under this view.
        return view.findViewById<T>(id)!!
    }

    val context: Context
        get() {
            return view.context
        }

    fun getString(resId: Int): String {
        return context.getString(resId)
    }
}
