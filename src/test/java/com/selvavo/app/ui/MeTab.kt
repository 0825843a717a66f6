package com.selvavo.app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.common.base.network.user.User
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.model.AnchorViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity's me tab (FiveFragment) and the screens it starts, for the me-tab job tests. */
object MeTab {
    private val app get() = RuntimeEnvironment.getApplication()

    /** MainActivity on the me tab, once the tab's anchor data has loaded. */
    fun open(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, 4)).setup().get()
        asHost(main)
        return main
    }

    /**
     * Waits for [main]'s anchor data, which sets User.anchor when it arrives, then makes the user a host: the
     * menus (setOnTapListener) answer hosts only, and the stand-in never ends a host review.
     */
    fun asHost(main: FragmentActivity) {
        val center = ViewModelProvider(main)[AnchorViewModel::class.java].anchorCenterLiveData
        until("the main screen's anchor data") { center.value != null }
        User.anchor = true
    }

    /** Taps the view [id] of the me tab. */
    fun tapOnMeTab(id: Int): MainActivity {
        val main = open()
        val five = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("main_tab_4")!!
        tap(five.requireView().findViewById<View>(id)!!)
        return main
    }

    /** The next activity of [type] the app started (by name, or by a link the manifest routes to it). */
    fun <T : Activity> started(type: Class<T>): Intent {
        var intent: Intent? = null
        until("${type.simpleName} to start") {
            shadowOf(app).nextStartedActivity?.takeIf {
                (it.component?.className ?: app.packageManager.resolveActivity(it, 0)?.activityInfo?.name) == type.name
            }?.also { intent = it } != null
        }
        return intent!!
    }

    /** The next activity of [type] the app started, opened the way the system would open it. */
    fun <T : Activity> next(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get()
}
