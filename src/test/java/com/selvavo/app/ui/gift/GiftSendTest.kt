package com.selvavo.app.ui.gift

import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveUser
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.loadBalances
import com.selvavo.app.ui.JobAccounts.settle
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.until
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A gift sent through GiftSendCompat, as the gift dialog sends it in a private chat (page 1). */
@RunWith(RobolectricTestRunner::class)
class GiftSendTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    @Test
    fun giftMovesCoinsToReceiverDiamondsAndShortBalanceIsRefused() {
        val receiver = signUp("rcv")
        val receiverId = signIn(receiver).toInt()
        loadBalances()
        val diamondsBefore = User.diamond

        signIn(signUp("snd"))
        val gifts = runBlocking { ApiEngine.request { getGiftGroup(1, null, 0) } }?.data?.rows.orEmpty()
            .flatMap { it.data.orEmpty() }
        // The first gift of the day also earns the stand-in's "send a gift" task reward: sent first.
        val first = gifts.filter { it.type == 0 }.minBy { it.price }
        loadBalances()
        val start = User.coin
        GiftSendCompat.sendGift(listOf(LiveUser(receiverId)), first, null, 1, null, receiverId)
        assertTrue(until { User.coin != start })
        loadBalances()
        val coinsBefore = User.coin
        val affordable = gifts.filter { it.price in 1.0..coinsBefore }.maxBy { it.price }
        val tooDear = gifts.first { it.price > coinsBefore - affordable.price }

        GiftSendCompat.sendGift(listOf(LiveUser(receiverId)), affordable, null, 1, null, receiverId)
        assertTrue(until { User.coin == coinsBefore - affordable.price })

        GiftSendCompat.sendGift(listOf(LiveUser(receiverId)), tooDear, null, 1, null, receiverId)
        settle()
        loadBalances()
        assertEquals(coinsBefore - affordable.price, User.coin, 0.001)

        signIn(receiver)
        loadBalances()
        assertEquals(diamondsBefore + first.price + affordable.price, User.diamond, 0.001)
    }
}
