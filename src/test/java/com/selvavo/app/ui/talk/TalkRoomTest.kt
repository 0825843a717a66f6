/*
 * Runs one end-to-end voice room scenario with two accounts in a single process. The first creates
 * a room through the create-room dialog; the second joins through ChatroomCompat, takes a voice
 * seat, chats and reopens the room from its mini-window. Started screens are taken from
 * Robolectric's queue of started activities and built by hand, so the order in which that queue is
 * read and drained matters.
 */
package com.selvavo.app.ui.talk

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.common.base.network.user.User
import com.fennonia.net.response.toLiveBean
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.talk.compat.ChatroomCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.dialog.TalkCreateRoomDialogFragment
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.selvavo.app.ui.talk.room.widget.TalkSeatAdapter
import com.selvavo.app.window.FloatingTalkView
import com.umanch.andzdq.R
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
 * A voice room against the stand-ins: a host creates it from the create dialog, a guest joins it,
 * takes a seat (the seat reaches the room through the chatroom KV) and chats, and the room's
 * mini-window opens the room again.
 */
@RunWith(RobolectricTestRunner::class)
class TalkRoomTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    private fun waitFor(what: String = "", cond: () -> Boolean) = JobAccounts.until(what, cond)

    private fun tap(view: View) = JobAccounts.tap(view)

    @Test
    fun hostCreatesGuestJoinsTakesSeatChatsAndMiniWindowReopens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = JobAccounts.signUp("host")
        val guest = JobAccounts.signUp("guest")
        talkUse(host) // a host account (hosts are who this app's taps serve)
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TalkCreateRoomDialogFragment.show(home.supportFragmentManager)
        waitFor { true }
        val dialog = home.supportFragmentManager.findFragmentByTag("talk_create_room") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.et_room_title)!!.setText("Evening talk")
        dialog.requireView().findViewById<EditText>(R.id.et_room_name)!!.setText("Host's room")
        tap(dialog.requireView().findViewById<View>(R.id.tv_submit)!!)
        // peek leaves the intent queued and nextStartedActivity then removes it, so the guest's
        // wait further down sees only the guest's own room screen.
        waitFor("the room screen") { shadowOf(home).peekNextStartedActivity() != null }
        val createdIntent = shadowOf(home).nextStartedActivity
        assertEquals(TalkRoomActivity::class.java.name, createdIntent.component?.className)
        // The room travels as JSON in the intent_data_key extra; its id is compared with the
        // reopened room's at the end.
        val bean = createdIntent.getStringExtra("intent_data_key").toLiveBean()!!
        // The host's room screen is built from that same intent before the second account takes
        // over.
        Robolectric.buildActivity(TalkRoomActivity::class.java, createdIntent).setup()

        talkUse(guest)
        val guestName = "User" + User.userNo // the name of an account that has not chosen one
        TalkRoomCompat.clear() // the guest's phone holds no room yet
        ChatroomCompat.joinRoom(home, bean.id)
        waitFor("the guest's room screen") { shadowOf(home).peekNextStartedActivity() != null }
        val room = Robolectric.buildActivity(TalkRoomActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // A tap on voice seat 4 of the room's seat grid (the host sits on seat 1; seats 1-3 of 13 are video seats).
        val grid = views(room.window.decorView).first { (it as? RecyclerView)?.adapter is TalkSeatAdapter } as RecyclerView
        waitFor("the seats from the chatroom KV") { TalkRoomCompat.kvSeatLiveData.value?.any { it.seat == 4 } == true }
        // Adapter positions start at 0, so voice seat 4 is the item at position 3.
        tap(grid.findViewHolderForAdapterPosition(3)!!.itemView.findViewById(R.id.iv_seat_face)!!)
        waitFor("the guest on a seat (chatroom KV)") { TalkRoomCompat.getUserSeatInfo(User.userId?.toInt()) != null }
        assertTrue(TalkRoomCompat.mySeat)

        tap(room.findViewById(R.id.iv_message)!!) // the menu's chat button opens the input
        waitFor { true }
        val input = room.findViewById<EditText>(R.id.et_input_content)!!
        input.setText("hello host")
        // Sends through the editor action, as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("the chat line") { talkChat(room).any { it.type == 1 && it.text == "hello host" } }

        // Drains every start queued so far, so the next read of nextStartedActivity is the one
        // caused by the mini-window's tap.
        while (shadowOf(app).nextStartedActivity != null) Unit
        TalkRoomCompat.showTalkFloat()
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        waitFor("the mini-window") { views(other.window.decorView).any { it is FloatingTalkView } }
        // The tap goes to the first view inside the floating view that has a click listener.
        views(other.window.decorView).first { it is FloatingTalkView }.let { float ->
            tap(views(float).first { it.hasOnClickListeners() })
        }
        val reopen = shadowOf(app).nextStartedActivity
        assertEquals(TalkRoomActivity::class.java.name, reopen.component?.className)
        assertEquals(bean.id, reopen.getStringExtra("intent_data_key").toLiveBean()?.id)
        val again = Robolectric.buildActivity(TalkRoomActivity::class.java, reopen).setup().get()
        // The guest's default name appearing anywhere in the reopened screen's text is taken as
        // the guest's chat line being shown again.
        waitFor("the guest's line under the guest's name") { JobAccounts.texts(again.window.decorView).contains(guestName) }
    }
}
