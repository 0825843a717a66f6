/*
 * Base class whose lookup searches the wrapped activity's views by ID, returning null when absent.
 */
package com.common.base.common.holder

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

@Deprecated("")
abstract class BaseViewFinder(private val activity: Activity) {

    fun <T : View> findViewById(@IdRes id: Int): T? {
        return activity.findViewById<T>(id)
    }
}
