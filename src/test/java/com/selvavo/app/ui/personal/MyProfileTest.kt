/*
 * Robolectric tests that drive the me tab, the host profile editor and another user's details
 * screen against a backend, then read results back through ApiEngine rather than trusting the UI
 * alone. Each test creates fresh accounts with signUp and signIn. It moves between screens with
 * open and tap and waits on asynchronous work with until. User.anchor is set to true right before
 * most host-side taps. giftedPair and starDetails build the shared setup for the gift wall, badge
 * and CP tests: a pair who gifted each other, viewed from the viewer's account.
 */
package com.selvavo.app.ui.personal

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.common.base.common.base.App
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.toLiveBean
import com.ixteren.wang.media.model.FileBean
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.open
import com.selvavo.app.ui.JobAccounts.picture
import com.selvavo.app.ui.JobAccounts.rows
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.MeTab
import com.selvavo.app.ui.login.widget.ButtonView
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** My profile and its edits from the me tab, and another user's gift wall, badges and CP space. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * A getter, so each use reads the application of the test now running instead of a value
     * captured once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Clicks a ButtonView's button. */
    private fun press(activity: Activity) {
        // The flag is set immediately before the tap, in the same way the tests set it before each
        // host-side tap.
        User.anchor = true
        // Child 0 of the ButtonView is the view that takes the click, and the !! fails the test at
        // once if the screen has no buttonView.
        tap(activity.findViewById<ButtonView>(R.id.buttonView)!!.getChildAt(0))
    }

    /**
     * Blocks on getProfile and unwraps both the response and its data with !!, so a failed or
     * empty answer throws instead of yielding null.
     */
    private fun profile(id: String) = runBlocking { ApiEngine.request { getProfile(id) } }!!.data!!

    @Test
    fun nicknameIntroductionAndBirthdayAreEditedFromTheMeTab() {
        // signIn returns the account id, which is used at the end to read the saved profile back
        // from the server.
        val me = signIn(signUp("me"))
        val main = MeTab.open()
        User.teamMaster = true // the me tab's profile card edits the profile for team masters
        val edit = open(main, R.id.anchorInfoView)

        val nickname = open(edit, R.id.bt_nickname)
        // The nanoTime remainder keeps at most five digits, for example 123456789 gives 56789 and
        // so "Nick56789". Each run therefore writes a new name, and the later assertion cannot
        // pass on a value left by an earlier run.
        val name = "Nick" + (System.nanoTime() % 100000)
        nickname.findViewById<EditText>(R.id.et_nickname)!!.setText(name)
        press(nickname)
        // Each edit screen is awaited until it is finishing before the next one opens, so the
        // saves happen one after another.
        until("the nickname saved") { nickname.isFinishing }

        val intro = open(edit, R.id.bt_introduction)
        intro.findViewById<EditText>(R.id.et_introduce)!!.setText("I sing at night")
        press(intro)
        until("the introduction saved") { intro.isFinishing }

        // The birthday screen opens only after the edit screen has filled in the gender, which is
        // part of the loaded profile.
        until("the profile loaded") { edit.findViewById<TextView>(R.id.tv_gender)!!.text.isNotEmpty() }
        val birthday = open(edit, R.id.bt_birthday)
        // DatePicker months count from zero, so (1990, 4, 12) is 12 May 1990. The profile is then
        // expected to return it as "1990/05/12".
        birthday.findViewById<DatePicker>(R.id.datePicker)!!.updateDate(1990, 4, 12)
        press(birthday)
        until("the birthday saved") { birthday.isFinishing }

        // All three fields are checked on the server's copy of the profile, not on the screens.
        val saved = profile(me)
        assertEquals(name, saved.nickname)
        assertEquals("I sing at night", saved.intro)
        assertEquals("1990/05/12", saved.birthday)
    }

    @Test
    fun aPhotoAVideoAndLanguagesAreSetInTheHostProfile() {
        val me = signIn(signUp("host"))
        val details = open(MeTab.open(), R.id.anchorInfoView)
        val center = open(details, R.id.bt_more)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE)

        // A photo in the first slot.
        User.anchor = true
        tap(center.findViewById<View>(R.id.photoOne)!!.findViewById(R.id.bt_reUpload)!!)
        // The shadow records the picker launched for a result. receiveResult then answers that
        // same intent with a FileBean under "result_intent_data", as if the picker had returned a
        // picture.
        val pick = shadowOf(center).nextStartedActivityForResult
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("result_intent_data", FileBean(false, picture(), "image")))
        // The safe calls and orEmpty turn a failed request into "no photo yet", so until keeps
        // asking until slot 0 has a non-empty image_url.
        until("the photo saved") {
            runBlocking { ApiEngine.request { getAnchorData() } }?.data?.photos.orEmpty().any { it?.pos == 0 && !it.image_url.isNullOrEmpty() }
        }

        // A show video in the first video slot.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        User.anchor = true
        tap(center.findViewById<View>(R.id.anchorVideoShowView)!!.findViewById<View>(R.id.anchorVideoViewOne)!!.findViewById(R.id.bt_reUpload)!!)
        val record = shadowOf(center).nextStartedActivityForResult
        // Writes a 64-byte file with a nanoTime name in the cache dir, so each run uploads a new
        // file path.
        val video = File(App.instance!!.cacheDir, "show" + System.nanoTime() + ".mp4").apply { writeBytes(ByteArray(64)) }
        shadowOf(center).receiveResult(record.intent, Activity.RESULT_OK,
            Intent().putExtra("result_intent_data", FileBean(false, video.absolutePath, "video")))
        // The wait is the same as for the photo, but on the videoshows list at pos 0.
        until("the video saved") {
            runBlocking { ApiEngine.request { getAnchorData() } }?.data?.videoshows.orEmpty().any { it?.pos == 0 && !it.image_url.isNullOrEmpty() }
        }

        // Two languages.
        User.anchor = true
        tap(center.findViewById<View>(R.id.anchorLangView)!!.findViewById(R.id.tv_language)!!)
        val langPick = shadowOf(center).nextStartedActivityForResult
        // The picker's class is read from the recorded intent's component and built with that
        // intent, because Robolectric records started activities instead of running them.
        val langs = Robolectric.buildActivity(Class.forName(langPick.intent.component!!.className) as Class<Activity>, langPick.intent).setup().get()
        // At least two rows must exist before the first two are clicked.
        until("the languages") { rows(langs.window.decorView).size >= 2 }
        rows(langs.window.decorView).take(2).forEach { it.findViewById<View>(R.id.tv_choose_lang)!!.performClick() }
        press(langs)
        until("the languages saved") { langs.isFinishing }
        // The server profile must hold exactly two languages after the save.
        assertEquals(2, profile(me).language.orEmpty().size)
        // The picker's result is then handed back to the host center with no data, and the label
        // is awaited as the first two languages joined by " / ".
        shadowOf(center).receiveResult(langPick.intent, Activity.RESULT_OK, null)
        until("the languages shown") { center.findViewById<TextView>(R.id.tv_language)!!.text.toString() == "English / Arabic" }
    }

    /** Two accounts that have sent each other 10 gifts (a CP pair; the receiver earns a badge); returns their ids. */
    private fun giftedPair(): Pair<String, String> {
        // signUp returns the handle that signIn takes, and signIn returns the account id.
        val a = signUp("viewer")
        val aId = signIn(a)
        val b = signUp("star")
        val bId = signIn(b)
        // b is signed in at this point, so this gift goes from b to a. A response code of 0 counts
        // as success.
        assertEquals(0, runBlocking { ApiEngine.request { sendGift("[$aId]", 1, null, 1, 10, 0) } }?.code)
        // Signing a in again makes the second gift go from a to b, and leaves the viewer signed in
        // for the tests that follow.
        signIn(a)
        assertEquals(0, runBlocking { ApiEngine.request { sendGift("[$bId]", 1, null, 1, 10, 0) } }?.code)
        return aId to bId
    }

    /** The star's profile, as the viewer sees it. */
    private fun starDetails(starId: String): Activity =
        Robolectric.buildActivity(UserDetailsActivity::class.java, UserDetailsActivity.newIntent(app, starId)).setup().get()

    @Test
    fun giftWallListsTheGiftsReceived() {
        // Only the star's id is kept. The viewer is still the signed-in account from giftedPair.
        val (_, star) = giftedPair()
        val details = starDetails(star)
        val wallView = details.findViewById<com.selvavo.app.ui.personal.widget.UserGiftWallView>(R.id.userGiftWallView)!!
        // the card's tap passes on the list the card loads by its own request, apart from the details
        until("the gift wall card") { wallView.userDetails != null && texts(wallView).any { it.contains("10") } }
        val wall = open(details, R.id.bt_gift_wall)
        // Passes once any row of the opened wall has a text containing "10".
        until("the gift wall") { rows(wall.window.decorView).any { row -> texts(row).any { it.contains("10") } } }
    }

    @Test
    fun badgesListTheEarnedBadge() {
        val (_, star) = giftedPair()
        val details = starDetails(star)
        val badges = open(details, R.id.userBadgeView)
        // Today's date on the local clock, in the same yyyy/MM/dd form as the profile birthday, to
        // match the badge earned during giftedPair.
        val today = java.text.SimpleDateFormat("yyyy/MM/dd").format(java.util.Date())
        until("the earned badge, dated today") { rows(badges.window.decorView).any { texts(it).contains(today) } }
    }

    @Test
    fun profileShowsTheFanGroupAndTheMoments() {
        val star = signIn(signUp("star"))
        // Creates a fan group for the star. Its result is not checked, and the fan-card wait below
        // is what covers it.
        runBlocking { ApiEngine.request { postCreateFandom(1, 0, 0) } }
        val photo = okhttp3.MultipartBody.Part.createFormData("file", "p.png", File(picture()).asRequestBody("image/png".toMediaType()))
        // The uploaded file's id goes into postMoment as a one-element JSON array.
        val id = runBlocking { ApiEngine.request { uploadFile(listOf(photo)) } }!!.data!!.id
        assertEquals(0, runBlocking { ApiEngine.request { postMoment("hi", "[$id]", "[]") } }?.code)
        // Signing up a new visitor makes the star's details load from another account.
        signIn(signUp("visitor"))
        val details = starDetails(star)
        val club = details.findViewById<View>(R.id.userClubView)!!
        // The card must be shown and hold some text ending in "'s fans".
        until("the fan group card") { club.isShown && texts(club).any { it.endsWith("'s fans") } }
        until("the moment strip") { details.findViewById<View>(R.id.userMomentView)!!.isShown }
    }

    @Test
    fun cpSpaceListsThePairAndOpensItsRules() {
        val (_, star) = giftedPair()
        val details = starDetails(star)
        val cpView = details.findViewById<View>(R.id.userCpView)!!
        until("the CP card") { cpView.isShown }
        // This single-argument open starts from the CP card view itself rather than a view id.
        val space = open(cpView)
        until("the CP pair") { rows(space.window.decorView).isNotEmpty() }
        val rule = open(space, R.id.tv_Rule)
        // The shadow WebView gives the last URL loaded, which must end in the "#/pages/cp/rule"
        // route.
        assertTrue(shadowOf(rule.findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl.endsWith("#/pages/cp/rule"))
    }

    @Test
    fun profileLiveBadgeOpensTheUsersBroadcast() {
        val anchor = com.selvavo.app.ui.live.LiveRooms.account("anchor", anchor = true)
        // Read right after the anchor account call and before the viewer account call below, so it
        // holds the anchor's id.
        val anchorId = User.userId!!
        // The room bean from openRoom provides the id that the entered live room must carry.
        val room = com.selvavo.app.ui.live.LiveRooms.bean(com.selvavo.app.ui.live.LiveRooms.openRoom())
        com.selvavo.app.ui.live.LiveRooms.account("viewer")
        val live = starDetails(anchorId).findViewById<View>(R.id.userLiveView)!!
        until("$anchor's live badge") { live.isShown }
        User.anchor = true
        tap(live)
        val entered = com.selvavo.app.ui.live.LiveRooms.started(com.selvavo.app.ui.live.room.LiveRoomNewListActivity::class.java)
        // The live list activity gets the room as a string extra under "intent_data_key", which
        // toLiveBean parses to compare ids.
        assertEquals(room.id, entered.getStringExtra("intent_data_key").toLiveBean()?.id)
    }
}
