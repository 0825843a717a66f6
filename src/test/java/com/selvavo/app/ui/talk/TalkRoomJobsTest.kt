/*
 * Shared room helpers and Robolectric tests of the room's core actions: taking, muting, leaving
 * and locking seats, the header, the admin list, the menu, video seats, seat invites, renaming and
 * locking the room. talkEnter joins (type 1) or uses the bean as it is, builds TalkRoomActivity
 * and waits for the seat KV. talkDialog, talkRow and menu then find dialogs and list rows by
 * polling JobAccounts.until, so every step waits on the UI rather than on a fixed delay. The tests
 * switch the current user between host and guest with talkUse and tap the room's own views.
 * Results are checked in TalkRoomCompat's chatroom KV LiveData or by re-reading the room from the
 * server with joinLive(bean.id, 0).
 */
package com.selvavo.app.ui.talk

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.selvavo.app.ui.talk.room.widget.TalkSeatAdapter
import com.selvavo.app.ui.talk.dialog.TalkButtonDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkConfirmExitDialog
import com.selvavo.app.ui.talk.dialog.TalkMenu
import com.selvavo.app.ui.talk.dialog.TalkMenuDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkNotifyDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkReportDialogFragment
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The room screen for [bean], entered as [type]: 0 the host's own room, 1 a join, with the room as
 * the join request answers it to the current user (what the list and ChatroomCompat start it with).
 */
internal fun talkEnter(bean: LiveBean, type: Int): TalkRoomActivity {
    // Only a join (type 1) asks the server for the room as this user sees it; any other type uses
    // bean unchanged. !!.data!! fails fast if the join returns no data.
    val joined = if (type == 1) runBlocking { ApiEngine.requestApi { joinLive(bean.id, 1) } }!!.data!! else bean
    val room = Robolectric.buildActivity(TalkRoomActivity::class.java,
        TalkRoomActivity.newIntent(RuntimeEnvironment.getApplication(), joined, type)).setup().get()
    // The screen counts as entered once the chatroom seat KV holds at least one seat, so callers
    // can look up seats right away.
    JobAccounts.until("the room's seats (chatroom KV)") { TalkRoomCompat.kvSeatLiveData.value?.isNotEmpty() == true }
    return room
}

/** Every fragment the activity holds, nested ones included. */
internal fun talkFragments(activity: FragmentActivity): List<Fragment> {
    // Recursive: the whole current level comes first, then every fragment's children. For example,
    // [A, B] where A holds [C] gives [A, B, C].
    fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }
    return all(activity.supportFragmentManager.fragments)
}

/** Waits for a shown dialog of type [T]. */
internal inline fun <reified T : DialogFragment> talkDialog(activity: FragmentActivity): T {
    var found: T? = null
    JobAccounts.until("the ${T::class.java.simpleName}") {
        // Takes the last fragment of type T that is added and has a view. Among several of the
        // same type, the one later in the list wins.
        found = talkFragments(activity).filterIsInstance<T>().lastOrNull { it.view != null && it.isAdded }
        found != null
    }
    // found is set inside the polling lambda, so it is non-null whenever until returns normally.
    return found!!
}

/** The laid-out row of a list under [root] whose item matches [match] (lists of the app's adapters). */
internal fun talkRow(root: View, what: String, match: (Any?) -> Boolean): View {
    // Only SRecyclerArrayAdapter and ListAdapter lists are searched; any other adapter counts as
    // empty and never matches.
    var row: View? = null
    JobAccounts.until(what) {
        // (not while an item animation runs: a changed row's old view is still on screen then)
        row = views(root).filterIsInstance<RecyclerView>().filter { it.isShown && it.itemAnimator?.isRunning != true }.firstNotNullOfOrNull { list ->
            val items: List<Any?> = when (val a = list.adapter) {
                is com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter<*> -> a.data.orEmpty()
                is androidx.recyclerview.widget.ListAdapter<*, *> -> a.currentList
                else -> emptyList()
            }
            // The first matching item gives a row only if its view holder is bound. An item that
            // is off screen or not yet laid out gives null, and the wait goes on.
            items.indexOfFirst(match).takeIf { it >= 0 }?.let { list.findViewHolderForAdapterPosition(it)?.itemView }
        }
        row != null
    }
    // row was last set inside until's lambda, so it is non-null once until returns.
    return row!!
}

/** Taps [menu] in the room's menu (the more button's TalkMenuDialogFragment). */
internal fun menu(room: TalkRoomActivity, menu: TalkMenu) {
    // Every call opens the menu afresh from the more button, so menu can run several times in one
    // test.
    talkTap(room.findViewById(R.id.iv_more)!!)
    val dialog = talkDialog<TalkMenuDialogFragment>(room)
    // Menu rows are matched by the TalkMenu value itself, which serves as the list item.
    val row = talkRow(dialog.requireView(), "the menu entry $menu") { it == menu }
    talkTap(row)
}

/** The chat lines the room's lists hold. */
internal fun talkChat(room: FragmentActivity): List<com.fennonia.net.response.LiveChat> = views(room.window.decorView)
    .mapNotNull { ((it as? RecyclerView)?.adapter as? com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter<*>)?.data }
    .flatten().filterIsInstance<com.fennonia.net.response.LiveChat>()

/**
 * In the room: seats (take, mic, leave, lock), the header (announcement, follow, audience and
 * admins) and the menu (report, close), each from the room screen's own views.
 */
@RunWith(RobolectricTestRunner::class)
class TalkRoomJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once before this class's tests, so Backend.url() is evaluated before any
            // account or request.
            Backend.url()
        }
    }

    // This is a getter, so each use reads the application of the test that is running.
    private val app get() = RuntimeEnvironment.getApplication()

    // Before every test, talkGrant runs with CAMERA added.
    @Before
    fun grant() = talkGrant(Manifest.permission.CAMERA)

    /** The tap target of seat [seat] (seats count from 1): a video seat itself, else its seat face. */
    private fun seatView(room: TalkRoomActivity, seat: Int): View {
        // The grid is the first RecyclerView under the window whose adapter is a TalkSeatAdapter.
        // Seats count from 1, so seat 2 is adapter position 1.
        val grid = views(room.window.decorView).first { (it as? RecyclerView)?.adapter is TalkSeatAdapter } as RecyclerView
        var view: View? = null
        JobAccounts.until("seat $seat on screen") {
            view = grid.findViewHolderForAdapterPosition(seat - 1)?.itemView
                ?.let { (it as? com.selvavo.app.ui.talk.room.widget.TalkVideoSeatView) ?: it.findViewById<View>(R.id.iv_seat_face) }
            // The view is returned only when it is shown and laid out with a nonzero width, so the
            // tap lands on a real target.
            view?.let { it.isShown && it.width > 0 } == true
        }
        return view!!
    }

    // Converts the id string with toInt and looks up that user's seat in TalkRoomCompat. A null id
    // is passed on as null.
    private fun seatOf(userId: String?) = TalkRoomCompat.getUserSeatInfo(userId?.toInt())

    /** The host's phone taps "sit" on the guest's card: a chatroom LiveChat of type 10 naming the guest. */
    private fun sendSeatInvite(hostId: String, channel: String?, guestId: String) {
        // The invite's targetUser lists only the guest. It is sent as JSON inside a TextMessage on
        // the room's CHATROOM channel, from the host's id.
        val invite = com.fennonia.net.response.LiveChat(10, channel).apply {
            targetUser = arrayListOf(com.fennonia.net.response.LiveUser(id = guestId.toInt()))
        }
        io.rong.imlib.InProcessServer.send(hostId, io.rong.imlib.model.Message.obtain(channel,
            io.rong.imlib.model.Conversation.ConversationType.CHATROOM, io.rong.message.TextMessage.obtain(com.common.base.common.utils.GsonUtils.gson.toJson(invite))))
    }

    @Test
    fun guestTakesASeatMutesAndLeavesIt() {
        val host = JobAccounts.signUp("host")
        val guest = JobAccounts.signUp("guest")
        talkUse(host)
        val bean = talkOpenRoom()
        talkUse(guest)
        val room = talkEnter(bean, 1)
        talkTap(seatView(room, 2))
        JobAccounts.until("the guest on seat 2") { seatOf(User.userId)?.seat == 2 }
        // mySeat goes true together with the KV seat and back to false once the seat is left
        // (checked at the end).
        assertTrue(TalkRoomCompat.mySeat)
        // The mic button turns the guest's seat mic off.
        talkTap(room.findViewById(R.id.iv_mic)!!)
        JobAccounts.until("the mic off (chatroom KV)") { seatOf(User.userId)?.mic == false }
        // A tap on one's own seat offers to leave it.
        talkTap(seatView(room, 2))
        // Tapping one's own seat brings up a TalkButtonDialogFragment, and its cv_button confirms
        // leaving the seat.
        talkTap(talkDialog<TalkButtonDialogFragment>(room).requireView().findViewById(R.id.cv_button)!!)
        JobAccounts.until("the seat left") { seatOf(User.userId) == null }
        assertFalse(TalkRoomCompat.mySeat)
    }

    /** Opens the room menu from the header and taps the entry [menu]. */
    @Test
    fun ownerLocksAnEmptySeat() {
        // Tapping an empty seat as the owner brings up the same TalkButtonDialogFragment, and its
        // button locks that seat.
        talkUse(JobAccounts.signUp("host"))
        val room = talkEnter(talkOpenRoom(), 0)
        // The owner is placed on seat 1 on entering. Waiting for that first means the grid is
        // filled before seat 3 is tapped.
        JobAccounts.until("the host on seat 1") { seatOf(User.userId)?.seat == 1 }
        talkTap(seatView(room, 3))
        talkTap(talkDialog<TalkButtonDialogFragment>(room).requireView().findViewById(R.id.cv_button)!!)
        JobAccounts.until("seat 3 locked (chatroom KV)") { TalkRoomCompat.kvSeatLiveData.value?.firstOrNull { it.seat == 3 }?.locked == true }
    }

    @Test
    fun hostWritesTheAnnouncement() {
        talkUse(JobAccounts.signUp("host"))
        val bean = talkOpenRoom()
        val room = talkEnter(bean, 0)
        talkTap(room.findViewById(R.id.iv_notify)!!)
        val notify = talkDialog<TalkNotifyDialogFragment>(room)
        notify.requireView().findViewById<EditText>(R.id.et_content)!!.setText("Welcome to the evening talk")
        talkTap(notify.requireView().findViewById(R.id.tv_save)!!)
        JobAccounts.until("the saved announcement") {
            // joinLive with 0 re-reads the room from the server. It is polled until notify equals
            // the typed text.
            runBlocking { ApiEngine.requestApi { joinLive(bean.id, 0) } }?.data?.notify == "Welcome to the evening talk"
        }
    }

    @Test
    fun guestFollowsTheHostAndReportsTheRoom() {
        val host = JobAccounts.signUp("host")
        talkUse(host)
        val bean = talkOpenRoom()
        talkUse(JobAccounts.signUp("guest"))
        val room = talkEnter(bean, 1)
        // the header keeps the host's ID once the room's chatroom KV has come in
        JobAccounts.until("the room (chatroom KV)") { TalkRoomCompat.kvRoomLiveData.value != null }
        // The extra settle lets the header finish updating from the KV before its text is
        // compared.
        JobAccounts.settle(300)
        // The header shows the host's user_no after "ID:". For example, user_no 1001 shows
        // "ID:1001".
        assertEquals("ID:" + bean.user?.user_no, room.findViewById<TextView>(R.id.tv_userId)!!.text.toString())
        talkTap(room.findViewById(R.id.iv_follow)!!)
        // The follow succeeded once a chat line of type 15 appears in the room's lists.
        JobAccounts.until("the follow notice in the chat") { talkChat(room).any { it.type == 15 } }
        menu(room, TalkMenu.REPORT)
        val report = talkDialog<TalkReportDialogFragment>(room)
        report.requireView().findViewById<EditText>(R.id.et_content)!!.setText("Shouting all night")
        talkTap(report.requireView().findViewById(R.id.tv_submit)!!)
        // The report counts as sent once its dialog is no longer added.
        JobAccounts.until("the report sent") { !report.isAdded }
    }

    @Test
    fun audienceRowOpensTheUserCard() {
        val host = JobAccounts.signUp("host")
        // The host's id string is taken from signIn and used to find his row in the viewer list.
        val hostId = JobAccounts.signIn(host)
        talkUse(host)
        val bean = talkOpenRoom()
        talkUse(JobAccounts.signUp("guest"))
        val room = talkEnter(bean, 1)
        talkTap(room.findViewById(R.id.tv_room_num)!!)
        val viewers = talkDialog<com.selvavo.app.ui.talk.viewer.TalkViewerDialogFragment>(room)
        talkTap(talkRow(viewers.requireView(), "the host among the viewers") { (it as? com.fennonia.net.response.SimpleUser)?.id?.toString() == hostId })
        talkDialog<com.selvavo.app.ui.talk.viewer.TalkUserDialogFragment>(room)
    }

    @Test
    fun hostMakesAViewerAdmin() {
        val host = JobAccounts.signUp("host")
        val guest = JobAccounts.signUp("guest")
        val guestId = JobAccounts.signIn(guest)
        talkUse(host)
        val bean = talkOpenRoom()
        talkUse(guest)
        // The guest joins through the API only, without a screen, so he is in the room when the
        // host opens the list.
        runBlocking { ApiEngine.requestApi { joinLive(bean.id, 1) } }
        talkUse(host)
        val room = talkEnter(bean, 0)
        talkTap(room.findViewById(R.id.tv_room_num)!!)
        val admin = talkDialog<com.selvavo.app.ui.talk.viewer.ViewerAdminDialogFragment>(room)
        val row = talkRow(admin.requireView(), "the guest online") { (it as? com.fennonia.net.response.SimpleUser)?.id?.toString() == guestId }
        // Taps the set-admin button inside the guest's own row, not the first such button in the
        // list.
        talkTap(row.findViewById(R.id.cv_set_admin)!!)
        JobAccounts.until("the guest an admin") {
            // The server's first admin page of 20 must list the guest's id.
            runBlocking { ApiEngine.requestApi { getLiveAdminList(bean.id, 1, 20) } }?.data.orEmpty().any { it.id.toString() == guestId }
        }
    }

    @Test
    fun guestExitsAndHostClosesTheRoom() {
        val host = JobAccounts.signUp("host")
        talkUse(host)
        val bean = talkOpenRoom()
        talkUse(JobAccounts.signUp("guest"))
        val guestRoom = talkEnter(bean, 1)
        menu(guestRoom, TalkMenu.EXIT)
        JobAccounts.until("the guest's room closed") { guestRoom.isFinishing }
        // After the guest exits, TalkRoomCompat.liveBean must hold no room.
        assertEquals(null, TalkRoomCompat.liveBean)
        talkUse(host)
        val room = talkEnter(bean, 0)
        menu(room, TalkMenu.CLOSE_ROOM)
        talkTap(talkDialog<TalkConfirmExitDialog>(room).requireView().findViewById(R.id.tv_confirm_close)!!)
        JobAccounts.until("the room closed") { room.isFinishing }
        // The room is re-read from the server; a positive end_time means it was closed.
        assertTrue(runBlocking { ApiEngine.requestApi { joinLive(bean.id, 0) } }?.data?.end_time!! > 0)
    }

    @Test
    fun guestTakesAVideoSeatAndEnlargesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        talkUse(JobAccounts.signUp("host"))
        val bean = talkOpenRoom(seats = 13)
        talkUse(JobAccounts.signUp("guest"))
        val room = talkEnter(bean, 1)
        talkTap(seatView(room, 2)) // seats 1-3 of a 13-seat room are video seats
        // The KV must show the guest on seat 2 with video set, not just any seat.
        JobAccounts.until("the guest on video seat 2") { seatOf(User.userId)?.let { it.seat == 2 && it.video } == true }
        seatView(room, 2).performLongClick()
        JobAccounts.until("the enlarged video") { views(room.window.decorView).any { it is com.selvavo.app.ui.talk.widget.TalkVideoBigView && it.visibility == View.VISIBLE } }
        // Long-pressing the seat enlarges its video, and getBigSeatInfo must then name seat 2.
        assertEquals(2, TalkRoomCompat.getBigSeatInfo()?.seat)
    }

    @Test
    fun hostsSeatInviteIsAcceptedByTheGuest() {
        val host = JobAccounts.signUp("host")
        val hostId = JobAccounts.signIn(host)
        talkUse(host)
        val bean = talkOpenRoom()
        val guest = JobAccounts.signUp("guest")
        val guestId = JobAccounts.signIn(guest)
        talkUse(guest)
        val room = talkEnter(bean, 1)
        sendSeatInvite(hostId, bean.channel, guestId)
        val dialog = talkDialog<com.selvavo.app.ui.talk.dialog.TalkInviteSeatDialogFragment>(room)
        talkTap(dialog.requireView().findViewById(R.id.tv_agree)!!)
        // The guest is seated once the KV holds any seat for his id; the seat number is not
        // checked.
        JobAccounts.until("the guest seated by the invite") { seatOf(guestId) != null }
    }

    @Test
    fun seatInviteRunsOutWhileTheGuestIsAway() {
        val host = JobAccounts.signUp("host")
        val hostId = JobAccounts.signIn(host)
        talkUse(host)
        val bean = talkOpenRoom()
        val guest = JobAccounts.signUp("guest")
        val guestId = JobAccounts.signIn(guest)
        talkUse(guest)
        val joined = runBlocking { ApiEngine.requestApi { joinLive(bean.id, 1) } }!!.data!!
        // The screen is built by hand instead of through talkEnter, so its controller is kept for
        // the pause, stop, restart and resume below.
        val screen = Robolectric.buildActivity(TalkRoomActivity::class.java, TalkRoomActivity.newIntent(app, joined, 1)).setup()
        JobAccounts.until("the room's seats (chatroom KV)") { TalkRoomCompat.kvSeatLiveData.value?.isNotEmpty() == true }
        sendSeatInvite(hostId, bean.channel, guestId)
        val dialog = talkDialog<com.selvavo.app.ui.talk.dialog.TalkInviteSeatDialogFragment>(screen.get())
        // The guest switches to another app and the invite's 15 s run out there; back in the room it is gone.
        screen.pause().stop()
        // Advances the main looper's clock by 16 s, one second past the invite's 15 s, while the
        // screen is stopped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16))
        screen.restart().resume()
        // The invite dialog must already be removed when the screen resumes.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun hostRenamesTheRoomFromTheMenu() {
        talkUse(JobAccounts.signUp("host"))
        val bean = talkOpenRoom()
        val room = talkEnter(bean, 0)
        menu(room, TalkMenu.ROOM)
        val edit = talkDialog<com.selvavo.app.ui.talk.dialog.TalkEditRoomDialogFragment>(room)
        val title = edit.requireView().findViewById<EditText>(R.id.et_room_name)!!
        // The form fills in the room's title from the seat config; typing before that is overwritten.
        JobAccounts.until("the room's title in the form") { title.text.toString() == bean.title }
        edit.requireView().findViewById<EditText>(R.id.et_room_title)!!.setText("Late night songs")
        title.setText("The Night Owls")
        talkTap(edit.requireView().findViewById(R.id.tv_submit)!!)
        JobAccounts.until("the new name saved") {
            // (the first field holds the room's name and the second its title, as when creating it)
            runBlocking { ApiEngine.requestApi { joinLive(bean.id, 0) } }?.data?.let { it.name == "Late night songs" && it.title == "The Night Owls" } == true
        }
    }

    @Test
    fun hostLocksTheRoomFromTheMenuAndUnlocksIt() {
        talkUse(JobAccounts.signUp("host"))
        val room = talkEnter(talkOpenRoom(), 0)
        menu(room, TalkMenu.LOCK)
        val pin = talkDialog<com.selvavo.app.ui.talk.dialog.TalkRoomPasswordDialogFragment>(room)
        // et_passowrd is the room's password field; "4321" is saved as the room's PIN.
        pin.requireView().findViewById<EditText>(R.id.et_passowrd)!!.setText("4321")
        talkTap(pin.requireView().findViewById(R.id.tv_save)!!)
        val badge = views(room.window.decorView).first { it is com.selvavo.app.ui.talk.room.widget.TalkRoomLockView }
        // The lock badge follows the KV. It must appear after saving and hide again after the
        // UnLOCK entry.
        JobAccounts.until("the lock badge (chatroom KV)") { badge.visibility == View.VISIBLE }
        menu(room, TalkMenu.UnLOCK)
        JobAccounts.until("the lock badge gone") { badge.visibility != View.VISIBLE }
    }
}
