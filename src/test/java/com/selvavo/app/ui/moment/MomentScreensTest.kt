/*
 * Drives the moment screens through Robolectric against the backend. Accounts come from host or
 * signUp, moments are posted directly through ApiEngine after an upload, the UI is driven with
 * tap, and results are polled with until. mainOnMoments opens MainActivity with index 2, waits for
 * MomentFragment, and only then sets User.anchor. row finds feed rows, measuring and laying out
 * every RecyclerView first, because nothing else lays them out in these tests. Server state is
 * checked with direct requests (getMomentList, getMomentDetails, getMomentComment) alongside what
 * the screens show.
 */
package com.selvavo.app.ui.moment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.ui.CustomConversationActivity
import com.selvavo.app.ui.JobAccounts.host
import com.selvavo.app.ui.JobAccounts.started
import com.selvavo.app.ui.JobAccounts.textView
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.moment.widget.MomentImView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.common.base.App
import com.common.base.network.user.User
import com.common.base.network.user.toJson
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Garden
import com.github.chrisbanes.photoview.PhotoView
import com.ixteren.wang.media.model.FileBean
import com.selvavo.app.Backend
import com.selvavo.app.compat.UploadCompat
import com.selvavo.app.helper.toJson
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.settle
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.moment.widget.MomentItemView
import com.common.base.common.ui.BigImagesActivity
import com.selvavo.app.ui.report.ReportActivity
import com.selvavo.app.ui.video.AgoraCameraActivity
import com.umanch.andzdq.R
import java.io.File
import kotlinx.coroutines.runBlocking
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
 * Moments from the app's screens: posting from the Three tab, the feed, details with likes,
 * comments and replies, label search, delete and report, a user's moments from the chat header,
 * and the big-image viewer.
 */
@RunWith(RobolectricTestRunner::class)
class MomentScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * A getter, so each use reads the current application from RuntimeEnvironment rather than one
     * captured at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a 16x16 ARGB bitmap as PNG into the cache dir under a nanoTime-based name. The
     * extension only changes the file name, so the ".mp4" file used for the video also holds PNG
     * data.
     */
    private fun file(ext: String): String {
        val file = File(App.instance!!.cacheDir, "m" + System.nanoTime() + ext)
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** Posts a moment as MomentPostActivity does (picture through UploadCompat); returns its text. */
    private fun postPictureMoment(tags: List<Int> = listOf()): String {
        var ids: List<Int?>? = null
        // ids is set only when the callback reports code 3, and the wait below blocks until then.
        UploadCompat.startUpload(listOf(FileBean(false, file(".png"), "image")), 2) { code, _, r -> if (code == 3) ids = r?.toList() }
        until("the upload") { ids != null }
        val text = "moment " + System.nanoTime()
        // The response is not checked here; callers find the moment afterwards by its unique text.
        runBlocking { ApiEngine.request { postMoment(text, ids!!.toJson(), tags.toJson()) } }
        return text
    }

    private fun mainOnMoments(): FragmentActivity {
        // setup drives the activity to resumed; newIntent gets index 2 here, while the home test
        // calls it without one.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, 2))
            .setup().get()
        // the anchor centre, loaded as main resumes, sets the host flag from the account
        until("the anchor centre") { main.supportFragmentManager.fragments.any { it is MomentFragment } }
        settle()
        // Order matters: settle lets the anchor-data write finish first, then the flag is forced
        // to true for the rest of the test.
        User.anchor = true
        return main
    }

    /**
     * Walks the whole decor view tree and keeps views of type T; reified, so the type check works
     * in the generic function.
     */
    private inline fun <reified T : View> all(activity: Activity): List<T> = views(activity.window.decorView).filterIsInstance<T>()

    /** The feed row of the moment with [text], once the list shows it (laid out by a measure pass). */
    private fun row(activity: Activity, text: String): MomentItemView? {
        all<RecyclerView>(activity).forEach {
            // Each RecyclerView is given an exact 1080x4000 size so it binds and attaches rows;
            // without a layout pass childCount stays 0 and no row can be found.
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 4000)
        }
        // Matches on the bound Garden's content. Returns null while no attached row has that text,
        // and callers poll on that.
        return all<MomentItemView>(activity).firstOrNull { it.garden?.content == text }
    }

    @Test
    fun videoMomentIsPostedFromTheThreeTab() {
        host("poster")
        // Camera, audio and media permissions are granted before the screens open, as the album
        // and camera steps need them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val main = mainOnMoments()
        tap(main.findViewById<View>(R.id.iv_publish)!!)
        val post = started(main, MomentPostActivity::class.java)
        val text = "video moment " + System.nanoTime()
        post.findViewById<EditText>(R.id.et_content)!!.setText(text)
        // the "add" tile opens the album sheet, whose first tile is the camera
        val select = post.findViewById<RecyclerView>(R.id.recyclerViewSelect)!!
        // Called with an empty text only for its layout pass, so the select list has its add tile
        // attached before getChildAt(0).
        row(post, "")
        tap(select.getChildAt(0))
        val album = post.findViewById<RecyclerView>(io.rong.imkit.R.id.recyclerView)!!
        // Each poll lays out the views again, because the album list fills later and its children
        // appear only after a layout.
        until("the camera tile") { row(post, ""); album.childCount > 0 }
        tap(album.getChildAt(0))
        until { post.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.tv_record_video) != null } }
        val dialog = post.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.tv_record_video) != null }
        tap(dialog.requireView().findViewById<View>(R.id.tv_record_video)!!)
        // The camera is started for a result but never run; the test answers with receiveResult,
        // putting a video FileBean under the extra name result_intent_data.
        val camera = shadowOf(post).nextStartedActivityForResult
        assertEquals(AgoraCameraActivity::class.java.name, camera.intent.component?.className)
        val video = FileBean(false, file(".mp4"), "video").apply { videoTime = 3000 }
        shadowOf(post).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("result_intent_data", video))
        // a label from the label sheet, the "add" chip first in the row
        tap(post.findViewById<RecyclerView>(R.id.tagFlowLayout)!!.getChildAt(0))
        until("the label sheet") { post.supportFragmentManager.findFragmentByTag("moment_label")?.view != null }
        val sheet = post.supportFragmentManager.findFragmentByTag("moment_label")!!.requireView()
        val labels = sheet.findViewById<RecyclerView>(io.rong.imkit.R.id.recyclerView)!!
        until("the labels") {
            // The sheet is laid out on every poll, so labels that arrive later get attached and
            // can be found by text.
            labels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            labels.layout(0, 0, 1080, 2000)
            textView(labels, "# Travel") != null
        }
        tap(textView(labels, "# Travel")!!)
        tap(sheet.findViewById<View>(R.id.tv_submit)!!)
        tap(post.findViewById<View>(R.id.tv_send)!!)
        until("the post screen closes") { post.isFinishing }

        // The same query as momentId with 20 rows; the new moment must be among them, with one
        // video item and the single label Travel.
        val mine = runBlocking { ApiEngine.request { getMomentList(1, 1, null, null, 20) } }?.data.orEmpty()
        val moment = mine.first { it.content == text }
        assertTrue(moment.media!!.single().isVideo)
        assertEquals(listOf("Travel"), moment.tags?.map { it.name })
    }

    /**
     * Looks up the server id by the moment's unique text in the first 40 rows; first throws if it
     * is not there.
     */
    private fun momentId(text: String): Int =
        runBlocking { ApiEngine.request { getMomentList(1, 1, null, null, 40) } }!!.data!!.first { it.content == text }.id

    private fun shownRow(activity: Activity, text: String): MomentItemView {
        var row: MomentItemView? = null
        // row keeps the view from the successful poll, so the returned view is the one that
        // matched.
        until("the moment '$text' listed") { row(activity, text)?.also { row = it } != null }
        return row!!
    }

    /** The more-menu sheet (DialogMomentMoreFragment) shown over [activity]. */
    private fun more(activity: FragmentActivity): View {
        // The sheet is found by its fragment tag; the poll waits until its view exists, since the
        // fragment is added after the tap.
        until("the more menu") { activity.supportFragmentManager.findFragmentByTag("moment_more")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("moment_more")!!.requireView()
    }

    @Test
    fun readerLikesCommentsAndRepliesFromTheFeed() {
        // host returns the author's account, which is kept so signIn can switch back to it later.
        val author = host("author")
        val text = postPictureMoment()
        val id = momentId(text)
        host("reader")
        val main = mainOnMoments()
        val row = shownRow(main, text)
        tap(row.findViewById<View>(R.id.tv_like)!!)
        // Polls the server rather than the row, so the like is confirmed as stored.
        until("the like") { runBlocking { ApiEngine.request { getMomentDetails(id) } }?.data?.star_count == 1 }

        tap(row)
        val details = started(main, MomentDetailsActivity::class.java)
        val input = details.findViewById<EditText>(R.id.et_content)!!
        input.setText("nice moment")
        // Fires the editor's send action as the keyboard would, which posts the typed text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val comments = details.findViewById<RecyclerView>(R.id.recyclerViewComment)!!
        var comment: View? = null
        until("the comment listed") {
            // An empty text is passed only to lay out the comment list, so its children exist for
            // the search that follows.
            row(details, "")
            (0 until comments.childCount).map { comments.getChildAt(it) }.firstOrNull { textView(it, "nice moment") != null }?.also { comment = it } != null
        }
        // Tapping reply on the comment makes the next send a reply under it; the server check
        // below expects "thanks" in that comment's reply_list.
        tap(comment!!.findViewById<View>(R.id.tv_reply)!!)
        input.setText("thanks")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        until("the reply under the comment") {
            runBlocking { ApiEngine.request { getMomentComment(null, id, 0, 20) } }?.data?.rows.orEmpty()
                .any { it.content == "nice moment" && it.reply_list.orEmpty().any { r -> r.content == "thanks" } }
        }
        // Matched with endsWith, so any prefix the screen puts before the reply text still
        // matches.
        until("the reply shown under the comment") { row(details, ""); texts(comments).any { it.endsWith("thanks") } }

        // the author finds the comment on the moment's page
        signIn(author)
        val mine = mainOnMoments()
        tap(shownRow(mine, text))
        val own = started(mine, MomentDetailsActivity::class.java)
        until("the comment on the author's page") { row(own, ""); textView(own.window.decorView, "nice moment") != null }
    }

    @Test
    fun pictureOpensTheBigImageViewerWhichClosesOnATap() {
        host("author")
        val text = postPictureMoment()
        val main = mainOnMoments()
        tap(shownRow(main, text).findViewById<View>(R.id.iv_one_image)!!)
        val viewer = started(main, BigImagesActivity::class.java)
        // single fails unless the viewer holds exactly one PhotoView.
        val photo = all<PhotoView>(viewer).single()
        // the loading placeholder is a shape; the picture comes as a bitmap
        until("the picture shown") { photo.drawable is BitmapDrawable }
        // A fixed 320x320 frame puts the touch at 160,160 in its centre.
        photo.layout(0, 0, 320, 320)
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make a single tap for the view's
        // gesture handling.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160f, 160f, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 160f, 160f, 0))
        until("the viewer closed by the tap") { viewer.isFinishing }
    }

    @Test
    fun labelOpensTheMomentsWithIt() {
        host("author")
        // Two moments from the same account, one tagged and one not; the search screen must list
        // the first and leave out the second.
        val tagged = postPictureMoment(listOf(42))
        val other = postPictureMoment()
        val main = mainOnMoments()
        tap(textView(shownRow(main, tagged), "# Travel")!!)
        val search = started(main, MomentSearchActivity::class.java)
        shownRow(search, tagged)
        // row lays out the search list and returns null when the untagged moment is absent.
        assertEquals(null, row(search, other))
    }

    @Test
    fun readerReportsAndAuthorDeletes() {
        val author = host("author")
        val text = postPictureMoment()
        val id = momentId(text)
        host("reader")
        val main = mainOnMoments()
        tap(shownRow(main, text).findViewById<View>(R.id.iv_more)!!)
        tap(more(main).findViewById<View>(R.id.bt_report)!!)
        val report = started(main, ReportActivity::class.java)
        // The report screen gets the moment id under intent_data_key; 0 is only the fallback when
        // the extra is missing.
        assertEquals(id, report.intent.getIntExtra("intent_data_key", 0))
        val reasons = report.findViewById<RecyclerView>(R.id.tagFlowLayout)!!
        until("the report reasons") { row(report, ""); reasons.childCount > 0 }
        reasons.getChildAt(0).performClick()
        report.findViewById<EditText>(R.id.et_content)!!.setText("spam")
        tap(report.findViewById<View>(R.id.tv_send)!!)
        until("the report sent") { report.isFinishing }

        signIn(author)
        val mine = mainOnMoments()
        tap(shownRow(mine, text).findViewById<View>(R.id.iv_more)!!)
        tap(more(mine).findViewById<View>(R.id.bt_delete)!!)
        // Both must hold: the row is gone from the list, and the details request no longer returns
        // code 0.
        until("the row gone after the delete") { row(mine, text) == null && runBlocking { ApiEngine.request { getMomentDetails(id) } }?.code != 0 }
    }

    @Test
    fun chatHeaderShowsTheAuthorsMomentsAndOpensThem() {
        host("author")
        // Read right after host, so it holds the author's id before the reader signs in.
        val authorId = User.userId
        val text = postPictureMoment()
        host("reader")
        val main = mainOnMoments()
        ImCompat.startConversationActivity(main, authorId)
        val chat = started(main, CustomConversationActivity::class.java)
        val strip = chat.findViewById<MomentImView>(R.id.momentImView)!!
        // Waited on until visible before it is tapped; the tap must then start MomentUserActivity
        // listing the author's moment.
        until("the moment strip") { strip.visibility == View.VISIBLE }
        tap(strip)
        shownRow(started(chat, MomentUserActivity::class.java), text)
    }
}
