package com.selvavo.app.ui.call

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.base.common.base.App
import com.common.base.network.user.User
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IRtcEventHandler
import com.fennonia.agora.rtm.RtmManage
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.fennonia.net.response.Login
import com.fennonia.net.response.MatchData
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.call.compat.CallManage
import com.selvavo.app.ui.contact.caller.CallerViewModel
import com.selvavo.app.ui.gift.GiftAdapter
import com.selvavo.app.ui.login.LoginCompat
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.personal.UserDetailsViewModel
import androidx.lifecycle.ViewModelProvider
import com.umanch.andzdq.R
import io.rong.imlib.InProcessServer
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A 1v1 call between two accounts, one process playing each phone in turn: the caller calls from
 * the callee's details screen, the call message reaches the callee when it connects to IM and
 * opens its incoming screen, the callee answers, both are in the RTC channel, the caller's text
 * reaches the callee's screen, the callee asks for a gift from the gift panel, a chat message
 * shows over the call and opens the chat, the callee hangs up
 * and the call shows in the callee's callers list and, ended, in its call records. A call that rings
 * while the callee's app is in the background is kept and opens when the app comes back.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    private val app = RuntimeEnvironment.getApplication()



    private fun account(name: String): Login? = runBlocking {
        ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }
        ApiEngine.requestApi { it.loginAccount(RegisterBody(name, "secret")) }?.data
    }

    /** The phone of this account: its session, its IM connection and its own RTC engine. */
    private fun phoneOf(login: Login?) {
        LoginCompat.saveLoginData(login)
        User.anchor = true // hosts: the app's taps are for hosts
        // What LoginCompat.loginSuccess does for the call (its FCM step needs Firebase services)
        User.login = true
        ImCompat.connect(User.imToken)
        // AgoraCompat holds one engine per process: this phone gets its own, next to the other's
        AgoraCompat::class.java.getDeclaredField("rtcEngine").apply { isAccessible = true }.set(null, null)
        AgoraHelper::class.java.getDeclaredField("channel").apply { isAccessible = true }.set(AgoraHelper.getInstance(), null)
        AnchorCompat.instance?.anchorState = 0
        rtm(null) // and its own RTM client
    }

    /** Makes [manage] the process's RTM manager (one per phone; null: a new one on next use). */
    private fun rtm(manage: RtmManage?) {
        RtmManage::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, manage)
    }

    /** Whether a list under [root] shows [text], once laid out. */
    private fun shows(root: View, text: String): Boolean = views(root, RecyclerView::class.java).any { list ->
        list.measure(0, 0)
        list.layout(0, 0, 1080, 3000)
        views(list, TextView::class.java).any { it.text.contains(text) }
    }

    private fun nextCallScreen(): Intent? = shadowOf(app).nextStartedActivity?.takeIf {
        it.component?.className == VideoCallNewActivity::class.java.name
    }

    /** On the caller's phone: calls [callee] from its details, confirming; returns the call screen. */
    private fun placeCall(caller: Login?, callee: Login?): VideoCallNewActivity {
        phoneOf(caller)
        val details = Robolectric.buildActivity(UserDetailsActivity::class.java,
            UserDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), callee?.id)).setup()
        val detailsModel = ViewModelProvider(details.get()).get(UserDetailsViewModel::class.java)
        until("details loaded") { detailsModel.userDetailsLiveData.value != null }
        tap(details.get().findViewById<View>(R.id.bt_call)!!)
        until("confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(io.rong.sight.R.id.tv_confirm)!!)
        var outgoing: Intent? = null
        until("caller's call screen") { nextCallScreen()?.also { outgoing = it } != null }
        return Robolectric.buildActivity(VideoCallNewActivity::class.java, outgoing).setup().get()
    }

    /** On the callee's phone: the incoming screen of [call] opens and the callee answers it. */
    private fun answer(callee: Login?, call: MatchData): VideoCallNewActivity {
        phoneOf(callee)
        var incoming: Intent? = null
        until("incoming call") {
            incoming = nextCallScreen() ?: incoming
            incoming != null || CallManage.call != null
        }
        val ring = incoming ?: VideoCallNewActivity.newIntent(app, CallManage.call, false)
        assertEquals(call.channel, ring.getParcelableExtra<MatchData>("intent_data_key")?.channel)
        val answering = Robolectric.buildActivity(VideoCallNewActivity::class.java, ring).setup().get()
        tap(answering.findViewById<View>(R.id.iv_answer)!!)
        return answering
    }

    @Test
    fun callRingingInTheBackgroundOpensWhenTheAppResumes() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        App.instance?.isForeground = true
        val callee = account("callee" + System.nanoTime())
        val call = placeCall(account("caller" + System.nanoTime()), callee).intent.getParcelableExtra<MatchData>("intent_data_key")!!

        // The callee's app is in the background: the call is kept (with a notification), not shown.
        App.instance?.isForeground = false
        phoneOf(callee)
        until("call kept") { CallManage.call?.channel == call.channel }
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == VideoCallNewActivity::class.java.name })

        // Back in the foreground, the next screen to resume opens the call.
        App.instance?.isForeground = true
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        var ring: Intent? = null
        until("call screen on resume") { nextCallScreen()?.also { ring = it } != null }
        assertEquals(call.channel, ring!!.getParcelableExtra<MatchData>("intent_data_key")?.channel)
        Robolectric.buildActivity(VideoCallNewActivity::class.java, ring).setup()
        assertNull(CallManage.call)
    }

    @Test
    fun callIsAnsweredJoinedHungUpAndRecorded() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        App.instance?.isForeground = true
        val caller = account("caller" + System.nanoTime())
        val callee = account("callee" + System.nanoTime())
        val rtc = CopyOnWriteArrayList<String>()
        AgoraCompat.addEventHandler(object : IRtcEventHandler() {
            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                rtc.add("joined $channel $uid")
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                rtc.add("sees $uid")
            }
        })

        // The caller opens the callee's details and calls, confirming the dialog.
        val calling = placeCall(caller, callee)
        val call = calling.intent.getParcelableExtra<MatchData>("intent_data_key")!!
        val callerRtm = RtmManage.getInstance()
        until("caller joined") { rtc.contains("joined ${call.channel} ${caller?.id}") }

        // The callee's phone: the call message arrives on connect and the incoming screen opens.
        val answering = answer(callee, call)
        until("callee joined") { rtc.contains("joined ${call.channel} ${callee?.id}") }
        until("both in the channel") { rtc.contains("sees ${caller?.id}") && rtc.contains("sees ${callee?.id}") }
        val calleeRtm = RtmManage.getInstance()

        // In-call messages (RTM): the caller writes, and the text shows on the callee's screen.
        rtm(callerRtm)
        val input = calling.findViewById<EditText>(R.id.et_content)!!
        input.setText("hello there")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        until("the message on the callee's screen") { shows(answering.findViewById(R.id.recyclerView_message)!!, "hello there") }

        // The callee asks for a gift: picked in the gift panel, it shows as the wished gift.
        rtm(calleeRtm)
        tap(answering.findViewById<View>(R.id.videoCallMenuView)!!.findViewById<View>(R.id.iv_gift)!!)
        var panel: View? = null
        until("gift panel") { answering.supportFragmentManager.findFragmentByTag("gift_group")?.view?.also { panel = it } != null }
        var gift: View? = null
        until("gifts listed") {
            gift = views(panel!!, RecyclerView::class.java).filter { it.adapter is GiftAdapter }.firstNotNullOfOrNull { list ->
                list.measure(0, 0)
                list.layout(0, 0, 1080, 3000)
                list.getChildAt(0)
            }
            gift != null
        }
        tap(gift!!)
        tap(panel!!.findViewById<View>(R.id.tv_send)!!)
        until("wished gift shown") { answering.findViewById<View>(R.id.giftWantView)!!.visibility == View.VISIBLE }

        // A chat message from the caller's phone shows over the call; its reply opens the chat.
        InProcessServer.send(caller?.id, Message.obtain(callee?.id, Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi")))
        val im = answering.findViewById<View>(R.id.incomingImView)!!
        until("chat message over the call") { im.visibility == View.VISIBLE }
        tap(im.findViewById<View>(R.id.iv_reply)!!)
        var chat: Intent? = null
        until("chat opened") { shadowOf(app).nextStartedActivity?.also { chat = it } != null }
        assertEquals(caller?.id, chat?.getStringExtra("targetId"))

        // The callee hangs up; the call is recorded in the callee's callers list.
        tap(answering.findViewById<View>(R.id.videoCallMenuView)!!.findViewById<View>(R.id.iv_hang_up)!!)
        until("hang-up dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(io.rong.sight.R.id.tv_confirm)!!)
        until("call screen closed") { answering.isFinishing }
        val callers = CallerViewModel()
        callers.loadData()
        until("callers list") { callers.callLiveData.value.orEmpty().any { it.user?.id == caller?.id } }
        assertTrue(callers.callLiveData.value!!.any { it.user?.id == caller?.id && it.times == 1 })
        val records = MatchViewModel()
        records.loadMatchRecord()
        until("ended call in the call records") { records.matchRecordsLiveData.value.orEmpty().any { it.user?.id == caller?.id } }
    }

    @Test
    fun quickPhraseEditedInTheCallIsTheOneSent() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        App.instance?.isForeground = true
        val callee = account("callee" + System.nanoTime())
        val calling = placeCall(account("caller" + System.nanoTime()), callee)
        val answering = answer(callee, calling.intent.getParcelableExtra("intent_data_key")!!)
        val menu = answering.findViewById<View>(R.id.videoCallMenuView)!!
        until("the call's menu") { menu.isShown }

        // The callee's quick phrases: one added, then edited; the list shows the edit and the panel closes.
        tap(menu.findViewById<View>(R.id.iv_message)!!)
        var store: View? = null
        until("quick phrases") { answering.supportFragmentManager.findFragmentByTag("message_store")?.view?.also { store = it } != null }
        val list = store!!.findViewById<RecyclerView>(io.rong.imkit.R.id.recyclerView)!!
        val input = store!!.findViewById<EditText>(R.id.et_content)!!
        // the dialog's own load answers first (it replaces the list, so a later answer would drop the added phrase)
        until("the phrases loaded") { store!!.findViewById<TextView>(R.id.tv_message_num)!!.text.isNotEmpty() }
        tap(store!!.findViewById<View>(R.id.iv_add)!!)
        input.setText("see you soon")
        tap(store!!.findViewById<View>(R.id.tv_save)!!)
        until("the phrase listed") { shows(list, "see you soon") }
        tap(list.getChildAt(0).findViewById<View>(R.id.iv_more)!!)
        tap(list.getChildAt(0).findViewById<View>(R.id.iv_update)!!)
        input.setText("see you tomorrow")
        tap(store!!.findViewById<View>(R.id.tv_save)!!)
        until("the edited phrase listed") { shows(list, "see you tomorrow") }
        assertEquals(View.GONE, store!!.findViewById<View>(R.id.ll_input_view)!!.visibility)

        // Picking it sends the edited text, which shows on the caller's screen.
        tap(list.getChildAt(0).findViewById<View>(R.id.tv_message_content)!!)
        until("the edited phrase on the caller's screen") { shows(calling.findViewById(R.id.recyclerView_message)!!, "see you tomorrow") }
    }
}
