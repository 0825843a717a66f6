/*
 * Drives each in-room tool of a voice room through the real room screen under Robolectric, tapping
 * a control and then waiting, through JobAccounts.until, for a visible result. All tests but the
 * lucky-gift one get a fresh account and an entered room from hostRoom. Views are found by walking
 * a window's decor tree with views, and the helpers view and loaded build on that walk. The
 * minimise test grants overlay drawing and shows a floating window, both held in static state, so
 * the after-each hook clears them before the next test.
 */
package com.selvavo.app.ui.talk

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.common.base.network.user.User
import com.fennonia.net.response.Emoji
import com.fennonia.net.response.KVGame
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.dialog.TalkEmojiDialogFragment
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.selvavo.app.ui.talk.room.widget.SeatEmojiView
import com.selvavo.app.ui.talk.room.widget.TalkGameView
import com.selvavo.app.ui.talk.task.TalkTaskDialogFragment
import com.selvavo.app.ui.talk.task.TalkTaskView
import com.selvavo.app.ui.talk.widget.LiveBannerView
import com.selvavo.app.ui.talk.widget.LuckyGiftSendView
import com.selvavo.app.ui.talk.widget.WebHalfScreenView
import com.selvavo.app.window.FloatingCompat
import com.selvavo.app.window.FloatingTalkView
import com.umanch.andzdq.R
import org.junit.After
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
import org.robolectric.shadows.ShadowSettings

/**
 * The room's play and tools from the room screen: seat emoji, the speaker button, the mini-window
 * button, the host's task page, the banner, the game panel and lucky-gift combos.
 */
@RunWith(RobolectricTestRunner::class)
class TalkRoomPlayTest {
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

    /**
     * The float and the overlay permission are static, so without this reset the minimise test's
     * window and granted permission would still be there when the next test starts.
     */
    @After
    fun noFloat() {
        FloatingCompat.removeTalkFloat()
        ShadowSettings.setCanDrawOverlays(false)
    }

    /**
     * Each call signs up a new account named host, and the bean is returned with the screen so a
     * test can compare its id with what the app holds later.
     */
    private fun hostRoom(): Pair<com.fennonia.net.response.LiveBean, TalkRoomActivity> {
        talkUse(JobAccounts.signUp("host"))
        val bean = talkOpenRoom()
        return bean to talkEnter(bean, 0)
    }

    /**
     * Searches the whole window, not one layout; Kotlin's first() throws NoSuchElementException
     * when no view of type T exists, failing at once instead of waiting.
     */
    private inline fun <reified T : View> TalkRoomActivity.view(): T = views(window.decorView).filterIsInstance<T>().first()

    /** The URL the web view under [root] was told to load. */
    private fun loaded(root: View): String? = views(root).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }

    @Test
    fun seatedHostSendsAnEmojiThatPlaysOnHisSeat() {
        val (_, room) = hostRoom()
        // The seat lookup below uses first(), which throws if the host's seat has not arrived yet,
        // so this wait on seat 1 must come before it.
        JobAccounts.until("the host on seat 1") { TalkRoomCompat.getUserSeatInfo(User.userId?.toInt())?.seat == 1 }
        talkTap(room.findViewById(R.id.iv_emoji)!!)
        val emojis = talkDialog<TalkEmojiDialogFragment>(room)
        talkTap(talkRow(emojis.requireView(), "the first emoji") { (it as? Emoji)?.id == 1 })
        val seat = views(room.window.decorView).filterIsInstance<SeatEmojiView>().first { it.kvSeat?.user?.id == User.userId?.toInt() }
        // A played emoji shows up as a child added to that seat view, so any child counts.
        JobAccounts.until("the emoji on the host's seat") { seat.childCount > 0 }
        assertFalse(emojis.isAdded)
    }

    @Test
    fun speakerButtonMutesTheRoomAndTurnsItBackOn() {
        val (_, room) = hostRoom()
        val speaker = room.findViewById<ImageView>(R.id.iv_voice)!!
        // The button's selected state runs opposite to TalkRoomCompat.voiceStatus: one tap selects
        // it and mutes, a second tap deselects it and turns voice back on.
        talkTap(speaker)
        assertTrue(speaker.isSelected)
        assertFalse(TalkRoomCompat.voiceStatus)
        talkTap(speaker)
        assertFalse(speaker.isSelected)
        assertTrue(TalkRoomCompat.voiceStatus)
    }

    @Test
    fun minimiseButtonLeavesTheRoomForTheMiniWindow() {
        ShadowSettings.setCanDrawOverlays(true)
        val (bean, room) = hostRoom()
        talkTap(room.findViewById(R.id.iv_min)!!)
        // The tap finishes the room screen itself, so the floating view is looked for in a new
        // activity's window below.
        assertTrue(room.isFinishing)
        val other = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        JobAccounts.until("the mini-window") { views(other.window.decorView).any { it is FloatingTalkView } }
        // The finished room screen's room is still the one held in TalkRoomCompat.
        assertEquals(bean.id, TalkRoomCompat.liveBean?.id)
    }

    @Test
    fun hostOpensHisTaskPage() {
        val (_, room) = hostRoom()
        val task = room.view<TalkTaskView>()
        JobAccounts.until("the task button") { task.visibility == View.VISIBLE }
        talkTap(task)
        val page = talkDialog<TalkTaskDialogFragment>(room)
        // loaded gives the URL of the first web view that loaded one; the !! turns a page that
        // never loaded into an immediate failure.
        assertTrue(loaded(page.requireView())!!.endsWith("host-tasks.html"))
    }

    @Test
    fun roomBannerOpensItsPageInTheRoom() {
        val (_, room) = hostRoom()
        val banner = room.view<LiveBannerView>()
        // The banner counts as ready only when it is visible and already holds an ImageView, which
        // is the view then tapped.
        JobAccounts.until("the banner") { banner.visibility == View.VISIBLE && views(banner).any { it is ImageView } }
        talkTap(views(banner).first { it is ImageView })
        val web = room.findViewById<WebHalfScreenView>(R.id.webHalfScreenView)!!
        JobAccounts.until("the banner's page") { web.visibility == View.VISIBLE }
        assertTrue(loaded(web)!!.endsWith("lucky.html"))
    }

    @Test
    fun gameButtonListsTheGamesAndOpensOne() {
        val (_, room) = hostRoom()
        val button = room.findViewById<View>(R.id.iv_game)!!
        JobAccounts.until("the game button") { button.visibility == View.VISIBLE }
        talkTap(button)
        val games = room.view<TalkGameView>()
        JobAccounts.until("the game panel") { games.visibility == View.VISIBLE }
        talkTap(talkRow(games, "the game") { (it as? KVGame)?.id == 1 })
        val web = games.findViewById<WebHalfScreenView>(R.id.webHalfScreenGameView)!!
        JobAccounts.until("the game's page") { web.visibility == View.VISIBLE }
        assertTrue(loaded(web)!!.endsWith("wheel.html"))
    }

    @Test
    fun luckyGiftOpensTheComboButtonWhichSendsAgain() {
        // Two accounts: the first opens the room and the second enters it and pays, so the coin
        // balance read from User below belongs to the second.
        talkUse(JobAccounts.signUp("host"))
        val bean = talkOpenRoom()
        talkUse(JobAccounts.signUp("guest"))
        val room = talkEnter(bean, 1)
        // The first gift's price is not assumed: any change from this balance counts as paid.
        val start = User.coin
        talkTap(room.findViewById(R.id.iv_gift)!!)
        val gifts = talkDialog<com.selvavo.app.ui.gift.GiftDialogFragment>(room)
        JobAccounts.until("the gifts") { gifts.requireView().findViewById<View>(io.rong.imkit.R.id.progressBar)!!.visibility == View.GONE }
        gifts.requireView().findViewById<ViewPager>(io.rong.imkit.R.id.viewPager)!!.currentItem = 1 // the lucky group
        talkTap(gifts.requireView().findViewById(R.id.tv_send)!!)
        val combo = room.view<LuckyGiftSendView>()
        JobAccounts.until("the combo button") { combo.visibility == View.VISIBLE }
        JobAccounts.until("the first lucky gift paid") { User.coin != start }
        // The combo send is measured from this balance, not from start, so the combo tap alone
        // must take exactly 5 off it.
        val afterOne = User.coin
        talkTap(combo.findViewById(R.id.iv_combo)!!)
        JobAccounts.until("the combo's second gift paid") { User.coin == afterOne - 5 } // Lucky Clover costs 5
        // The counter keeps a trailing space after the count of 2 sends; the room total of 10
        // below is those 2 gifts at 5 each.
        assertEquals("2 ", combo.findViewById<android.widget.TextView>(R.id.tv_gift_num)!!.text.toString())
        // the room's total counts both Lucky Clovers (chatroom KV)
        JobAccounts.until("the room's total") { room.findViewById<android.widget.TextView>(R.id.tv_contribute)!!.text.toString() == "10" }
    }
}
