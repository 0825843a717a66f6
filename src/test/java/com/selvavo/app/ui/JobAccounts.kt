package com.selvavo.app.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.common.base.common.base.App
import com.common.base.common.dialog.CustomDialog
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.login.LoginCompat
import com.selvavo.app.ui.model.AnchorViewModel
import io.rong.imlib.RongIMClient
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Accounts for the job tests: registered and signed in against the backend stand-in the way
 * ApiEngineTest does it, and a wait that runs the main looper while the app's coroutines work.
 */
object JobAccounts {
    /** Registers a new account and returns its account name. */
    fun signUp(prefix: String): String {
        val name = prefix + System.nanoTime()
        runBlocking { ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) } }
        return name
    }

    /** Signs the account in as the app's current user and returns its user id. */
    fun signIn(name: String): String {
        val login = runBlocking { ApiEngine.requestApi { loginAccount(RegisterBody(name, "secret")) } }
        LoginCompat.saveLoginData(login?.data)
        User.login = true
        return User.userId.orEmpty()
    }

    /**
     * Signs [name] in and connects IM, once RongIMClient's current user is that account; an
     * [anchor] account is made a host after (the app's taps are for hosts).
     */
    fun connect(name: String, anchor: Boolean = false): String {
        val id = signIn(name)
        ImCompat.connect(User.imToken)
        until("IM connected as $name") { RongIMClient.getInstance().currentUserId == id }
        if (anchor) User.anchor = true
        return id
    }

    /** Runs the main looper (clock included) until the condition holds or 20 s pass. */
    fun until(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }

    /** [until], failing the test with [what] when the condition never holds. */
    fun until(what: String, cond: () -> Boolean) {
        if (!until(cond)) throw AssertionError("timed out waiting for $what")
    }

    /** Runs the main looper for a while, for a request whose refusal leaves no trace to wait on. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Clicks a view once the clock has passed the app's double-tap guard (OnFastClickListener). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
    }

    /** [view] and every view under it, parents first. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The outermost views of [type] under [view] (what lies inside a match is not looked at). */
    fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Every view of [type] under this view, this one and nested matches included. */
    fun <T : View> View.all(type: Class<T>): List<T> = views(this).filterIsInstance(type)

    /** The texts of the TextViews under [view], in order. */
    fun texts(view: View): List<String> = views(view, TextView::class.java).map { it.text.toString() }

    /** The shown rows of the first list under [root] that has any (a ViewPager2's own list is passed over); no layout pass. */
    fun rows(root: View): List<View> {
        if (root is RecyclerView && root.parent !is ViewPager2 && root.isShown && root.childCount > 0) return (0 until root.childCount).map { root.getChildAt(it) }
        if (root is ViewGroup) for (i in 0 until root.childCount) rows(root.getChildAt(i)).let { if (it.isNotEmpty()) return it }
        return emptyList()
    }

    /** Taps [id] in [activity] and opens the screen it starts. */
    fun open(activity: Activity, id: Int): Activity = open(activity.findViewById<View>(id)!!)

    /** Taps [view] as a host (the app's taps answer hosts) and opens the screen it starts, the way the system would. */
    fun open(view: View): Activity {
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit
        User.anchor = true
        tap(view)
        var next: Intent? = null
        until("a screen started from ${app.resources.getResourceEntryName(view.id)}") {
            shadowOf(app).nextStartedActivity?.also { next = it } != null
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** A small PNG in the app's cache (a picture to pick); returns its path. */
    fun picture(): String {
        val file = File(App.instance!!.cacheDir, "pic" + System.nanoTime() + ".png")
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** The next activity the app started, once it has started one. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        until("an activity started") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Opens the screen [intent] starts (of [type]), the way the system would. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Confirms the last shown CustomDialog, once one shows. */
    fun confirmDialog() {
        var dialog: CustomDialog? = null
        until("a confirmation") { ShadowDialog.getShownDialogs().filterIsInstance<CustomDialog>().lastOrNull { it.isShowing }?.also { dialog = it } != null }
        dialog!!.findViewById<View>(io.rong.sight.R.id.tv_confirm).performClick()
    }

    /** Signs a new account in as a host (the app's taps are for hosts); returns its account name. */
    fun host(prefix: String): String = signUp(prefix).also {
        signIn(it)
        User.anchor = true
    }

    /** The TextView under [root] that shows [text], if any. */
    fun textView(root: View, text: String): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { it.text?.toString() == text }

    /** The next screen of [type] that [from] (or, without it, the app) started, opened the way the system would; other screens' intents are passed over. */
    fun <T : Activity> started(from: Activity?, type: Class<T>): T {
        var next: Intent? = null
        until("${type.simpleName} started") {
            (from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
                ?.takeIf { it.component?.className == type.name }?.also { next = it } != null
        }
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** Loads the me tab's anchor centre, which stores the balances in User. */
    fun loadBalances() {
        val vm = AnchorViewModel()
        vm.loadAnchorCenter()
        assertTrue(until { vm.anchorCenterLiveData.value != null })
    }
}
