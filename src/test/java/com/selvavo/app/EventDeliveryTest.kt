/*
 * Checks EventBus delivery end to end. It signs up two backend accounts and logs in the first as
 * the app does, opens PropStoreActivity and finds its MoneyView, then sends a gift through
 * GiftSendCompat. It then pumps the main looper until the shown balance changes and compares it
 * with User.coin. The store's bus registration is checked both while it is live and after its
 * lifecycle is driven to destroy.
 */
package com.selvavo.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.fennonia.net.response.Gift
import com.fennonia.net.response.LiveUser
import com.selvavo.app.ui.gift.GiftSendCompat
import com.selvavo.app.ui.login.LoginCompat
import com.selvavo.app.ui.prop.PropStoreActivity
import com.selvavo.app.ui.widget.MoneyView
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Events go over the default EventBus: a gift sent through GiftSendCompat posts "wallet_change",
 * and the prop store (a BaseAppActivity subscriber) shows the new coin balance without being
 * resumed again. The store is on the bus while it lives and leaves it when destroyed.
 */
@RunWith(RobolectricTestRunner::class)
class EventDeliveryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * Blocks the test thread on the request; gives the new account's id, or null when the reply
     * has no data.
     */
    private fun signUp(name: String) = runBlocking {
        ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }?.data?.id
    }

    /**
     * Collects the texts depth-first and strips commas, so a grouped "1,000" reads as "1000".
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString().replace(",", "")
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * Returns the first MoneyView in depth-first pre-order, or null when there is none.
     */
    private fun find(view: View): MoneyView? = view as? MoneyView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun walletChangeAfterAGiftUpdatesTheStoreBalance() {
        // The nanoTime suffix keeps names unique across runs against the same backend.
        val me = "ev" + System.nanoTime()
        signUp(me)
        val other = signUp("evto" + System.nanoTime())
        LoginCompat.saveLoginData(runBlocking { ApiEngine.requestApi { it.loginAccount(RegisterBody(me, "secret")) } }?.data)
        User.login = true
        User.coin = 1000.0 // the sign-up bonus the backend gives

        val controller = Robolectric.buildActivity(PropStoreActivity::class.java).setup()
        val store = controller.get()
        assertTrue("a live BaseAppActivity is on the default bus", EventBus.getDefault().isRegistered(store))
        val money = find(store.window.decorView)!!
        // Runs the posted main-thread work so MoneyView shows its first balance before `before` is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val before = texts(money)
        assertTrue(before, before.contains("1000"))

        GiftSendCompat.sendGift(listOf(LiveUser(id = other?.toInt())), Gift(id = 2, price = 10.0, type = 0), null, 0, null, null)
        // Each pass advances Robolectric's main looper clock by 50 ms, running the tasks that fall
        // due, and sleeps so background network threads can progress. The loop ends on the first
        // text change or after 15 s of wall time.
        val end = System.currentTimeMillis() + 15_000
        while (texts(money) == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // the backend's balance after the gift, which GiftSendCompat stored before posting
        val after = User.coin.toLong().toString()
        // The value is truncated to a whole number, so 990.0 becomes "990". Requiring it to differ
        // from "1000" keeps an unchanged balance from passing.
        assertTrue("wallet_change reached the store: ${texts(money)}, balance $after", after != "1000" && texts(money).contains(after))

        // The lifecycle is walked in order so that destroy runs the activity's teardown, where it
        // leaves the bus.
        controller.pause().stop().destroy()
        assertFalse("a destroyed activity leaves the bus", EventBus.getDefault().isRegistered(store))
    }
}
