/*
 * Provides helpers shared by the talk-room tests and checks how a guest finds and enters rooms
 * from MainActivity's party tab. Each test first grants permissions and clears room state with
 * talkGrant, switches between accounts with talkUse and opens rooms through the API with
 * talkOpenRoom. It then drives the list through talkTab and tapRoom. Whether a room screen opened
 * is read from the application's queue of started activities, which talkUse, talkNextStarted and
 * talkRoomStarted all consume, so each check sees only the starts made after the previous one.
 */
package com.selvavo.app.ui.talk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.openRoomLive
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.toLiveBean
import com.selvavo.app.Backend
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.dialog.TalkCreateRoomDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkRoomPasswordDialogFragment
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Signs [name] in as the app's user, connected to the IM stand-in (as a host: the app's taps serve hosts only). */
internal fun talkUse(name: String, host: Boolean = true) {
    JobAccounts.signIn(name)
    User.anchor = host
    // The IM connection uses the token the sign-in just stored, so signing in has to come first.
    ImCompat.connect(User.imToken)
    JobAccounts.settle(300)
    // Empties the queue of started activities so that later checks see only the starts made after
    // this switch.
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
}

/** What each talk test starts from: the microphone (and [more]) granted, and no room left from the test before. */
internal fun talkGrant(vararg more: String) {
    // Any extra permissions are spread in after the microphone.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, *more)
    TalkRoomCompat.clear()
}

/** The current user opens a talk room the way the create dialog does. */
internal fun talkOpenRoom(name: String = "Room of " + User.nickname, seats: Int = 8): LiveBean = runBlocking {
    // Both !! fail the test at once if the call returns no response or no data; the returned
    // bean's id is what the later taps look for.
    ApiEngine.requestApi { openRoomLive(type = 3, name = name, safaNum = seats, backpackId = 0, title = "Evening talk") }!!.data!!
}

/** A tap by a host: MainActivity reloads the host flag from the stand-in, which makes no hosts. */
internal fun talkTap(view: View) {
    User.anchor = true
    JobAccounts.tap(view)
}

/** Whether the app started a room screen since the last look (other starts are passed over). */
internal fun talkRoomStarted(): Boolean {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var room = false
    // nextStartedActivity removes each intent it returns, so the loop drains the whole queue. Once
    // a room start is seen, room stays true, and a null intent ends the loop through break.
    while (true) room = room || (app.nextStartedActivity ?: break).component?.className == TalkRoomActivity::class.java.name
    return room
}

/** The next activity the app started, once it has started one. */
internal fun talkNextStarted(type: Class<*> = TalkRoomActivity::class.java): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var next: Intent? = null
    JobAccounts.until("${type.simpleName} started") {
        // Each poll takes one intent off the queue, so starts of other types are discarded while
        // waiting.
        next = app.nextStartedActivity
        next?.component?.className == type.name
    }
    return next!!
}

/**
 * Finding and entering rooms from MainActivity's "live and party" tab: the room list, the create
 * button, and the joins that a password, a block or a closed room stop.
 */
@RunWith(RobolectricTestRunner::class)
class TalkEnterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun grant() = talkGrant()

    /** MainActivity on the party tab, and its talk-room page. */
    private fun talkTab(): Pair<MainActivity, TalkFragment> {
        // A fresh MainActivity is built on every call, so each test's tab starts from a newly
        // created screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, 1)).setup().get()
        var talk: TalkFragment? = null
        JobAccounts.until("the talk page") {
            // A TalkFragment whose view has not been created yet is skipped.
            talk = talkFragments(main).filterIsInstance<TalkFragment>().firstOrNull { it.view != null }
            talk != null
        }
        return main to talk!!
    }

    /** Taps the room's card in the talk list. */
    private fun tapRoom(talk: TalkFragment, id: Int) {
        var card: View? = null
        JobAccounts.until("room $id in the list") {
            // Searches every RecyclerView on the page and every adapter position, matching the
            // LiveBean at each position by id.
            talk.view?.let { views(it) }.orEmpty().filterIsInstance<RecyclerView>().forEach { list ->
                (0 until (list.adapter?.itemCount ?: 0)).forEach { i ->
                    val holder = list.findViewHolderForAdapterPosition(i)
                    val bean = ((list.adapter as? com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter<*>)
                        ?.data?.getOrNull(i) as? LiveBean)
                    // The position must also have a bound view holder, so the card has to be laid
                    // out. A later match overwrites an earlier one.
                    if (bean?.id == id && holder != null) card = holder.itemView
                }
            }
            card != null
        }
        // The tap goes through talkTap, so the host flag is set just before it.
        talkTap(card!!)
    }

    @Test
    fun listShowsOpenRoomsAndTapEntersOne() {
        val host = JobAccounts.signUp("host")
        val guest = JobAccounts.signUp("guest")
        talkUse(host)
        val room = talkOpenRoom()
        talkUse(guest)
        val (_, talk) = talkTab()
        tapRoom(talk, room.id)
        val intent = talkNextStarted()
        assertEquals(TalkRoomActivity::class.java.name, intent.component?.className)
        // The room travels as a string extra that is turned back into a LiveBean, and its id must
        // be the room that was tapped.
        assertEquals(room.id, intent.getStringExtra("intent_data_key").toLiveBean()?.id)
        assertEquals(1, intent.getIntExtra("intent_data_key_two", 0))
    }

    @Test
    fun recentTabListsTheRoomsTheGuestWasIn() {
        talkUse(JobAccounts.signUp("host"))
        val room = talkOpenRoom()
        talkUse(JobAccounts.signUp("guest"))
        talkEnter(room, 1)
        val (_, talk) = talkTab()
        talkTap(talk.requireView().findViewById(R.id.tv_recent)!!)
        // The whole id list is compared, so it must hold exactly this room, and any other room on
        // the recent tab fails the check.
        JobAccounts.until("only the room the guest was in") {
            talk.view?.let { views(it) }.orEmpty().filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter<*> }
                .flatMap { it.data.orEmpty() }.filterIsInstance<LiveBean>().map { it.id } == listOf(room.id)
        }
    }

    @Test
    fun startButtonOpensTheCreateDialog() {
        talkUse(JobAccounts.signUp("host"), true)
        val (_, talk) = talkTab()
        val start = talk.requireView().findViewById<TextView>(R.id.tv_chat_start)!!
        // Waits for the button to turn visible before tapping it.
        JobAccounts.until("the start button (config loaded)") { start.visibility == View.VISIBLE }
        talkTap(start)
        JobAccounts.until("the create dialog") {
            talk.childFragmentManager.findFragmentByTag("talk_create_room") is TalkCreateRoomDialogFragment
        }
    }

    @Test
    fun passwordRoomAsksForThePinAndEntersWithIt() {
        val host = JobAccounts.signUp("host")
        val guest = JobAccounts.signUp("guest")
        talkUse(host)
        val room = talkOpenRoom()
        // The host locks the room from the password dialog (type 2, save).
        val hostHome = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TalkRoomPasswordDialogFragment.show(hostHome.supportFragmentManager, 2, room.id)
        val lock = hostHome.supportFragmentManager.findFragmentByTag("talkRoomPasswordDialogFragment") as DialogFragment
        // Setting the text alone fills the four digit boxes checked below.
        lock.requireView().findViewById<EditText>(R.id.et_passowrd)!!.setText("4321")
        // the digits show in the four boxes in the order typed
        assertEquals("4321", listOf(R.id.tv_password_one, R.id.tv_password_two, R.id.tv_password_three, R.id.tv_password_four)
            .joinToString("") { lock.requireView().findViewById<TextView>(it)!!.text })
        talkTap(lock.requireView().findViewById<View>(R.id.tv_save)!!)
        // The dialog removing itself is taken as the save having finished.
        JobAccounts.until("the lock saved") { !lock.isAdded }

        talkUse(guest)
        val (_, talk) = talkTab()
        tapRoom(talk, room.id)
        var pin: DialogFragment? = null
        JobAccounts.until("the password dialog") {
            // The dialog is looked for among the fragments of the talk page's activity.
            pin = talkFragments(talk.requireActivity()).filterIsInstance<TalkRoomPasswordDialogFragment>().firstOrNull()
            pin?.view != null
        }
        val field = pin!!.requireView().findViewById<EditText>(R.id.et_passowrd)!!
        // A wrong pin must show the error and start no room.
        field.setText("1111")
        val error = pin!!.requireView().findViewById<TextView>(R.id.tv_incorrect_password)!!
        JobAccounts.until("the wrong-password message") { error.visibility == View.VISIBLE }
        assertFalse(talkRoomStarted())
        // Typing the right four digits starts the room with no further tap.
        field.setText("4321")
        val intent = talkNextStarted()
        assertEquals(room.id, intent.getStringExtra("intent_data_key").toLiveBean()?.id)
    }

    @Test
    fun enterOnThePinOnlyJoinsTheRoom() {
        val host = JobAccounts.signUp("host")
        val guest = JobAccounts.signUp("guest")
        talkUse(host)
        val room = talkOpenRoom()
        // Locks the room with pin 4321 through the API directly, rather than through the dialog as
        // in the test above.
        runBlocking { ApiEngine.requestApi { postEditRoom(3, "1", room.id, "4321") } }
        talkUse(guest)
        val (_, talk) = talkTab()
        tapRoom(talk, room.id)
        var pin: DialogFragment? = null
        JobAccounts.until("the password dialog") {
            pin = talkFragments(talk.requireActivity()).filterIsInstance<TalkRoomPasswordDialogFragment>().firstOrNull()
            pin?.view != null
        }
        // The guest types the pin and presses Enter: the room opens, with no error shown.
        ShadowToast.reset()
        val field = pin!!.requireView().findViewById<EditText>(R.id.et_passowrd)!!
        field.setText("4321")
        // Only the key-down event is sent.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        talkNextStarted()
        JobAccounts.settle()
        // No toast after the room started means Enter did not also report an error.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blockedOrClosedRoomDoesNotOpen() {
        val host = JobAccounts.signUp("host")
        val guest = JobAccounts.signUp("guest")
        talkUse(host)
        val room = talkOpenRoom()
        // signIn returns the guest's id, which the room block needs; talkUse then signs the guest
        // in again with the IM connection.
        val guestId = JobAccounts.signIn(guest).toInt()
        talkUse(guest)
        val (_, talk) = talkTab()
        tapRoom(talk, room.id) // the list now holds the room's card
        // The first tap must open the room, which proves the card works before the block.
        talkNextStarted()
        // The host blocks the guest from the room, then closes it.
        talkUse(host)
        // Signed in as host, blocks the guest from this room only.
        runBlocking { ApiEngine.requestApi { postBlockV2(guestId, room.id) } }
        talkUse(guest)
        ShadowToast.reset()
        // The same card is tapped while the guest is blocked, and the toast must contain blocked.
        tapRoom(talk, room.id)
        JobAccounts.until("the blocked message") { ShadowToast.getTextOfLatestToast()?.contains("blocked") == true }
        talkUse(host)
        runBlocking { ApiEngine.requestApi { postBlockV2(guestId, room.id) } } // unblocked again
        // With the guest unblocked, the room is closed, so the next tap is refused for that reason
        // alone.
        runBlocking { ApiEngine.requestApi { closeLive(room.id, null) } }
        talkUse(guest)
        tapRoom(talk, room.id)
        JobAccounts.until("the closed message") { ShadowToast.getTextOfLatestToast()?.contains("closed") == true }
        // Neither refused tap started a room since the first entry was taken off the queue.
        assertFalse(talkRoomStarted())
    }
}
