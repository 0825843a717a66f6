/*
 * Covers MainActivity's home tab for an account with the host flag set, driven through Robolectric
 * against the backend. Before each test, accounts creates two accounts: "other", whose nickname is
 * set to its sign-up name so rows can be matched by text, and "me", which stays signed in. home
 * waits for the anchor status view, then forces User.anchor. next and otherRow poll for started
 * intents and list rows. Some tests switch accounts midway with signIn, and the last one runs the
 * wall filter and a pull-to-refresh through reflection on SRecyclerView.
 */
package com.selvavo.app.ui.one

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.common.base.common.base.App
import com.google.android.material.tabs.TabLayout
import com.common.base.common.ui.VideoPlayActivity
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.AdVideo
import com.selvavo.app.Backend
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.ui.JobAccounts.settle
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.banner.VideoAdActivity
import com.selvavo.app.ui.call.VideoCallNewActivity
import com.selvavo.app.ui.contact.SearchFriendActivity
import com.selvavo.app.ui.model.LabelWallViewModel
import com.selvavo.app.ui.model.UserViewModel
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.video.AgoraCameraActivity
import com.selvavo.app.ui.widget.BannerView
import com.umanch.andzdq.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * The home tab as an anchor sees it: the user list opens a user's details and chat, the banner
 * opens the ad video screen (recorded with the in-app camera, uploaded, played), search finds a user
 * to chat with, and the status bar switches do-not-disturb (calls to the anchor are refused then)
 * and random matching.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * Captured per test instance; JUnit creates a new instance for each test method.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The value signIn returns for the other account, compared with the intent_data_key and
     * targetId extras of started screens.
     */
    private lateinit var other: String
    private lateinit var otherName: String
    private lateinit var meName: String

    @Before
    fun accounts() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        App.instance?.isForeground = true
        otherName = signUp("other")
        other = signIn(otherName)
        // Sets the nickname to the sign-up name while still signed in as other, so list rows and
        // search results can be found by otherName.
        runBlocking { ApiEngine.requestApi { postEditInfo(EditBody("nickname", otherName)) } }
        meName = signUp("me")
        // me signs in last, so each test starts as this account.
        signIn(meName)
    }

    /** The home tab, once the anchor data is in (it stores the account's host flag, set again here). */
    private fun home(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        // The status view turning visible is the signal that anchor data has arrived; setting
        // User.anchor afterwards keeps that load from overwriting it.
        until("anchor data") { main.findViewById<View>(R.id.anchorWorkStatusView)!!.visibility == View.VISIBLE }
        User.anchor = true
        return main
    }

    private fun next(type: Class<*>): Intent? {
        var found: Intent? = null
        // Pops started intents until one targets the given class; intents for other activities are
        // consumed and dropped along the way.
        until { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { found = it } != null }
        return found
    }

    /** The other account's row in the user list under [root], once listed. */
    private fun otherRow(root: View, what: String): View {
        var row: View? = null
        until("the other account in the $what list") {
            // return@until false keeps polling while no list with a UserHomeAdapter exists yet.
            val recycler = views(root, RecyclerView::class.java).firstOrNull { it.adapter is UserHomeAdapter } ?: return@until false
            // measure(0, 0) passes unspecified specs, then a 1080x5000 layout attaches the rows so
            // the other account can be found.
            recycler.measure(0, 0)
            recycler.layout(0, 0, 1080, 5000)
            // Rows are matched by holder type and by any TextView starting with otherName, the
            // nickname set in accounts.
            row = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
                .firstOrNull { it is UserItemHolder && views(it.itemView, TextView::class.java).any { t -> t.text.startsWith(otherName) } }?.itemView
            row != null
        }
        return row!!
    }

    @Test
    fun userRowOpensDetailsAndChat() {
        val main = home()
        val row = otherRow(main.findViewById(R.id.cRecyclerView)!!, "discover")
        tap(row)
        // A tap on the row opens the details screen with the other account's id.
        assertEquals(other, next(UserDetailsActivity::class.java)?.getStringExtra("intent_data_key"))
        // The background image opens the chat instead, identified by its targetId extra.
        tap(row.findViewById<View>(R.id.background_image)!!)
        var chat: Intent? = null
        // Any next started activity counts here, unlike next, which filters by class.
        until("chat opened") { shadowOf(app).nextStartedActivity?.also { chat = it } != null }
        assertEquals(other, chat?.getStringExtra("targetId"))

        // The New tab lists the newest accounts.
        main.findViewById<TabLayout>(R.id.tabLayoutUser)!!.getTabAt(1)!!.select()
        var newest: View? = null
        // Selecting tab 1 adds UserNewFragment; its view is waited for before its list is
        // searched.
        until("the New page") { main.supportFragmentManager.fragments.filterIsInstance<UserNewFragment>().firstOrNull()?.view?.also { newest = it } != null }
        otherRow(newest!!, "new")
    }

    @Test
    fun searchFromHomeFindsAUserToChatWith() {
        val main = home()
        tap(main.findViewById<View>(R.id.iv_search)!!)
        // Robolectric only records started activities, so the search screen is built by hand from
        // the recorded intent.
        val search = Robolectric.buildActivity(SearchFriendActivity::class.java, next(SearchFriendActivity::class.java)).setup().get()
        search.findViewById<EditText>(R.id.et_search)!!.setText(otherName)
        search.findViewById<View>(R.id.iv_search)!!.performClick()
        val list = views(search.findViewById<View>(R.id.sRecyclerView)!!, RecyclerView::class.java).first()
        var row: View? = null
        until("search result") {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 3000)
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { views(it, TextView::class.java).any { t -> t.text.startsWith(otherName) } }
            row != null
        }
        tap(row!!)
        var chat: Intent? = null
        until("chat opened") { shadowOf(app).nextStartedActivity?.also { chat = it } != null }
        assertEquals(other, chat?.getStringExtra("targetId"))
    }

    @Test
    fun bannerOpensAdVideosWhereARecordingIsUploadedAndPlayed() {
        val main = home()
        val banner = main.findViewById<BannerView>(R.id.bannerView)!!
        until("banner shown") { banner.visibility == View.VISIBLE }
        val pager = views(banner, RecyclerView::class.java).first()
        // The holder for position 1 is created and bound by hand, then its view is tapped to open
        // the ad screen.
        val item = pager.adapter!!.createViewHolder(pager, pager.adapter!!.getItemViewType(1))
        pager.adapter!!.bindViewHolder(item, 1)
        tap(item.itemView)

        val ads = Robolectric.buildActivity(VideoAdActivity::class.java, next(VideoAdActivity::class.java)).setup().get()
        val uploads = ads.findViewById<RecyclerView>(R.id.recyclerView_upload)!!
        // Waits for at least one upload tile before laying out the list and tapping the first
        // tile's image to start the camera.
        until("upload tile") { (uploads.adapter?.itemCount ?: 0) > 0 }
        uploads.measure(0, 0)
        uploads.layout(0, 0, 1080, 1920)
        tap(uploads.getChildAt(0).findViewById<View>(io.rong.sight.R.id.iv_image)!!)

        // The camera records until its maximum, the preview shows, and the clip is confirmed.
        val cameraIntent = next(AgoraCameraActivity::class.java)!!
        val camera = Robolectric.buildActivity(AgoraCameraActivity::class.java, cameraIntent).setup().get()
        val record = camera.findViewById<View>(R.id.iv_status)!!
        // The record control is tapped only after the menu view turns visible.
        until("camera joined") { camera.findViewById<View>(R.id.fl_menu_view)!!.visibility == View.VISIBLE }
        tap(record)
        settle(100)
        // idleFor moves the paused main looper 19 seconds ahead and runs the delayed tasks queued
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19))
        val preview = camera.findViewById<View>(R.id.recordVideoPreview)!!
        until("record preview") { preview.visibility == View.VISIBLE }
        // No frames exist here: the stand-in recorder names the file, the test writes it.
        val clip = File(camera.javaClass.getDeclaredField("videoPath").apply { isAccessible = true }.get(camera) as String)
        clip.parentFile?.mkdirs()
        clip.writeBytes(ByteArray(2048) { it.toByte() })
        tap(preview.findViewById<View>(io.rong.sight.R.id.tv_ok)!!)
        // Confirming finishes the camera; its result intent is delivered to the ad screen as the
        // reply to the camera request.
        assertTrue(camera.isFinishing)
        val result = shadowOf(camera).resultIntent
        shadowOf(ads).receiveResult(cameraIntent, Activity.RESULT_OK, result)

        // The list grows to 2 items, and the server then reports one video for this account.
        until("uploaded video in the list") { (uploads.adapter?.itemCount ?: 0) == 2 }
        val mine = runBlocking { ApiEngine.request { getAdVideoData() }?.data as AdVideo? }
        assertEquals(1, mine?.my_video_list?.size)
        uploads.measure(0, 0)
        uploads.layout(0, 0, 1080, 1920)
        // After a fresh layout, the first child's play button must start VideoPlayActivity.
        tap(uploads.getChildAt(0).findViewById<View>(io.rong.sight.R.id.iv_play)!!)
        val play = next(VideoPlayActivity::class.java)!!
        // Built from the captured intent; the step passes if setup does not throw.
        Robolectric.buildActivity(VideoPlayActivity::class.java, play).setup()
    }

    @Test
    fun statusBarSwitchesDoNotDisturbAndMatching() {
        // Set before home, so the switches start from a known state: calls on, matching off.
        User.callSwitch = true
        User.matchCall = false
        val main = home()

        // Do not disturb: the switch asks first, then the server refuses calls to this account.
        val disturb = main.findViewById<View>(R.id.anchorDisturbView)!!.findViewById<CheckedTextView>(R.id.tv_match_turn)!!
        // With callSwitch true, the do-not-disturb switch shows checked; after the confirm both
        // must read off.
        assertTrue(disturb.isChecked)
        tap(disturb)
        until("disturb dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(io.rong.sight.R.id.tv_confirm)!!)
        until("calls switched off") { !User.callSwitch && !disturb.isChecked }
        // Kept so the other account can open this account's details.
        val me = User.userId
        // Another account's call to this one is refused now: no call screen opens.
        signIn(otherName)
        val details = Robolectric.buildActivity(UserDetailsActivity::class.java, UserDetailsActivity.newIntent(app, me)).setup().get()
        settle()
        // The flag is forced again after the details screen settles under the other account.
        User.anchor = true
        tap(details.findViewById<View>(R.id.bt_call)!!)
        until("confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(io.rong.sight.R.id.tv_confirm)!!)
        // The refusal arrives as a toast; generateSequence then drains every started intent until
        // null, and none may be VideoCallNewActivity.
        until("the refusal shown") { ShadowToast.getTextOfLatestToast()?.contains("does not take calls") == true }
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == VideoCallNewActivity::class.java.name })
        // Back to me, with the flag restored before the matching switch.
        signIn(meName)
        User.anchor = true

        // Random matching: with the overlay permission, confirm, and the account waits in the pool.
        ShadowSettings.setCanDrawOverlays(true)
        val match = main.findViewById<View>(R.id.userMatchCallView)!!.findViewById<CheckedTextView>(R.id.tv_match_turn)!!
        tap(match)
        until("match dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(io.rong.sight.R.id.tv_confirm)!!)
        until("matching on") { User.matchCall && match.isChecked }
        // keepMatch is polled until its state is 0; stopMatching is then called through
        // AnchorCompat.
        until("waiting in the pool") { runBlocking { ApiEngine.request { keepMatch() }?.data?.state } == 0 }
        AnchorCompat.instance?.stopMatching()
    }

    @Test
    fun levelListsKeepTheWallFilterOnPullToRefresh() {
        signIn(otherName)
        // The other account's language is set to ar, so the English wall filter must leave it out.
        runBlocking { ApiEngine.requestApi { postEditInfo(EditBody("language", "ar")) } }
        signIn(meName)
        val main = home()
        User.grade = "A"
        // Both fragments go through the same steps. Each is added over the content view with
        // commitNow, so its view exists at once.
        for (level in listOf(LevelABFragment(), LevelAFragment())) {
            val name = level.javaClass.simpleName
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, level).commitNow()
            ViewModelProvider(main)[LabelWallViewModel::class.java].loadWallFilter()
            // The other account must be listed before any filter is chosen.
            otherRow(level.requireView(), "unfiltered $name")
            settle()
            var firstPages = 0 // the view model's total changes with each first page it gets
            // Observes the fragment-scoped UserViewModel and stays registered for the rest of the
            // test.
            ViewModelProvider(level)[UserViewModel::class.java].allGuildLiveData.observeForever { firstPages++ }
            val tabs = views(level.requireView(), TabLayout::class.java).first()
            // More than two tabs means the filters have loaded; tab 1 is selected after that.
            until("$name wall filters") { tabs.tabCount > 2 }
            val list = views(level.requireView(), SRecyclerView::class.java).first()
            fun otherShown(): Boolean {
                // Lays out the inner RecyclerView on each call, so the check sees the current
                // rows.
                list.recyclerView.measure(0, 0)
                list.recyclerView.layout(0, 0, 1080, 5000)
                return views(list, TextView::class.java).any { it.text.startsWith(otherName) }
            }
            tabs.getTabAt(1)!!.select() // English: the other account speaks Arabic
            until("the other account filtered out in $name") { !otherShown() }

            // A pull calls the list's refresh listener.
            val before = firstPages
            (SRecyclerView::class.java.getDeclaredField("refreshListener").apply { isAccessible = true }
                .get(list) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // firstPages rising above its value before the call shows that a new first page
            // arrived.
            until("$name refreshed") { firstPages > before }
            // After the refresh the other account must still be hidden, so the English filter
            // survives the reload.
            assertTrue("$name lists the other account after a pull", !otherShown())
        }
    }
}
