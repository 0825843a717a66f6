/*
 * Exercises the garden screens against a backend under Robolectric. Posts are made either through
 * the publish screen or directly with post(). They are then found in the feed by forcing a layout
 * of every RecyclerView and searching the bound rows for a text. mainOnGarden records each
 * MainActivity controller it builds, and closeMains destroys them after every test. Tests call
 * host before making data, and calling host again switches the acting account.
 */
package com.selvavo.app.ui.garden

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.GardenBody
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.host
import com.selvavo.app.ui.JobAccounts.settle
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.started
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.textView
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.garden.comment.GardenCommentActivity
import com.selvavo.app.ui.garden.details.GardenDetailsActivity
import com.selvavo.app.ui.garden.publish.PublishGardenActivity
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

/**
 * The garden from the app's screens: publishing from the Three tab, the feed and its label
 * filter, stars, comments and the author's garden page.
 */
@RunWith(RobolectricTestRunner::class)
class GardenScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Wraps the title as an HTML paragraph and attaches the single label id passed in.
     */
    private fun post(title: String, tag: Int) =
        runBlocking { ApiEngine.request { postGarden(GardenBody(title, "<p>$title</p>", listOf(), listOf(tag))) } }

    private val mains = ArrayList<ActivityController<MainActivity>>()

    /** The publish progress is one shared LiveData: an earlier test's garden page must not take it. */
    @After
    fun closeMains() {
        // Walks each controller through pause, stop and destroy in lifecycle order.
        mains.forEach { it.pause().stop().destroy() }
    }

    /** MainActivity on the Three tab's garden page. */
    private fun mainOnGarden(): FragmentActivity {
        // The controller joins mains before setup runs, so it is destroyed after the test even if
        // setup or a later step throws.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, 2)).also { mains.add(it) }.setup().get()
        // Waits until the GardenFragment is attached before the pager is touched.
        until("the garden page") { main.supportFragmentManager.fragments.any { it is GardenFragment } }
        // Selects the pager's second page, and settle then lets it bind.
        main.findViewById<ViewPager2>(R.id.viewPager2)!!.currentItem = 1
        settle()
        // the anchor centre, loaded as main resumes, sets the host flag from the account
        User.anchor = true
        return main
    }

    /** The list row of [activity] holding [text], once laid out. */
    private fun row(activity: Activity, text: String): View? {
        val lists = views(activity.window.decorView).filterIsInstance<RecyclerView>()
        lists.forEach {
            // A RecyclerView creates child rows only when it is measured and laid out. The tall
            // 1080 by 6000 frame lets many rows bind at once.
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 6000)
        }
        // the innermost list's row: the pager's own list holds whole pages
        return lists.flatMap { l -> (0 until l.childCount).map { l.getChildAt(it) } }.lastOrNull { textView(it, text) != null }
    }

    /** The more-menu sheet (DialogGardenMoreFragment) shown over [activity]. */
    private fun more(activity: FragmentActivity): View {
        // A dialog fragment's view appears asynchronously, so the test waits for the fragment
        // tagged garden_more to have one.
        until("the more menu") { activity.supportFragmentManager.findFragmentByTag("garden_more")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("garden_more")!!.requireView()
    }

    /**
     * The visible text may sit inside a clickable ancestor, so this climbs parents until it
     * reaches a view with a click listener.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    private fun shownRow(activity: Activity, text: String): View {
        var found: View? = null
        // until yields only a Boolean, so the matching row is captured into found from inside the
        // lambda.
        until("'$text' listed") { row(activity, text)?.also { found = it } != null }
        return found!!
    }

    @Test
    fun gardenPostIsPublishedFromTheThreeTabWithItsHtml() {
        host("gardener")
        val main = mainOnGarden()
        tap(main.findViewById<View>(R.id.iv_publish)!!)
        // started returns the PublishGardenActivity launched from main.
        val publish = started(main, PublishGardenActivity::class.java)
        val title = "garden " + System.nanoTime()
        publish.findViewById<EditText>(R.id.et_title)!!.setText(title)
        publish.findViewById<EditText>(R.id.et_content)!!.setText("<p>hello <b>garden</b></p>")
        tap(publish.findViewById<View>(R.id.tv_send)!!)
        // A finishing publish screen shows that the send went through.
        assertTrue(publish.isFinishing)

        val row = shownRow(main, title)
        val web = views(row).filterIsInstance<WebView>().single()
        assertEquals(View.VISIBLE, web.visibility)
        // The WebView shadow records the last loadDataWithBaseURL call. The test checks that the
        // bold markup reached the row unchanged.
        assertTrue((shadowOf(web) as ShadowWebView).lastLoadDataWithBaseURL.data.contains("<b>garden</b>"))
    }

    @Test
    fun labelChipShowsOnlyItsPosts() {
        host("gardener")
        val confession = "confession " + System.nanoTime()
        val story = "story " + System.nanoTime()
        // Two posts under different labels, so the filter can be seen both keeping one post and
        // dropping the other.
        post(confession, 21)
        post(story, 23)
        val main = mainOnGarden()
        shownRow(main, story)
        // Tapping the chip's clickable ancestor applies the filter.
        tap(clickable(textView(main.window.decorView, "# Confession")!!))
        shownRow(main, confession)
        // The other label's row must leave the list, not just move down it.
        until("the other label's post gone") { row(main, story) == null }
    }

    @Test
    fun readerStarsCommentsRepliesAndOpensTheAuthorsGarden() {
        host("author")
        val title = "garden " + System.nanoTime()
        post(title, 22)
        host("reader")
        val main = mainOnGarden()
        tap(shownRow(main, title).findViewById<View>(R.id.tv_like)!!)
        // The post is new, so the reader's star is its first, and the count shown becomes "1".
        until("the star") { textView(shownRow(main, title), "1") != null }

        tap(shownRow(main, title).findViewById<View>(R.id.tv_comment)!!)
        val comments = started(main, GardenCommentActivity::class.java)
        comments.findViewById<EditText>(R.id.et_content)!!.setText("nice garden")
        tap(comments.findViewById<View>(R.id.tv_send)!!)
        // a tap on the comment replies to it
        tap(shownRow(comments, "nice garden"))
        comments.findViewById<EditText>(R.id.et_content)!!.setText("thanks")
        tap(comments.findViewById<View>(R.id.tv_send)!!)
        // Looks up the post's id by title so the comment list can be queried directly.
        val id = runBlocking { ApiEngine.request { getGardenList(0, 1) } }!!.data!!.rows!!.first { it.title == title }.id
        // Checks on the server that "thanks" was stored as a reply nested under "nice garden", not
        // as a separate comment.
        until("the reply under the comment") {
            runBlocking { ApiEngine.request { getGardenCommentList(id, 0, 1) } }?.data?.rows.orEmpty()
                .any { it.content == "nice garden" && it.reply_list.orEmpty().any { r -> r.content == "thanks" } }
        }
        // Only the end of the shown text is matched, so any prefix in the displayed reply line
        // does not matter.
        until("the reply shown under the comment") { texts(shownRow(comments, "nice garden")).any { it.endsWith("thanks") } }

        // A tap on the author's face opens GardenDetailsActivity, which must list the same post.
        tap(shownRow(main, title).findViewById<View>(R.id.iv_face)!!)
        val page = started(main, GardenDetailsActivity::class.java)
        shownRow(page, title)
    }

    @Test
    fun anonymousGardenPageKeepsTheNameOutOfItsTitle() {
        host("author")
        // The author's id is captured before host switches the session to the reader.
        val author = User.userId!!.toInt()
        // The post is sent with anonymous set to 1.
        runBlocking { ApiEngine.request { postGarden(GardenBody("secret " + System.nanoTime(), "<p>hi</p>", listOf(), listOf(21), anonymous = 1)) } }
        host("reader")
        val page = Robolectric.buildActivity(GardenDetailsActivity::class.java, GardenDetailsActivity.newIntent(app, author, 1)).setup().get()
        val title = page.findViewById<TextView>(io.rong.imkit.R.id.tv_title)!!
        // The header fills in asynchronously, so the test waits for it to become non-empty before
        // comparing.
        until("the page's header") { title.text.isNotEmpty() }
        // The title must be this fixed string rather than the author's name.
        assertEquals("Invisibility girl", title.text.toString())
    }

    @Test
    fun authorEditsThenDeletesAPost() {
        host("author")
        val title = "garden " + System.nanoTime()
        post(title, 21)
        val main = mainOnGarden()
        tap(shownRow(main, title).findViewById<View>(R.id.iv_more)!!)
        tap(more(main).findViewById<View>(R.id.bt_edit)!!)
        val edit = started(main, PublishGardenActivity::class.java)
        val titleInput = edit.findViewById<EditText>(R.id.et_title)!!
        // The edit screen must open with the post's current title already filled in.
        assertEquals(title, titleInput.text.toString())
        titleInput.setText("$title edited")
        tap(edit.findViewById<View>(R.id.tv_send)!!)

        tap(shownRow(main, "$title edited").findViewById<View>(R.id.iv_more)!!)
        tap(more(main).findViewById<View>(R.id.bt_delete)!!)
        // Confirms in the most recent dialog by calling performClick directly on its confirm view.
        ShadowDialog.getLatestDialog().findViewById<View>(io.rong.sight.R.id.tv_confirm)!!.performClick()
        // Waits for the edited row to leave the list and for the server list to drop every title
        // starting with the original.
        until("the post deleted") {
            row(main, "$title edited") == null &&
                runBlocking { ApiEngine.request { getGardenList(0, 1) } }?.data?.rows.orEmpty().none { it.title?.startsWith(title) == true }
        }
    }
}
