/*
 * Checks that the app's web pages, banners and in-app links lead to the right native screens, each
 * test with freshly signed-up accounts. Screens come from the MeTab helpers, and the screens they
 * start are checked with next or started. Robolectric runs no page script, so the web view's
 * client and its registered JavaScript interface are called directly to play the page's part. The
 * invitation tests open rooms straight through ApiEngine in runBlocking, then post the invitation
 * as an XEvent on the default EventBus.
 */
package com.selvavo.app.ui.web

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.common.base.common.utils.GsonUtils
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.openRoomLive
import com.fennonia.net.response.Banner
import com.fennonia.net.response.Level
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.selvavo.app.Backend
import com.selvavo.app.helper.loadStringData
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.MeTab
import com.selvavo.app.ui.MeTab.next
import com.selvavo.app.ui.MeTab.started
import com.selvavo.app.ui.MeTab.tapOnMeTab
import com.selvavo.app.im.content.PushMessage
import com.selvavo.app.ui.badge.BadgeActivity
import com.selvavo.app.ui.banner.VideoAdActivity
import com.selvavo.app.ui.banner.VideoAdViewModel
import com.selvavo.app.ui.helper.BannerHelper
import com.selvavo.app.ui.dialog.DialogTalkJoinFragment
import com.selvavo.app.ui.lv.LvDetailsActivity
import com.selvavo.app.ui.lv.LvViewModel
import com.selvavo.app.ui.talk.dialog.TalkRoomPasswordDialogFragment
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.selvavo.app.ui.task.TaskCenterActivity
import com.selvavo.app.ui.task.TaskViewModel
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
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
import org.robolectric.util.ReflectionHelpers

/**
 * The me tab's H5 task page with its JS bridge, the banners' native pages (task centre, ad
 * videos), the room invitation dialog and the level details behind the level badge, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    @Test
    fun taskPageCallsTheAppThroughItsBridge() {
        // signIn's result is sent as the page's data with toBadge and must come back as the badge
        // screen's intent extra.
        val me = signIn(signUp("web"))
        tapOnMeTab(R.id.bt_task_center)
        val screen = next(WebViewActivity::class.java)
        val view = screen.findViewById<BridgeWebView>(R.id.webView)!!
        val web = shadowOf(view)
        // The page address is the backend URL plus the task route and the current session token;
        // on failure the actual URL is the assertion's message.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(Backend.url() + "#/pages/task/index?token=" + User.token))
        // Robolectric's WebView runs no script: the page's load ends, the bridge script goes in,
        // and the page's messages arrive through the channel that script calls.
        web.webViewClient.onPageFinished(view, web.lastLoadedUrl)
        // The injected bridge script passes each page message to NATIVE_INTERFACE.send with a
        // name, a text and a callback id.
        assertTrue(web.lastEvaluatedJavascript.contains(BridgeWebView.NATIVE_INTERFACE + ".send(name, text, id)"))
        // Calling send on the object registered under that name delivers a message exactly as the
        // page's script would.
        val page = web.getJavascriptInterface(BridgeWebView.NATIVE_INTERFACE) as BridgeWebView.NativeChannel
        page.send("toBadge", me, "cb_1")
        assertEquals(me, started(BadgeActivity::class.java).getStringExtra("intent_data_key"))
        // closeWindow has to end in the web screen finishing.
        page.send("closeWindow", "", "cb_2")
        until("the page's closeWindow to close the screen") { screen.isFinishing }
    }

    @Test
    fun refusedMediaReadStillAnswersThePagesFileChooser() {
        signIn(signUp("file"))
        tapOnMeTab(R.id.bt_task_center)
        val screen = next(WebViewActivity::class.java)
        val view = screen.findViewById<BridgeWebView>(R.id.webView)!!
        val answers = mutableListOf<Array<Uri>?>()
        // Opens the page's file chooser with a callback that records every answer it gets.
        shadowOf(view).webChromeClient.onShowFileChooser(view, ValueCallback<Array<Uri>> { answers.add(it) }, null)
        // Running the main looper lets the chooser make its permission request.
        shadowOf(Looper.getMainLooper()).idle()
        // the user refuses the media read the chooser asks for
        val request = shadowOf(screen).lastRequestedPermission
        // Activity keeps this flag set while a permission request is pending and clears it when
        // the result is dispatched; calling onRequestPermissionsResult directly skips that
        // dispatch, so it is cleared by hand.
        ReflectionHelpers.setField(screen, "mHasCurrentPermissionsRequest", false)
        // Every requested permission gets a denied result, one entry per permission.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // the page's input gets its empty answer, so the web view opens the next chooser
        assertEquals(listOf<Array<Uri>?>(null), answers)
    }

    @Test
    fun htmlTemplateGetsEachLevelImage() {
        // the task rewards, system notices and call menu hand the server's html to loadStringData
        val view = WebView(RuntimeEnvironment.getApplication())
        // Worked example: :ImageLevel1 becomes the asset ic_lv1.webp, while :ImageLevel10 becomes
        // ic_lv_svip.webp rather than an ic_lv10 file; the result goes to loadDataWithBaseURL,
        // whose data the shadow records.
        view.loadStringData("<img src=\":ImageLevel1\"><img src=\":ImageLevel10\">")
        assertEquals("<img src=\"file:///android_asset/image/ic_lv1.webp\"><img src=\"file:///android_asset/image/ic_lv_svip.webp\">",
            shadowOf(view).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun taskCentreListsTheTasks() {
        signIn(signUp("task"))
        // nothing in the app starts the native task centre (the task banner opens the H5 task page)
        val screen = Robolectric.buildActivity(TaskCenterActivity::class.java, TaskCenterActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The view model comes from the screen's own provider, so it is the instance the screen
        // filled.
        val tasks = ViewModelProvider(screen)[TaskViewModel::class.java].taskLiveData
        until("the tasks loaded") { !tasks.value.isNullOrEmpty() }
        val list = screen.findViewById<SRecyclerView>(io.rong.imkit.R.id.recyclerView)!!
        // Each loaded task must give exactly one adapter row.
        assertEquals(tasks.value!!.size, (list.adapter as SRecyclerArrayAdapter<*>).count)
    }

    @Test
    fun adVideoBannerOpensTheAdVideoPage() {
        signIn(signUp("ad"))
        val main = MeTab.open()
        // A banner whose target is ad_video_interface with target_type 0 opens the ad video
        // screen.
        BannerHelper.onClickBanner(main, Banner(target = "ad_video_interface", target_type = "0"))
        val screen = next(VideoAdActivity::class.java)
        val page = ViewModelProvider(screen)[VideoAdViewModel::class.java].adVideoLiveData
        until("the ad video rules and lists") { page.value != null }
    }

    @Test
    fun roomInvitePushDialogJoinsTheRoom() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = signUp("inviter")
        signIn(host)
        // The inviting account opens the room directly through the API; code 0 is taken as
        // success.
        val room = runBlocking { ApiEngine.request { openRoomLive(type = 3, name = "Invite room", safaNum = 8, backpackId = 0, title = "Hi") } }
        assertEquals(0, room?.code)
        signIn(signUp("invited"))
        val main = MeTab.open()
        // Push 1008 (ImPushCompat) arrives as this event, with the inviter and the room.
        val push = PushMessage().apply {
            type = 1008
            // The push names the inviter by the string signUp returned and carries the room's id
            // with an empty user list.
            user = """{"nickname":"$host","user_no":"1"}"""
            content = """{"id":${room!!.data!!.id},"users":[],"num":0}"""
        }
        // The push is delivered as Gson JSON inside an XEvent named talk_invite_join.
        EventBus.getDefault().post(XEvent("talk_invite_join", GsonUtils.gson.toJson(push)))
        until("the invitation dialog") { (main as FragmentActivity).supportFragmentManager.fragments.any { it is DialogTalkJoinFragment } }
        val dialog = (main as FragmentActivity).supportFragmentManager.fragments.first { it is DialogTalkJoinFragment }
        tap(dialog.requireView().findViewById<View>(R.id.cv_join)!!)
        started(TalkRoomActivity::class.java)
    }

    @Test
    fun roomInvitePushDialogJoinsALockedRoomWithItsPassword() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = signUp("inviter")
        signIn(host)
        val room = runBlocking { ApiEngine.request { openRoomLive(type = 3, name = "Locked room", safaNum = 8, backpackId = 0, title = "Hi") } }!!.data!!
        // 4321 is the pin typed into the password dialog below; the edit call must also answer
        // code 0.
        assertEquals(0, runBlocking { ApiEngine.request { postEditRoom(3, "1", room.id, "4321") } }?.code)
        signIn(signUp("invited"))
        val main = MeTab.open() as FragmentActivity
        val push = PushMessage().apply {
            type = 1008
            user = """{"nickname":"$host","user_no":"1"}"""
            content = """{"id":${room.id},"users":[],"num":0}"""
        }
        EventBus.getDefault().post(XEvent("talk_invite_join", GsonUtils.gson.toJson(push)))
        until("the invitation dialog") { main.supportFragmentManager.fragments.any { it is DialogTalkJoinFragment } }
        tap(main.supportFragmentManager.fragments.first { it is DialogTalkJoinFragment }.requireView().findViewById<View>(R.id.cv_join)!!)
        // the room answers code 10, and its password dialog asks for the pin
        var pin: TalkRoomPasswordDialogFragment? = null
        // Keeps the latest dialog found in pin and stops only once its view exists, since setText
        // below needs that view.
        until("the password dialog") {
            pin = main.supportFragmentManager.fragments.filterIsInstance<TalkRoomPasswordDialogFragment>().firstOrNull()
            pin?.view != null
        }
        // Nothing is tapped after typing: the entered pin alone must lead to the room screen
        // starting.
        pin!!.requireView().findViewById<EditText>(R.id.et_passowrd)!!.setText("4321")
        started(TalkRoomActivity::class.java)
    }

    @Test
    fun levelBadgeOpensTheLevelDetails() {
        signIn(signUp("lv"))
        tapOnMeTab(R.id.iv_lv)
        val intent = started(LvDetailsActivity::class.java)
        // The badge passes the user's level as a Level parcelable under intent_data_key.
        assertEquals(User.level, intent.getParcelableExtra<Level>("intent_data_key")!!.level)
        val screen = Robolectric.buildActivity(LvDetailsActivity::class.java, intent).setup().get()
        val benefits = ViewModelProvider(screen)[LvViewModel::class.java].lvBenefitLiveData
        until("the level benefits loaded") { !benefits.value.isNullOrEmpty() }
    }
}
