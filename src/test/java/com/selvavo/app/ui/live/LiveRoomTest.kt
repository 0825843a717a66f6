/*
 * Drives a live broadcast end to end under Robolectric, with two accounts taking turns in one
 * process. `use` swaps the saved login and the IM connection between them, and each phase waits on
 * server answers or started intents before its next step. First the anchor opens the setting and
 * broadcast screens. Then the viewer enters the room, chats and sends a gift. Then the anchor
 * reads the earnings and closes the room. The second test builds its accounts and room through
 * LiveRooms and watches the anchor screen's gift player for an mp4 animation.
 */
package com.selvavo.app.ui.live

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.body.RegisterBody
import com.fennonia.net.getGiftListWithDefaults
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.Login
import com.fennonia.net.response.toLiveBean
import com.fennonia.net.response.toLiveEnd
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.selvavo.app.Backend
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.gift.GiftSendCompat
import com.selvavo.app.ui.live.open.LiveEndActivity
import com.selvavo.app.ui.live.open.LiveOpenActivity
import com.selvavo.app.ui.live.open.LiveSettingActivity
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity
import com.selvavo.app.ui.live.widget.LiveInputView
import com.selvavo.app.ui.login.LoginCompat
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A live broadcast against the stand-ins: the anchor opens it from the setting screen, a viewer
 * joins it from the room list screen, chats and sends a gift, and the anchor ends it.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once for the class, before either test makes a request.
            Backend.url()
        }
    }

    /** A new account, with the nickname the sign-up screens give it. */
    private fun account(name: String): Login? = runBlocking {
        // Registers, then logs in with the same name and password. The login is saved so that the
        // nickname edit that follows runs as this account.
        ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }
        // A failed login leaves `login` null, and the null is then saved and returned.
        val login = ApiEngine.requestApi { it.loginAccount(RegisterBody(name, "secret")) }?.data
        LoginCompat.saveLoginData(login)
        ApiEngine.requestApi { postEditInfo(EditBody("nickname", name)) }
        login
    }

    /**
     * Makes `login` the current account: saves it, marks the user logged in and connects IM with
     * the token the saved login provides.
     */
    private fun use(login: Login?) {
        LoginCompat.saveLoginData(login)
        User.login = true
        ImCompat.connect(User.imToken)
        // Hands JobAccounts.until a condition that already holds.
        waitFor { true }
        // Drains every screen the previous account queued, so later nextStartedActivity reads see
        // only screens started after this switch.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /**
     * Delegates to JobAccounts.until; `what` labels the wait and defaults to empty.
     */
    private fun waitFor(what: String = "", cond: () -> Boolean) = JobAccounts.until(what, cond)

    /**
     * Reads the message list's adapter data and keeps only the LiveChat rows. The `!!` fails the
     * test if the list view is missing.
     */
    private fun messages(activity: Activity): List<LiveChat> =
        (activity.findViewById<RecyclerView>(R.id.recyclerView_message)!!.adapter as SRecyclerArrayAdapter<*>)
            .data.filterIsInstance<LiveChat>()

    @Test
    fun anchorOpensViewerJoinsChatsSendsGiftAndAnchorEnds() {
        // nanoTime keeps the names distinct across runs, so registration never meets an existing
        // account.
        val anchor = account("anchor" + System.nanoTime())
        val viewer = account("viewer" + System.nanoTime())
        use(anchor)
        val setting = Robolectric.buildActivity(LiveSettingActivity::class.java).setup().get()
        setting.openLive()
        // openLive starts the broadcast screen after a request, so the test polls without
        // consuming the intent; the next line consumes it.
        waitFor("the live screen") { shadowOf(setting).peekNextStartedActivity() != null }
        val openIntent = shadowOf(setting).nextStartedActivity
        assertEquals(LiveOpenActivity::class.java.name, openIntent.component?.className)
        // The broadcast's details travel as a string extra under "intent_data_key", and toLiveBean
        // turns them back into a LiveBean.
        val bean = openIntent.getStringExtra("intent_data_key").toLiveBean()!!
        val open = Robolectric.buildActivity(LiveOpenActivity::class.java, openIntent).setup().get()
        // The server's live status for the anchor's id must name the same broadcast the setting
        // screen handed over.
        val status = runBlocking { ApiEngine.requestApi { getLiveStatus(null, User.userId) }?.data }
        assertEquals(bean.id, status?.id)

        use(viewer)
        // `open` is the context, so the room intent lands in the broadcast screen's started queue.
        LiveRoomNewListActivity.start(open, bean)
        val roomIntent = shadowOf(open).nextStartedActivity
        val room = Robolectric.buildActivity(LiveRoomNewListActivity::class.java, roomIntent).setup().get()
        // Polls the first page of the room's user list until it contains the viewer. Ids are
        // compared as strings because User.userId is a string.
        waitFor("the viewer in the room") {
            runBlocking { ApiEngine.requestApi { getLiveUserList(bean.id, 1) }?.data?.rows }
                .orEmpty().any { it.id.toString() == User.userId }
        }

        room.findViewById<LiveInputView>(R.id.liveInputView)!!.setData("{}")
        val input = room.findViewById<EditText>(R.id.et_input)!!
        input.setText("hello anchor")
        // Sends through the keyboard's send action rather than a button tap.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Type 1 marks a chat line in the message list.
        waitFor("the chat line") { messages(room).any { it.type == 1 && it.text == "hello anchor" } }

        val gift = runBlocking { ApiEngine.requestApi { getGiftListWithDefaults(2) }?.data?.rows }
            .orEmpty().first { it.type != 1 && it.price > 0 }
        // The viewer's balance before the gift; the wait below passes only once User.coin falls
        // under it.
        val coins = runBlocking { ApiEngine.requestApi { getAnchorCenter() }?.data?.wallet_amount }!!
        GiftSendCompat.sendGift(listOf(LiveUser(anchor?.id?.toInt(), anchor?.nickname)), gift, bean.round_id, 2, bean.channel, anchor?.id?.toInt())
        waitFor("coins spent") { User.coin < coins }
        // Type 2 marks a gift line.
        waitFor("the gift line") { messages(room).any { it.type == 2 } }
        // the message tabs: the gift tab lists only gifts, the chat tab only chat
        val tabs = room.findViewById<android.view.ViewGroup>(R.id.liveMessageTabView)!!
        // Child 2 is the gift tab and child 1 the chat tab; each tab must leave exactly one
        // message type in the list.
        JobAccounts.tap(tabs.getChildAt(2))
        assertEquals(listOf(2), messages(room).map { it.type }.distinct())
        JobAccounts.tap(tabs.getChildAt(1))
        assertEquals(listOf(1), messages(room).map { it.type }.distinct())

        use(anchor)
        // Read as the anchor after the gift, so a positive amount shows that the gift's value
        // reached the receiver.
        val diamonds = runBlocking { ApiEngine.requestApi { getAnchorCenter() }?.data?.money_amount }!!
        assertTrue(diamonds > 0)
        // Closing is driven through the "live_close_room" event rather than a tap.
        EventBus.getDefault().post(XEvent("live_close_room"))
        waitFor("the summary") { shadowOf(open).peekNextStartedActivity() != null }
        val endIntent = shadowOf(open).nextStartedActivity
        assertEquals(LiveEndActivity::class.java.name, endIntent.component?.className)
        // The summary's float_income must reflect the gift.
        assertTrue(endIntent.getStringExtra("intent_data_key").toLiveEnd()!!.float_income > 0)
        Robolectric.buildActivity(LiveEndActivity::class.java, endIntent).setup()
    }

    @Test
    fun aViewersGiftWithAnAnimationPlaysItOnTheAnchorsScreen() {
        // Both accounts are made through LiveRooms.account, and the one made last, "anchor", stays
        // signed in. That is why User.userId on the next line is the anchor's id.
        val viewer = LiveRooms.account("viewer", anchor = true)
        LiveRooms.account("anchor", anchor = true)
        val anchorId = User.userId!!.toInt()
        val open = LiveRooms.openRoom()
        val room = LiveRooms.bean(open)
        var started = false
        // Hooks the media player inside the anchor's gift view, so `started` turns true only when
        // the player starts.
        open.findViewById<android.view.View>(R.id.liveGiftView)!!.findViewById<com.selvavo.app.agora.MediaPlayerEx>(R.id.mediaPlayerEx)!!.onMediaPlayStartCallback = { started = true }
        JobAccounts.signIn(viewer)
        // Picks the first gift whose animation is an mp4, the kind that media player plays.
        val gift = runBlocking { ApiEngine.requestApi { getGiftListWithDefaults(2) }?.data?.rows }.orEmpty().first { it.anim?.endsWith(".mp4") == true }
        GiftSendCompat.sendGift(listOf(LiveUser(anchorId, "anchor")), gift, room.round_id, 2, room.channel, anchorId)
        // Passes only if the gift, sent from the viewer's side, starts the player on the anchor's
        // screen.
        waitFor("the gift's animation on the anchor's screen") { started }
    }
}
