/*
 * Sends registration, login, profile, follow and fan list requests through ApiEngine to the local
 * test backend, then checks the reply codes (0 for success) and the ids in the data. Account names
 * carry System.nanoTime, so repeated runs against the same server do not collide.
 */
package com.fennonia.net

import com.common.base.network.user.User
import com.fennonia.net.body.FriendBody
import com.fennonia.net.body.RegisterBody
import com.selvavo.app.Backend
import com.selvavo.app.ui.login.LoginCompat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The HTTP layer against the backend stand-in: requests go through ApiEngine as the app sends
 * them, and the replies are read through the app's response models.
 */
@RunWith(RobolectricTestRunner::class)
class ApiEngineTest {
    companion object {
        /** Before the application starts, so that ApiUrl is first read with the stand-in's URL. */
        @BeforeClass
        @JvmStatic
        fun server() {
            // Starts the server and sets api.base.url the first time it is called; later calls,
            // including those from other test classes, reuse it.
            Backend.url()
        }
    }

    private fun signUp(name: String) = runBlocking {
        ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }
    }

    private fun signIn(name: String, password: String = "secret") = runBlocking {
        ApiEngine.requestApi { it.loginAccount(RegisterBody(name, password)) }
    }

    @Test
    fun registeredAccountLogsInAndItsTokenIsSent() = runBlocking {
        val name = "reg" + System.nanoTime()
        assertEquals(0, signUp(name)?.code)
        val login = signIn(name)
        assertEquals(0, login?.code)
        // The session is saved and login is flagged before getProfile, which is called with the
        // stored User.userId.
        LoginCompat.saveLoginData(login?.data)
        User.login = true
        val profile = ApiEngine.requestApi { api -> api.getProfile(User.userId) }
        assertEquals(0, profile?.code)
        // The profile's id is converted to a String so it can be compared with the stored userId.
        assertEquals(User.userId, profile?.data?.id.toString())
    }

    @Test
    fun wrongPasswordAndTakenAccountAreRefused() {
        val name = "dup" + System.nanoTime()
        assertEquals(0, signUp(name)?.code)
        // A second sign-up with the same name must fail with a non-zero code.
        assertNotEquals(0, signUp(name)?.code)
        assertNotEquals(0, signIn(name, "wrong")?.code)
    }

    @Test
    fun rejectedTokenEndsTheSession() = runBlocking {
        // This token is one the server does not know, so the reply must carry API_ERROR_2 and the
        // app must leave the logged-in state.
        User.saveData("user_token", "no-such-token")
        User.login = true
        val reply = ApiEngine.request { getProfile("1") }
        assertEquals(ApiCode.API_ERROR_2, reply?.code)
        assertFalse(User.isLogin)
    }

    @Test
    fun followShowsInTheOtherUsersFans() = runBlocking {
        val fan = "fan" + System.nanoTime()
        val star = "star" + System.nanoTime()
        signUp(fan)
        val starId = signUp(star)?.data?.id
        LoginCompat.saveLoginData(signIn(fan)?.data)
        User.login = true
        assertEquals(0, ApiEngine.requestApi { postFollow(FriendBody(starId?.toInt())) }?.code)
        val fanId = User.userId
        // Switches the session to the followed account, whose first fan page must list the fan's
        // id.
        LoginCompat.saveLoginData(signIn(star)?.data)
        val fans = ApiEngine.requestApi { getFollowerList(1) }?.data
        assertTrue(fans?.rows.orEmpty().any { it.id == fanId })
    }
}
