/*
 * Runs host-side screens under Robolectric against the test backend. It covers the anchor centre's
 * photo upload, the rules link and agency line, resending a rejected application, the password
 * reveal, the ban screen, the studio, auto greetings, reports and the tutorial page. Each test
 * signs a new account in, opens screens through MeTab or directly with Robolectric, and answers
 * pickers and cameras itself through Robolectric's activity-for-result shadows. User.anchor is set
 * to true before taps, because the menus answer hosts only and data loads can reset the flag.
 * Results are checked on screen and on the server through ApiEngine, with polling through until.
 */
package com.selvavo.app.ui.anchor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.common.base.common.base.App
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.beauty.ui.BeautyActivity
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.AnchorMediaBody
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixteren.wang.media.model.FileBean
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.confirmDialog
import com.selvavo.app.ui.JobAccounts.picture
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.MeTab
import com.selvavo.app.ui.MeTab.next
import com.selvavo.app.ui.MeTab.tapOnMeTab
import com.selvavo.app.ui.anchor.work.AnchorWorkActivity
import com.selvavo.app.ui.anchor.work.widget.UserAccountView
import com.selvavo.app.ui.apply.ApplyAnchorActivity
import com.selvavo.app.ui.apply.widget.ApplyStepFourView
import com.selvavo.app.ui.apply.widget.ApplyStepThreeView
import com.selvavo.app.ui.apply.widget.ApplyStepTwoView
import com.selvavo.app.ui.auto.AutoMessageActivity
import com.selvavo.app.ui.center.AnchorCenterActivity
import com.selvavo.app.ui.five.details.AnchorDetailsActivity
import com.selvavo.app.ui.five.widget.AnchorApplyStateView
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.report.ReportActivity
import com.selvavo.app.ui.video.AgoraCameraActivity
import com.selvavo.app.ui.video.ChooseImageActivity
import com.selvavo.app.ui.wo.widget.AnchorImageView
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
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

/**
 * The host's pages: the anchor centre's media, the application, the ban screen, the studio, auto
 * greetings and reports, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AnchorJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Called before the first test only for its side effects; the URL it returns is not
            // used here.
            Backend.url()
        }
    }

    /** Answers the image picker [screen] opened with one picture. */
    private fun pickPicture(screen: Activity) {
        // Takes the next activity-for-result request and fails with IllegalStateException unless
        // it targets the image picker; it then sends back RESULT_OK with a FileBean under
        // result_intent_data.
        val asked = shadowOf(screen).nextStartedActivityForResult
        check(asked.intent.component?.className == ChooseImageActivity::class.java.name)
        val picked = Intent().putExtra("result_intent_data", FileBean(false, picture(), "image"))
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, picked)
    }

    /** Answers the camera [screen] opened with one recorded video. */
    private fun recordVideo(screen: Activity) {
        val asked = shadowOf(screen).nextStartedActivityForResult
        check(asked.intent.component?.className == AgoraCameraActivity::class.java.name)
        // A 64-byte file in the cache; only its path goes back in the FileBean.
        val file = File(App.instance!!.cacheDir, "video" + System.nanoTime() + ".mp4").apply { writeBytes(ByteArray(64)) }
        val recorded = Intent().putExtra("result_intent_data", FileBean(false, file.absolutePath, "video"))
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, recorded)
    }

    @Test
    fun anchorCentreKeepsAnUploadedPhoto() {
        signIn(signUp("centre"))
        // Opens MainActivity on the me tab as a host and taps the anchor info view, which starts
        // the details screen.
        tapOnMeTab(R.id.anchorInfoView)
        val details = next(AnchorDetailsActivity::class.java)
        val center = ViewModelProvider(details)[AnchorViewModel::class.java].anchorCenterLiveData
        until("the anchor details") { center.value != null }
        // Its reload of the anchor data set the host flag from the stand-in again.
        User.anchor = true
        tap(details.findViewById<View>(R.id.bt_more)!!)
        val centre = next(AnchorCenterActivity::class.java)
        // A photo slot's tap (after the media permission) asks the picker for a picture.
        centre.findViewById<AnchorImageView>(R.id.photoOne)!!.onTapChooseImageCallback!!.invoke()
        pickPicture(centre)
        until("the photo kept in the first photo slot") {
            // Each round asks the server for the anchor data, so the wait ends only once a photo
            // is stored at position 0, not when it is merely shown.
            runBlocking { ApiEngine.request { getAnchorData() } }?.data?.photos.orEmpty().any { it?.pos == 0 }
        }
    }

    @Test
    fun anchorCentreShowsTheMediaRulesAndTheAgency() {
        signIn(signUp("rules"))
        tapOnMeTab(R.id.anchorInfoView)
        val details = next(AnchorDetailsActivity::class.java)
        until("the anchor details") { ViewModelProvider(details)[AnchorViewModel::class.java].anchorCenterLiveData.value != null }
        User.anchor = true
        tap(details.findViewById<View>(R.id.bt_more)!!)
        val centre = next(AnchorCenterActivity::class.java)
        val guildId = centre.findViewById<TextView>(R.id.tv_guild_id)!!
        // The label is filled from the loaded data, so the wait is for any text at all before the
        // exact text is checked.
        until("the anchor data") { guildId.text.isNotEmpty() }
        assertEquals("Agency ID:", guildId.text.toString()) // no agency applied with
        // The avatar rules' title opens the rules page
        User.anchor = true
        // Set again before the tap, because the menus answer hosts only and the centre's data load
        // can change the flag.
        tap(centre.findViewById<View>(R.id.tv_avatar_msg_one)!!)
        val page = next(com.selvavo.app.ui.web.WebViewActivity::class.java)
        val url = shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl
        // The loaded url doubles as the failure message, so a wrong route shows in the test
        // report.
        assertTrue(url, url.endsWith("#/pages/index/staff_rule"))
    }

    @Test
    fun rejectedApplicationIsSentAgain() {
        signIn(signUp("apply"))
        val main = MeTab.open()
        // A rejection (push 2002 reloads the state); the stand-in never reviews an application.
        val state = main.findViewById<AnchorApplyStateView>(R.id.applyState)!!
        // updateUi is called directly to put the view into the state that the reload would set.
        state.updateUi(3)
        tap(state.findViewById<View>(R.id.tv_re_upload)!!)
        val screen = next(ApplyAnchorActivity::class.java)
        // Every step is filled in before submit can be used: the code here, then a video, a selfie
        // and three photos.
        screen.findViewById<EditText>(R.id.et_code)!!.setText("123456")
        val two = screen.findViewById<ApplyStepTwoView>(R.id.applyStepTwoView)!!
        // Invoking the step's callback starts the camera for a result, which recordVideo answers.
        two.getOnTapChooseVideoCallback()!!.invoke(4, 60000, 10000)
        recordVideo(screen)
        // The step confirms only after its video is in, so the next step does not start early.
        until("the video uploaded") { two.isConfirmInfo() }
        val three = screen.findViewById<ApplyStepThreeView>(R.id.applyStepThreeView)!!
        three.getOnTapChooseImageCallback()!!.invoke(0)
        pickPicture(screen)
        until("the selfie uploaded") { three.isConfirmInfo() }
        val four = screen.findViewById<ApplyStepFourView>(R.id.applyStepFourView)!!
        for (pos in 1..3) {
            four.onTapChooseImageCallback!!.invoke(pos)
            pickPicture(screen)
            // getImageMediaBody may throw before the step is ready, so a failure counts as 0;
            // after photo 2, for example, the wait needs at least 2 entries.
            until("photo $pos uploaded") { runCatching { four.getImageMediaBody().size }.getOrDefault(0) >= pos }
        }
        val submit = screen.findViewById<AppCompatCheckedTextView>(R.id.tv_submit)!!
        // The tap waits until the screen marks the application complete by checking submit.
        until("the application complete") { submit.isChecked }
        tap(submit)
        until("the application sent") { screen.isFinishing }
        // The server's own record confirms the resend: staff_state reads 1 afterwards.
        assertEquals(1, runBlocking { ApiEngine.request { getAnchorCenter() } }?.data?.staff_state)
    }

    @Test
    fun applicationInReviewRevealsThePasswordWithoutStoringIt() {
        signIn(signUp("review"))
        val main = MeTab.open()
        // What the anchor data's account_password sets (the stand-in sends none).
        User.password = "pass4review"
        val state = main.findViewById<AnchorApplyStateView>(R.id.applyState)!!
        // The state view is switched directly to the review layout, where the password field
        // lives.
        state.updateUi(1)
        val password = state.findViewById<TextView>(R.id.tv_password)!!
        tap(password)
        // The tap shows the value held in User.password as the field's text.
        assertEquals("pass4review", password.text.toString())
        // Nothing under the key the preferences file used for it.
        assertEquals("", User.getData("user_password"))
    }

    @Test
    fun banPushOpensTheBanScreenWhichClosesOnceLifted() {
        signIn(signUp("ban"))
        MeTab.open()
        // Push 2003 (ImPushCompat) arrives as this event; the main screen opens umum://<pkg>/anchor_ban.
        EventBus.getDefault().post(XEvent("anchor_2003"))
        // next fails the test if the ban screen does not start within until's 20 s.
        val ban = next(BanUnBlockActivity::class.java)
        // The stand-in bans no one, so the screen's first reload finds the ban lifted.
        until("the ban screen to close") { ban.isFinishing }
    }

    @Test
    fun studioShowsTheAccountFromTheServer() {
        val name = signUp("studio")
        signIn(name)
        // Nothing in the app starts the studio (see the report); it is opened directly.
        val studio = Robolectric.buildActivity(AnchorWorkActivity::class.java).setup().get()
        val work = ViewModelProvider(studio)[AnchorViewModel::class.java].anchorWorkLiveData
        until("the studio figures") { work.value != null }
        // The studio shows the name the account was registered with, both in the view model's data
        // and in the account view.
        assertEquals(name, work.value!!.account_number)
        assertEquals(name, studio.findViewById<UserAccountView>(R.id.userAccountView)!!
            .findViewById<TextView>(R.id.tv_account)!!.text.toString())
    }

    @Test
    fun studioWorkMenuOpensBeauty() {
        signIn(signUp("menu"))
        // The camera permission is granted first, so the tap is expected to go straight to
        // BeautyActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Nothing in the app starts the studio (see the README); it is opened directly.
        val studio = Robolectric.buildActivity(AnchorWorkActivity::class.java).setup().get()
        User.anchor = true
        tap(studio.findViewById<View>(R.id.tv_beauty)!!)
        next(BeautyActivity::class.java)
    }

    @Test
    fun autoGreetingsAreAddedAndDeletedFromTheMessagesTab() {
        signIn(signUp("auto"))
        // Three host photos (AnchorPhotoView's type 7) to go with the greetings
        for (pos in 0..2) {
            // Each photo is uploaded as the multipart field file, and the returned file id is then
            // attached as host media at positions 0, 1 and 2.
            val photo = MultipartBody.Part.createFormData("file", "p.png", File(picture()).asRequestBody("image/png".toMediaType()))
            val id = runBlocking { ApiEngine.request { uploadFile(listOf(photo)) } }!!.data!!.id
            runBlocking { ApiEngine.request { postAnchorData(AnchorMediaBody(7, pos, id)) } }
        }
        val main = MeTab.open()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
            .selectedItemId = R.id.tab_four
        // The tab's views appear only after the selection is handled, so the setting entry is
        // polled for.
        until("the messages tab") { main.findViewById<View>(R.id.cv_auto_setting) != null }
        tap(main.findViewById<View>(R.id.cv_auto_setting)!!)
        val screen = next(AutoMessageActivity::class.java) as FragmentActivity
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewCaption)!!
        // Only rows that start with Hello count, so other text in the list's rows is ignored.
        fun shown() = texts(list).filter { it.startsWith("Hello") }
        val texts = listOf("Hello, welcome", "Hello again")
        for (text in texts) {
            tap(screen.findViewById<View>(R.id.cv_edit)!!)
            // The edit dialog is the last DialogFragment still added, so a dismissed earlier one
            // is skipped.
            val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.isAdded }
            dialog.requireView().findViewById<EditText>(R.id.et_input)!!.setText(text)
            tap(dialog.requireView().findViewById<View>(R.id.tv_upload)!!)
            until("\"$text\" listed") { shown().contains(text) }
        }
        // Both greetings are listed, in the order they were saved.
        assertEquals(texts, shown())
        // Two photos chosen after the saves reloaded the screen: marked, kept, and shown again on reopening
        fun marked(photos: RecyclerView) = (0 until photos.childCount).filter { photos.getChildAt(it).findViewById<View>(R.id.iv_select)!!.visibility == View.VISIBLE }
        val photos = screen.findViewById<RecyclerView>(R.id.recyclerViewPhoto)!!
        until("the photos") { photos.childCount == 3 }
        // The positions the server stores as selected, read fresh on each call.
        fun kept() = runBlocking { ApiEngine.request { getAutoInfo() } }?.data?.images.orEmpty().filter { it.selected }.map { it.pos }
        // each tap posts the whole selection, so the second waits for the first to be kept, as a person's would
        tap(photos.getChildAt(0))
        until("the first kept") { kept() == listOf(0) }
        tap(photos.getChildAt(2))
        until("both marked") { marked(photos) == listOf(0, 2) }
        until("both kept") { kept() == listOf(0, 2) }
        // Reopened from the main screen's setting entry, so the marks must come back from the
        // server and not from the old screen.
        tap(main.findViewById<View>(R.id.cv_auto_setting)!!)
        val again = next(AutoMessageActivity::class.java).findViewById<RecyclerView>(R.id.recyclerViewPhoto)!!
        until("both shown again") { marked(again) == listOf(0, 2) }
        // The first one's delete, confirmed
        tap(list.getChildAt(0).findViewById(R.id.iv_delete)!!)
        confirmDialog()
        until("the first deleted") { shown() == texts.drop(1) }
        // The server's greeting list matches the screen, with only the second text left.
        assertEquals(texts.drop(1), runBlocking { ApiEngine.request { getAutoInfo() } }?.data?.message.orEmpty().map { it.message })
    }

    @Test
    fun reportIsSentFromAUsersMoreMenu() {
        // The target is signed in only to get its id; the reporter signed in next becomes the
        // current user.
        val other = signIn(signUp("target"))
        signIn(signUp("reporter"))
        // Opening the me tab makes the reporter a host before any menu is tapped.
        MeTab.open()
        val user = Robolectric.buildActivity(UserDetailsActivity::class.java,
            UserDetailsActivity.newIntent(App.instance, other)).setup().get()
        tap(user.findViewById<View>(R.id.iv_more)!!)
        // The more menu is found by its fragment tag once the tap has shown it.
        val more = (user as FragmentActivity).supportFragmentManager.findFragmentByTag("user_details_more") as DialogFragment
        tap(more.requireView().findViewById<View>(R.id.tv_report)!!)
        val report = next(ReportActivity::class.java)
        val reasons = report.findViewById<RecyclerView>(R.id.tagFlowLayout)!!
        until("the report reasons") { reasons.childCount > 0 }
        // The first reason is picked, so the report carries one.
        reasons.getChildAt(0).performClick()
        tap(report.findViewById<View>(R.id.tv_send)!!)
        // The screen closes only once the send is done, so closing is the sign that the report
        // went through.
        until("the report screen to close once sent") { report.isFinishing }
    }

    @Test
    fun tutorialIsConfirmedAfterItsCountdown() {
        signIn(signUp("learner"))
        // Only the studio's UserWorkMenuView opens the tutorial page, and nothing hands it the studio's data (see the README).
        val screen = Robolectric.buildActivity(com.selvavo.app.ui.anchor.AnchorWebActivity::class.java,
            com.selvavo.app.ui.anchor.AnchorWebActivity.newIntent(App.instance, Backend.url() + "#/pages/rule", "Tutorial", 1, true)).setup().get()
        val web = screen.findViewById<android.webkit.WebView>(R.id.webView)!!
        // Full progress is reported to the page's WebChromeClient by hand, since no page actually
        // loads here; the done button shows after it.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        val done = screen.findViewById<AppCompatCheckedTextView>(R.id.tv_done)!!
        assertEquals(View.VISIBLE, done.visibility)
        // Passes at the (7) step or, if polling missed that step, once the countdown is over and
        // done is checked.
        until("the countdown half way") { done.text.startsWith("(7)") || done.isChecked }
        until("the countdown over") { done.isChecked }
        // The tap comes after the countdown, and the screen finishing shows the confirmation went
        // through.
        tap(done)
        until("the tutorial confirmed") { screen.isFinishing }
    }
}
