/*
 * Wraps Android activity start and finish calls so each accepts a nullable context and does
 * nothing when it is null, delegating to AndroidX compat helpers. The view-based start adds a
 * shared-element scene transition only when the context is an Activity, and otherwise falls back
 * to a plain start.
 */
package com.ixteren.wang.common.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

object AppCompat {
    fun <T> isActivityExist(context: Context?, activityClass: Class<T>): Boolean {
        // A null context returns false before any intent is built; otherwise the result is whether
        // the package manager can resolve the explicit component.
        val intent = Intent(context ?: return false, activityClass)
        return context?.packageManager?.resolveActivity(intent, 0) != null
    }

    fun finishActivity(activity: Activity?) {
        activity?.let { ActivityCompat.finishAfterTransition(it) }
    }

    fun startActivities(context: Context?, vararg intent: Intent) {
        context?.let { ContextCompat.startActivities(it, intent, null) }
    }

    fun startActivity(context: Context?, intent: Intent) {
        context?.startActivity(intent, null)
    }

    fun startActivity(
        context: Context?, view: View, intent: Intent, transitionName: String
    ) {
        // Scene transitions need an Activity, so other contexts start without the animation.
        if (context is Activity) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context, view, transitionName
            )
            context.startActivity(intent, options.toBundle())
        } else {
            startActivity(context, intent)
        }
    }
}
