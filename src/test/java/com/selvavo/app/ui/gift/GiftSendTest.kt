/*
 * Tests gift sending against a backend. The first test moves coins from a sender to a receiver's
 * diamonds through GiftSendCompat, checks that an unaffordable gift is refused, and then checks
 * the receiver's total. The second opens a live room as a viewer, sends a gift from the room's
 * gift dialog and resends it with the combo button. Balances are read from User after
 * loadBalances, and signIn switches which account User reflects.
 */
package com.selvavo.app.ui.gift

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.openRoomLiveWithDefaults
import com.fennonia.net.response.LiveUser
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.loadBalances
import com.selvavo.app.ui.JobAccounts.settle
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.live.LiveRooms
import com.selvavo.app.ui.live.LiveRooms.dialog
import com.selvavo.app.ui.live.LiveRooms.view
import com.selvavo.app.ui.live.menu.MenuData
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity
import com.selvavo.app.ui.talk.widget.LuckyGiftSendView
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // The id is converted to an Int so it can be passed to LiveUser and as the target of
        // sendGift.
        val receiverId = signIn(receiver).toInt()
        loadBalances()
        // Records the receiver's diamonds before any gift, as the base for the final sum.
        val diamondsBefore = User.diamond

        signIn(signUp("snd"))
        // Flattens every gift group into one list to choose gifts from.
        val gifts = runBlocking { ApiEngine.request { getGiftGroup(1, null, 0) } }?.data?.rows.orEmpty()
            .flatMap { it.data.orEmpty() }
        // The first gift of the day also earns the stand-in's "send a gift" task reward: sent first.
        val first = gifts.filter { it.type == 0 }.minBy { it.price }
        loadBalances()
        val start = User.coin
        GiftSendCompat.sendGift(listOf(LiveUser(receiverId)), first, null, 1, null, receiverId)
        // A change in coins shows the first gift was processed. The balance is reloaded afterwards
        // because it may also include a reward.
        assertTrue(until { User.coin != start })
        loadBalances()
        val coinsBefore = User.coin
        // Picks the dearest gift costing between 1 and the whole balance. With 100 coins and
        // prices 10, 50 and 120, this picks 50.
        val affordable = gifts.filter { it.price in 1.0..coinsBefore }.maxBy { it.price }
        // Picks the first gift in list order that costs more than what remains after the
        // affordable one. In the example, 50 remains, so this picks 120.
        val tooDear = gifts.first { it.price > coinsBefore - affordable.price }

        GiftSendCompat.sendGift(listOf(LiveUser(receiverId)), affordable, null, 1, null, receiverId)
        // Waits until coins drop by exactly the affordable gift's price.
        assertTrue(until { User.coin == coinsBefore - affordable.price })

        GiftSendCompat.sendGift(listOf(LiveUser(receiverId)), tooDear, null, 1, null, receiverId)
        // Lets the refused send finish before the balance is reloaded. The 0.001 delta allows for
        // Double rounding.
        settle()
        loadBalances()
        assertEquals(coinsBefore - affordable.price, User.coin, 0.001)

        signIn(receiver)
        loadBalances()
        // The receiver's diamonds must rise by the two paid prices together, with nothing added
        // for the refused gift.
        assertEquals(diamondsBefore + first.price + affordable.price, User.diamond, 0.001)
    }

    /** A lucky gift in a live room, sent from the room's gift menu, opens the combo button, which sends it again. */
    @Test
    fun aLuckyGiftInALiveRoomOpensItsComboWhichSendsAgain() {
        LiveRooms.account("anchor", anchor = true)
        // Opens a room as the anchor, and the returned bean is what the viewer enters with.
        val bean = runBlocking { ApiEngine.requestApi { openRoomLiveWithDefaults(1, "lucky") }?.data }!!
        LiveRooms.account("viewer", anchor = true) // the app's taps answer hosts only
        LiveRoomNewListActivity.start(LiveRooms.app, bean, true)
        // Robolectric builds the room from the intent that LiveRooms.started returns.
        val screen = Robolectric.buildActivity(LiveRoomNewListActivity::class.java, LiveRooms.started(LiveRoomNewListActivity::class.java)).setup()
        val room = screen.get()
        LiveRooms.tapMenu(room.window.decorView, MenuData.GIFT)
        val gifts = room.dialog<GiftDialogFragment>()
        // A hidden progress bar is taken as the sign that the gift pages have loaded.
        until("the gifts") { gifts.requireView().findViewById<View>(io.rong.imkit.R.id.progressBar)!!.visibility == View.GONE }
        gifts.requireView().findViewById<ViewPager>(io.rong.imkit.R.id.viewPager)!!.currentItem = 1 // the lucky group
        val start = User.coin
        tap(gifts.requireView().findViewById(R.id.tv_send)!!)
        val combo = room.view<LuckyGiftSendView>()
        until("the combo button") { combo.visibility == View.VISIBLE }
        // The first lucky gift must be charged before afterOne is read, so the combo's cost is
        // measured on its own.
        until("the first lucky gift paid") { User.coin != start }
        val afterOne = User.coin
        tap(combo.findViewById(R.id.iv_combo)!!)
        until("the combo's second gift paid") { User.coin == afterOne - 5 } // Lucky Clover costs 5
        // The count text, trailing space included, must read "2 " after the combo resend.
        assertEquals("2 ", combo.findViewById<TextView>(R.id.tv_gift_num)!!.text.toString())
        screen.pause().stop().destroy()
    }
}
