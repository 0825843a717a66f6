package com.selvavo.app.ui.call

import android.Manifest
import android.os.Looper
import com.common.base.common.base.App
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.selvavo.app.Backend
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.ui.login.LoginCompat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Random matching: two accounts with matching switched on join the pool through AnchorCompat (the
 * app's start on foreground and its match ping), and the pool pairs them into one channel.
 */
@RunWith(RobolectricTestRunner::class)
class RandomMatchTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    private fun until(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    private fun logIn(name: String) = runBlocking {
        ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }
        ApiEngine.requestApi { it.loginAccount(RegisterBody(name, "secret")) }?.data.also {
            LoginCompat.saveLoginData(it)
            User.login = true
            User.matchCall = true
        }
    }

    private fun ping() = runBlocking { ApiEngine.request { keepMatch() }?.data }

    @Test
    fun twoWaitingAccountsArePaired() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        App.instance?.isForeground = true

        val first = logIn("ma" + System.nanoTime())
        AnchorCompat.instance!!.startMatching(app, "test")
        until("first account waits in the pool") { ping()?.state == 0 }

        logIn("mb" + System.nanoTime())
        AnchorCompat.instance!!.keepMatch()
        until("second account matched") { ping()?.state == 1 }
        val channel = ping()?.id
        assertEquals(true, channel?.isNotEmpty())
        LoginCompat.saveLoginData(first)
        val other = ping()
        assertEquals(1, other?.state)
        assertEquals(channel, other?.id)
    }
}
