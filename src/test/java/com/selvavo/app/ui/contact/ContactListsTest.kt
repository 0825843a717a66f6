/*
 * Tests an anchor's contact lists against the test backend that Backend.url() sets up before any
 * test runs. A second account makes the data through direct ApiEngine requests: it sets its
 * nickname, views the anchor's profile, follows it, calls it and hangs up. The anchor then signs
 * in again, and the test drives MainActivity, the follow and visitor screens and the messages
 * tab's callers page. The helper next takes intents off the shadow application's queue of started
 * activities, and row lays out lists so their rows can be searched by text. A further test checks
 * that VisitorViewModel, asked for page 2 and then page 1 before page 2's answer is handled,
 * publishes three non-empty lists.
 */
package com.selvavo.app.ui.contact

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.common.base.common.base.App
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.CallBody
import com.fennonia.net.body.CallChannelBody
import com.fennonia.net.body.EditBody
import com.fennonia.net.body.FriendBody
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import com.selvavo.app.ui.JobAccounts.all
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.settle
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.MeTab
import com.selvavo.app.ui.five.follow.FollowActivity
import com.selvavo.app.ui.five.visitor.VisitorActivity
import com.selvavo.app.ui.contact.visitor.VisitorViewModel
import com.fennonia.net.response.Visitor
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The lists of people around an anchor: another account views the anchor's profile, follows and
 * calls; the anchor finds it among its fans and visitors (the me tab) and its callers (the messages
 * tab), and a row opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class ContactListsTest {
    /**
     * Sets the backend address once, before the first test of the class runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * The shadow of this application records every activity the screens start, and next reads that
     * record.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Waits for a started activity of class [type] and returns its intent. nextStartedActivity
     * removes each intent it returns, so an intent of another class that arrives while this waits
     * is dropped and later calls will not see it.
     */
    private fun next(type: Class<*>): Intent? {
        var found: Intent? = null
        until { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { found = it } != null }
        return found
    }

    /** The row naming [text] in a list under [root], once the list shows it. */
    private fun row(root: View, text: String): View {
        var found: View? = null
        until("$text listed") {
            // The RecyclerView inside a ViewPager2 holds whole pages rather than rows, so a page
            // with the name anywhere in it would match; those lists are skipped and the lists
            // inside the pages are searched.
            root.all(RecyclerView::class.java).filter { it.parent !is ViewPager2 }.forEach { list ->
                list.measure(0, 0)
                // A detached list has no size and binds no children, so it is measured and laid
                // out again on each poll. The 5000-pixel height lets many rows bind, and only
                // bound children are searched.
                list.layout(0, 0, 1080, 5000)
                // found keeps the first match across lists and polls. The match is by prefix, so a
                // text that starts with the name and goes on still counts.
                found = found ?: (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { child -> texts(child).any { it.startsWith(text) } }
            }
            found != null
        }
        return found!!
    }

    @Test
    fun fansVisitorsAndCallersListTheOtherAccount() {
        App.instance?.isForeground = true
        val anchorName = signUp("anchor")
        val anchor = signIn(anchorName)
        val fanName = signUp("fan")
        val fan = signIn(fanName)
        runBlocking {
            // The fan's nickname is its account name, and that is the text row looks for in every
            // list.
            ApiEngine.requestApi { postEditInfo(EditBody("nickname", fanName)) }
            ApiEngine.requestApi { getProfile(anchor) }
            // anchor is the id string that signIn returns, and toInt throws if it is not a number.
            ApiEngine.requestApi { postFollow(FriendBody(anchor.toInt())) }
            val call = ApiEngine.requestApi { postCall(CallBody(anchor.toInt())) }?.data
            // The call is ended by its channel, so the anchor's callers page later lists a
            // finished call. If postCall gave no data, the channel passed here is null.
            ApiEngine.requestApi { hangUp(CallChannelBody(call?.channel, "test")) }
        }

        signIn(anchorName)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, 4)).setup().get()
        val interact = main.findViewById<View>(R.id.anchorInteractView)!!
        // ViewModelProvider on the activity returns the AnchorViewModel scoped to that activity,
        // so this waits on the same live data the screen fills.
        val anchorData = ViewModelProvider(main)[AnchorViewModel::class.java].anchorCenterLiveData
        until("anchor data") { anchorData.value != null }
        settle() // the me tab loads the anchor data too, which stores the account's host flag
        User.anchor = true // the me tab's taps are for hosts

        tap(interact.findViewById<View>(R.id.bt_followers)!!)
        val fans = Robolectric.buildActivity(FollowActivity::class.java, next(FollowActivity::class.java)).setup().get()
        tap(row(fans.window.decorView, fanName))
        // The fan's row must open UserDetailsActivity with the fan's id, as signIn returned it,
        // under intent_data_key.
        assertEquals(fan, next(UserDetailsActivity::class.java)?.getStringExtra("intent_data_key"))

        tap(interact.findViewById<View>(R.id.bt_visitor)!!)
        val visitors = Robolectric.buildActivity(VisitorActivity::class.java, next(VisitorActivity::class.java)).setup().get()
        // Only the fan's presence among the visitors is checked. Its row is not tapped.
        row(visitors.window.decorView, fanName)

        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.tab_four
        var messages: View? = null
        until("messages tab") { main.supportFragmentManager.findFragmentByTag("main_tab_3")?.view?.also { messages = it } != null }
        // The callers page, by its tab
        val pages = messages!!.findViewById<ViewPager2>(R.id.viewPager2)!!
        // Tapping the third tab's view must also move the pager to index 2. The row search then
        // runs under the pager, whose page lists are searched.
        tap(messages!!.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(2)!!.view)
        assertEquals(2, pages.currentItem)
        row(pages, fanName)
    }

    @Test
    fun followListsSearchHeadOpensTheFriendSearch() {
        signIn(signUp("seeker"))
        tap(MeTab.open().findViewById<View>(R.id.bt_following)!!)
        val follows = Robolectric.buildActivity(FollowActivity::class.java, next(FollowActivity::class.java)).setup().get()
        tap(follows.findViewById<View>(R.id.tv_search)!!)
        assertNotNull(next(SearchFriendActivity::class.java))
    }

    @Test
    fun refreshWhileLoadingMoreKeepsTheVisitors() {
        val hostName = signUp("host")
        val host = signIn(hostName)
        signIn(signUp("guest"))
        // The guest views the host's profile, which gives the host a visitor. That is why every
        // answer counted below is expected to be non-empty.
        runBlocking { ApiEngine.requestApi { getProfile(host) } }
        signIn(hostName)
        val visitors = VisitorViewModel()
        val shown = mutableListOf<List<Visitor>>()
        // observeForever needs no lifecycle owner and records every value the view model
        // publishes, in order.
        visitors.visitorLiveData.observeForever { shown.add(it) }
        visitors.loadData(false)
        until("first page") { shown.isNotEmpty() }
        // The footer asks for page 2, and a pull asks for page 1 before either answer is handled.
        visitors.loadData(true)
        Thread.sleep(1000) // page 2 is asked for and answered; the answer waits on the main looper
        visitors.loadData(false)
        // Three values: the first page, then the page 2 and page 1 answers in whichever order the
        // main looper handles them. None of them may be empty.
        until("both answered") { shown.size == 3 }
        assertTrue(shown.all { it.isNotEmpty() })
    }
}
