/*
 * Looks up views in an activity and finds its first Toolbar by a depth-first search from the
 * content frame. The search runs inside lazy, so the tree is walked once, and a null result is
 * kept too, which means a Toolbar added later is not found.
 */
package com.common.base.common.holder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

/**
 * 查找页面中的控件；initTabView 把标题放进页面的 Toolbar
 */
open class ToolbarFinder(private val activity: AppCompatActivity) {

    fun <T : View> findViewById(@IdRes id: Int): T {
        // requireViewById throws IllegalArgumentException when no view has the id, instead of
        // returning null.
        return ActivityCompat.requireViewById(activity, id)
    }

    /**
     * 页面内容中的第一个 Toolbar，没有时为 null
     */
    val toolbar: Toolbar? by lazy { findToolbar(activity.findViewById(android.R.id.content)) }

    private fun findToolbar(view: View?): Toolbar? {
        if (view is Toolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findToolbar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /**
     * 把 view 按 gravity 放进 Toolbar
     */
    fun initTabView(view: View, gravity: Int) {
        // With no Toolbar in the content, the view is not added and nothing signals it.
        val toolbar = toolbar ?: return
        toolbar.addView(view, Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, gravity
        ))
    }
}
