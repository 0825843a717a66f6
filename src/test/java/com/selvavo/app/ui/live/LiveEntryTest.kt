/*
 * Robolectric tests that find and enter live rooms from MainActivity's live tab and check the
 * result both on screen and on the server. The LiveRooms helpers create accounts, open rooms and
 * read the intent of a started activity, which is then built with Robolectric.buildActivity.
 * liveTab puts MainActivity on its live page, and card polls the room list until a given room's
 * card is bound. Server reads through ApiEngine.requestApi confirm room membership and broadcast
 * status after each screen action.
 */
package com.selvavo.app.ui.live

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.toLiveBean
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.MeTab
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.ui.live.LiveRooms.account
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.LiveRooms.app
import com.selvavo.app.ui.live.LiveRooms.bean
import com.selvavo.app.ui.live.LiveRooms.dialog
import com.selvavo.app.ui.live.LiveRooms.openRoom
import com.selvavo.app.ui.live.LiveRooms.started
import com.selvavo.app.ui.live.LiveRooms.use
import com.selvavo.app.ui.live.open.LiveContinueDialogFragment
import com.selvavo.app.ui.live.open.LiveOpenActivity
import com.selvavo.app.ui.live.open.LiveSettingActivity
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity
import com.selvavo.app.window.FloatingLiveView
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Finding and entering live rooms from the home screen's live tab: the room list, watching and
 * swiping between rooms with the mini-window on back, starting a broadcast, and resuming one.
 */
@RunWith(RobolectricTestRunner::class)
class LiveEntryTest {
    /**
     * Runs once before any test in the class, so Backend.url() has been called before the first
     * request.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /** MainActivity on its live tab (second tab, second page). */
    private fun liveTab(): FragmentActivity {
        // setup() takes the activity through create, start and resume before the tab is switched.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get() as FragmentActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.tab_two
        MeTab.asHost(main)
        // Picks the first ViewPager2 with exactly two pages and moves it to its second page. first
        // throws if there is no such pager.
        views(main.window.decorView).filterIsInstance<ViewPager2>().first { it.adapter?.itemCount == 2 }.currentItem = 1
        return main
    }

    /**
     * Each poll finds the list whose adapter is a LiveAdapter, looks up the room's index in its
     * data, and scrolls there. The bound holder may only appear on a later poll, so card stays
     * null until it does; a missing room (index -1) also gives null.
     */
    private fun card(main: FragmentActivity, roomId: Int): View {
        var card: View? = null
        JobAccounts.until("the room's card") {
            val list = views(main.window.decorView).first { (it as? RecyclerView)?.adapter is LiveAdapter } as RecyclerView
            val adapter = list.adapter as LiveAdapter
            val pos = adapter.data.indexOfFirst { it.id == roomId }
            if (pos >= 0) list.scrollToPosition(pos)
            card = if (pos < 0) null else list.findViewHolderForAdapterPosition(pos)?.itemView
            card != null
        }
        return card!!
    }

    @Test
    fun roomListOpensAnotherAnchorsRoom() {
        account("anchor", anchor = true)
        val room = bean(openRoom())
        account("viewer")
        val main = liveTab()
        JobAccounts.tap(card(main, room.id))
        val intent = started(LiveRoomNewListActivity::class.java)
        // The room is passed as a string under intent_data_key, and toLiveBean parses it back so
        // its id can be compared.
        assertEquals(room.id, intent.getStringExtra("intent_data_key").toLiveBean()?.id)
    }

    @Test
    fun viewerSwipesToTheNextRoomAndBackShowsTheMiniWindow() {
        account("anchorA", anchor = true)
        val first = bean(openRoom())
        account("anchorB", anchor = true)
        val second = bean(openRoom())
        account("viewer", anchor = true)
        // A plain activity used only as the context that starts the room screen.
        val home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // the room as the viewer's list shows it (as a card tap passes it)
        val entry = runBlocking { ApiEngine.requestApi { getLiveRoom(1, 1, 100) }?.data }!!.first { it.id == first.id }
        LiveRoomNewListActivity.start(home, entry)
        val room = Robolectric.buildActivity(LiveRoomNewListActivity::class.java, started(LiveRoomNewListActivity::class.java)).setup().get()
        // Member ids are turned into strings so they can be compared with User.userId. A null list
        // counts as empty.
        val members = { id: Int -> runBlocking { ApiEngine.requestApi { getLiveUserList(id, 1) }?.data?.rows }.orEmpty().map { it.id.toString() } }
        // the room the server joined the viewer to (its copy of the room counts the viewer in)
        val joined = { id: Int -> LiveMessageCompat.liveBean?.let { b -> b.id == id && b.live_member.orEmpty().any { it.id.toString() == User.userId } } == true }
        JobAccounts.until("the viewer in the first room") { joined(first.id) }
        assertTrue(User.userId in members(first.id))
        val pager = room.findViewById<ViewPager2>(R.id.viewPager2)!!
        JobAccounts.until("the other rooms listed") { (pager.adapter?.itemCount ?: 0) > 1 }
        val next = (pager.adapter as com.selvavo.app.ui.live.room.LiveRoomListAdapter).data.indexOfFirst { it.id == second.id }
        // false turns off the smooth scroll, so the page changes immediately.
        pager.setCurrentItem(next, false)
        JobAccounts.until("the viewer in the second room") { joined(second.id) }
        // After the swipe the viewer must be listed in the second room and no longer in the first.
        assertTrue(User.userId in members(second.id) && User.userId !in members(first.id))

        room.onBackPressedDispatcher.onBackPressed()
        val other = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The mini-window is expected on a different activity built after the room screen was
        // closed with back.
        JobAccounts.until("the mini-window") { views(other.window.decorView).any { it is FloatingLiveView } }
    }

    @Test
    fun startButtonOnTheLiveTabOpensTheBroadcast() {
        account("anchor", anchor = true)
        // Camera and microphone permissions are granted before the broadcast screens are built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val main = liveTab()
        // Shown to hosts whom the backend lets broadcast (User.enableLive); the stand-in has no hosts.
        JobAccounts.tap(main.findViewById<View>(R.id.tv_live_start)!!)
        val settingIntent = started(LiveSettingActivity::class.java)
        val setting = Robolectric.buildActivity(LiveSettingActivity::class.java, settingIntent).setup().get()
        JobAccounts.tap(setting.findViewById<View>(R.id.tv_open_live)!!)
        val open = Robolectric.buildActivity(LiveOpenActivity::class.java, started(LiveOpenActivity::class.java)).setup().get()
        // The server's current room for this user must be the room that LiveOpenActivity holds.
        val status = runBlocking { ApiEngine.requestApi { getLiveStatus(null, User.userId) }?.data }
        assertEquals(bean(open).id, status?.id)
        assertTrue(setting.isFinishing)
    }

    @Test
    fun ownRoomInTheListResumesTheBroadcast() {
        val name = account("anchor", anchor = true)
        val room = bean(openRoom())
        // Switches back to the anchor account after the room is opened, so the list shows the
        // anchor their own room.
        use(name, anchor = true)
        val main = liveTab()
        JobAccounts.tap(card(main, room.id))
        val intent = started(LiveOpenActivity::class.java)
        val open = Robolectric.buildActivity(LiveOpenActivity::class.java, intent).setup().get()
        val dialog = open.dialog<LiveContinueDialogFragment>()
        JobAccounts.tap(dialog.requireView().findViewById<View>(R.id.tv_continue)!!)
        // Continuing is confirmed once LiveMessageCompat holds this room. After that the anchor
        // state is expected to equal 1002.
        JobAccounts.until("the broadcast resumed") { LiveMessageCompat.liveBean?.id == room.id }
        assertEquals(1002, AnchorCompat.instance?.anchorState)
    }
}
