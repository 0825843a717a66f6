package com.selvavo.app.ui

import android.os.Looper
import android.view.View
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.login.LoginCompat
import io.rong.imlib.RongIMClient
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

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
}
