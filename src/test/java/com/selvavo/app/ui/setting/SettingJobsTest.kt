/*
 * Drives the settings screens end to end. Every test signs up and signs in a new account, then
 * reaches a screen either through the me tab (settingsTap opens SettingActivity and taps one row)
 * or by building the activity directly. It then acts on the screen's views and checks the outcome
 * on the server through ApiEngine, in the activity started next, or in the app's language store.
 * confirmDialog always takes the most recently shown dialog, so it has to follow the tap that
 * opened that dialog. The feedback tests pair GalleryWithOnePicture with a registered image
 * stream, so the picker finds one picture and can read it.
 */
package com.selvavo.app.ui.setting

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.common.lang.LangCompat
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.ImUser
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.selvavo.app.Backend
import com.selvavo.app.im.ui.settings.ImSettingsActivity
import com.selvavo.app.ui.JobAccounts.all
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.MeTab.next
import com.selvavo.app.ui.MeTab.tapOnMeTab
import com.selvavo.app.ui.login.LoginActivity
import com.selvavo.app.ui.login.widget.ButtonView
import com.selvavo.app.ui.report.ReportActivity
import com.selvavo.app.ui.setting.gift.GiftRecordActivity
import com.selvavo.app.ui.video.ChooseImageActivity
import com.selvavo.app.ui.web.WebViewActivity
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * The settings reached from the me tab's menu (FiveFragment's AnchorMenuListView): log out,
 * blocklist, language, about us, feedback and the gift records; and a chat's IM settings, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // The base URL is resolved once before any test in the class runs, and the return
            // value is not used here.
            Backend.url()
        }
    }

    /**
     * The me tab's settings row is tapped first, because next() picks up the SettingActivity that
     * this tap starts; only then is the row with the given id found and tapped.
     */
    private fun settingsTap(id: Int) {
        tapOnMeTab(R.id.tv_settings)
        val settings = next(SettingActivity::class.java)
        tap(settings.findViewById<View>(id)!!)
    }

    private fun confirmDialog() {
        // Taps the confirm button of the latest dialog shown, so it must run right after the tap
        // that opened that dialog.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(io.rong.sight.R.id.tv_confirm)!!)
    }

    @Test
    fun logOutEndsTheSession() {
        signIn(signUp("out"))
        // The token is kept so it can be put back after logout, to show that the server refuses
        // it.
        val token = User.token
        settingsTap(R.id.tv_logout)
        confirmDialog()
        next(LoginActivity::class.java)
        assertTrue(!User.login)
        User.saveData("user_token", token)
        // With the old token restored, getAnchorCenter must be answered with code 2 rather than 0,
        // which shows the session ended on the server and not only in the app.
        val again = runBlocking { ApiEngine.requestApi { getAnchorCenter() } }
        assertEquals(2, again?.code)
    }

    @Test
    fun blocklistUnblocksAUser() {
        // signIn returns the account's id as a string, which is later turned into the Int that
        // postBlockV2 takes.
        val other = signIn(signUp("blocked"))
        signIn(signUp("blocker"))
        // The block is placed through the API with no room given, so the blocklist screen has one
        // row to show.
        assertEquals(0, runBlocking { ApiEngine.request { postBlockV2(other.toInt(), null) } }?.code)
        settingsTap(R.id.tv_blocklist)
        val screen = next(BlocklistActivity::class.java)
        val list = screen.findViewById<View>(R.id.sRecyclerView)!!
        until("the blocked user listed") { list.findViewById<View>(R.id.iv_blocklist_cancel) != null }
        // Tapping the cancel icon opens a confirm dialog, and only after confirming must the
        // server's first blocklist page come back empty.
        tap(list.findViewById<View>(R.id.iv_blocklist_cancel)!!)
        confirmDialog()
        until("the blocklist emptied on the server") {
            runBlocking { ApiEngine.request { getBlocklist(1, null, 20) } }?.data?.rows.isNullOrEmpty()
        }
    }

    @Test
    fun languageChangeRestartsMain() {
        signIn(signUp("lang"))
        val before = LangCompat.getLang()
        settingsTap(R.id.tv_language)
        val screen = next(LanguageActivity::class.java)
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        until("the languages listed") { rows.childCount > 2 }
        // Takes the first listed language whose row is not checked, which is one other than the
        // current language, so the later comparison with before fails only if nothing was applied.
        val other = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<AppCompatCheckedTextView>(R.id.tv_choose_lang)!! }
            .first { !it.isChecked }
        other.performClick()
        val button = screen.findViewById<ButtonView>(R.id.buttonView)!!
        // The tap goes to the ButtonView's first child, not to the ButtonView itself.
        tap(button.getChildAt(0))
        next(MainActivity::class.java)
        assertTrue(LangCompat.getLang() != before)
        // Puts the original language back so that later tests start from it.
        LangCompat.changeLanguage(RuntimeEnvironment.getApplication(), before)
    }

    /**
     * The h320dp qualifier gives a short screen, so the list has to scroll and recycle its row
     * views. The test checks that the applied language is the one tapped, not the one the reused
     * view shows later.
     */
    @Test
    @Config(qualifiers = "h320dp")
    fun languagePickedThenScrolledAwayIsTheOneApplied() {
        signIn(signUp("langs"))
        val before = LangCompat.getLang()
        settingsTap(R.id.tv_language)
        val screen = next(LanguageActivity::class.java)
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        until("the languages listed") { rows.childCount > 2 }
        val picked = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<AppCompatCheckedTextView>(R.id.tv_choose_lang)!! }
            .first { !it.isChecked }
        // The name is read before the click, because the same view will later hold another
        // language's text.
        val name = picked.text.toString()
        picked.performClick()
        // Scrolled to the end, so the picked row's view is reused for another language
        until("the picked row's view reused") { rows.scrollBy(0, 60); picked.text.toString() != name }
        tap(screen.findViewById<ButtonView>(R.id.buttonView)!!.getChildAt(0))
        next(MainActivity::class.java)
        // The expected code comes from the Lang whose langName matches the text captured at the
        // click.
        assertEquals(com.common.base.common.lang.Lang.values().first { it.langName == name }.value, LangCompat.getLang())
        LangCompat.changeLanguage(RuntimeEnvironment.getApplication(), before)
    }

    @Test
    fun aboutUsOpensTheUserAgreement() {
        signIn(signUp("about"))
        settingsTap(R.id.tv_about_us)
        val about = next(AboutUsActivity::class.java)
        // The version text is compared exactly, so any change to the version shown breaks this
        // assertion.
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_version)!!.text.toString())
        tap(about.findViewById<View>(R.id.tv_agreement)!!)
        val web = next(WebViewActivity::class.java)
        // the configured host's page, which that host serves
        val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The loaded URL is read from the WebView's shadow and must be Backend.url() with
        // page/user_agreement appended.
        assertEquals(Backend.url() + "page/user_agreement", url)
        // Fetches the page over the network and checks that its text begins with User agreement,
        // so the host must be reachable while the test runs.
        assertTrue(java.net.URL(url).readText().startsWith("User agreement"))
    }

    /** The device's picture gallery (MediaStore), holding one picture: Robolectric's has none. */
    class GalleryWithOnePicture : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply {
                // Only a query on the external images URI gets a row. In that row every requested
                // column is 1, except _ID, which is 7 to match the URI registered in
                // feedbackIsSent, and the bucket name, which is Camera. Any other URI gives an
                // empty cursor with the same columns.
                if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) addRow(projection!!.map { if (it == MediaStore.MediaColumns._ID) 7 else if (it == MediaStore.MediaColumns.BUCKET_DISPLAY_NAME) "Camera" else 1 })
            }
        /**
         * The provider only answers queries; every other operation does nothing and returns null
         * or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The shown RecyclerView items under [root]. */
    private fun cells(root: View): List<View> = root.all(RecyclerView::class.java).filter { it.isShown }.flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    @Test
    fun feedbackIsSent() {
        signIn(signUp("feed"))
        settingsTap(R.id.tv_feedback)
        val screen = next(FeedbackActivity::class.java)
        screen.findViewById<EditText>(R.id.et_content)!!.setText("The app starts slowly")
        // A screenshot: the add tile opens the gallery picker, which hands the chosen picture back.
        Robolectric.setupContentProvider(GalleryWithOnePicture::class.java, MediaStore.AUTHORITY)
        // A 16 by 16 PNG, compressed into memory, is the content of the one picture.
        val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The URI ends in 7, the _ID the provider returns, so reading the picked picture yields
        // these bytes.
        shadowOf(screen.contentResolver).registerInputStream(Uri.parse("content://media/external/images/media/7"), ByteArrayInputStream(picture.toByteArray()))
        // Both the newer and the older image-read permissions are granted, which covers either
        // check the screen makes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        until("the add tile") { cells(screen.window.decorView).isNotEmpty() }
        // Before any picture is added, the only cell is the add tile.
        cells(screen.window.decorView).first().performClick()
        // The picker is started for a result, and its intent is captured here because the activity
        // is not built on its own.
        val asked = shadowOf(screen).nextStartedActivityForResult
        // The picker is built from the captured intent, so it sees exactly what the feedback
        // screen asked for.
        val picker = Robolectric.buildActivity(ChooseImageActivity::class.java, asked.intent).setup().get()
        until("the gallery's picture") { cells(picker.window.decorView).size == 2 } // the camera, then the picture
        cells(picker.window.decorView)[1].performClick()
        tap(picker.findViewById<View>(io.rong.sight.R.id.tv_confirm)!!)
        until("the picker closed") { picker.isFinishing }
        // The picker's result code and intent are handed back to the feedback screen by hand,
        // matched to the request by its intent.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        until("the screenshot added") { cells(screen.window.decorView).size == 2 }
        tap(screen.findViewById<ButtonView>(R.id.buttonView)!!.getChildAt(0))
        // The screen finishing is the only sign checked that the feedback was sent.
        until("the feedback screen to close once sent") { screen.isFinishing }
    }

    @Test
    fun aPickedScreenshotTappedOpensNoPicker() {
        signIn(signUp("feedtap"))
        // The screen is built directly, without the settings path, because only the tile's
        // behaviour matters here.
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        until("the add tile") { cells(screen.window.decorView).isNotEmpty() }
        cells(screen.window.decorView).first().performClick()
        // Only the request is kept; no picker runs, and its result is written below.
        val asked = shadowOf(screen).nextStartedActivityForResult
        // The picker hands back one picture, which the first cell, the add tile so far, now shows
        val picked = Intent().putParcelableArrayListExtra("result_intent_data", arrayListOf(FileBean(false, "content://media/external/images/media/7", "image")))
        // Delivering RESULT_OK with the file list under result_intent_data is enough for the
        // screen to add the picture.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, picked)
        until("the screenshot added") { cells(screen.window.decorView).size == 2 }
        cells(screen.window.decorView).first().performClick()
        // Tapping the cell that now shows a picture must start no activity for a result, unlike
        // the add tile.
        assertNull(shadowOf(screen).nextStartedActivityForResult)
    }

    @Test
    fun imSettingsBlockAndReportTheChatPartner() {
        val other = signIn(signUp("partner"))
        signIn(signUp("chatter"))
        // The chat screen's menu (CustomConversationActivity) opens these settings with its partner.
        User.anchor = true
        val screen = Robolectric.buildActivity(ImSettingsActivity::class.java,
            ImSettingsActivity.newIntent(RuntimeEnvironment.getApplication(), ImUser(id = other, nickname = "partner"))).setup().get()
        // Block asks for confirmation first, and the partner's id must then appear on the server's
        // first blocklist page.
        tap(screen.findViewById<View>(R.id.tv_block)!!)
        confirmDialog()
        until("the partner blocked on the server") {
            // Ids are compared as strings because signIn returns the id as a string.
            runBlocking { ApiEngine.request { getBlocklist(1, null, 20) } }?.data?.rows.orEmpty().any { it.id.toString() == other }
        }
        tap(screen.findViewById<View>(R.id.tv_report)!!)
        val report = next(ReportActivity::class.java)
        // The reasons list is looked up under the tagFlowLayout id, as a RecyclerView.
        val reasons = report.findViewById<RecyclerView>(R.id.tagFlowLayout)!!
        until("the report reasons") { reasons.childCount > 0 }
        // The first reason is chosen before sending.
        reasons.getChildAt(0).performClick()
        tap(report.findViewById<View>(R.id.tv_send)!!)
        // The report screen finishing is the only sign checked that the report was sent.
        until("the report of the link's target sent") { report.isFinishing }
    }

    @Test
    fun giftRecordsListAGiftSent() {
        val other = signIn(signUp("getter"))
        signIn(signUp("giver"))
        // The gift is sent through the API as the giver, so the giver's gift history has one sent
        // gift to list.
        assertEquals(0, runBlocking { ApiEngine.request { sendGift("[$other]", 1, null, 1, 1, 0) } }?.code)
        tapOnMeTab(R.id.tv_gift_history)
        val screen = next(GiftRecordActivity::class.java)
        // The first tab (type 2) holds the gifts sent.
        val sent = (screen as FragmentActivity).supportFragmentManager.fragments.first()
        until("the gift sent listed") {
            // Passes once any RecyclerView on that page has an SRecyclerArrayAdapter with at least
            // one item; any other adapter counts as zero.
            sent.view?.let { page -> page.all(RecyclerView::class.java).any { ((it.adapter as? SRecyclerArrayAdapter<*>)?.count ?: 0) > 0 } } == true
        }
    }
}
