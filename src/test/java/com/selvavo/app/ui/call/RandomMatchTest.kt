package com.selvavo.app.ui.call

import android.Manifest
import android.content.Intent
import com.common.base.common.base.App
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.fennonia.net.response.MatchData
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.until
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
 * app's start on foreground and its match ping), the pool pairs them into one channel, and the
 * server's call message rings the second, which answers it while a face is in view.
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

        // The match rings the second through IM; with a face in view (MatchingView) it is answered.
        AnchorCompat.instance!!.isMatchingFace = true
        ImCompat.connect(User.imToken)
        var answered: Intent? = null
        until("matched call answered") {
            answered = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == VideoCallNewActivity::class.java.name } ?: answered
            answered != null
        }
        assertEquals(channel, answered!!.getParcelableExtra<MatchData>("intent_data_key")?.channel)
        assertEquals(true, answered!!.getBooleanExtra("intent_data_key_three", false))
        LoginCompat.saveLoginData(first)
        val other = ping()
        assertEquals(1, other?.state)
        assertEquals(channel, other?.id)
    }
}
