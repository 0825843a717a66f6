/*
 * Covers what reaches the user outside an open chat. Offline pushes are broadcast to the app's
 * push receiver, chat rewards are stored and shown or hidden in the chat screen, a notification
 * tap opens MainActivity, a family join request appears in the messages tab, group sends reach
 * each follower and keep their text, system notices raise a counter, and a new FCM token is
 * uploaded. Each test signs accounts up and in through JobAccounts helpers, and the account last
 * signed in decides the User fields the screens read. Screens are started by the app and then
 * built by hand from the recorded Intent, so the started-activity queue is drained before each tap
 * whose target is checked.
 */
package com.selvavo.app.im

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.FriendBody
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.group.send.GroupSendActivity
import io.rong.imlib.InProcessServer
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import com.selvavo.app.im.content.PushMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.runBlocking
import com.common.base.network.user.User
import com.selvavo.app.Backend
import backend.Stored
import com.selvavo.app.receiver.FcmMessageService
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.ui.CustomConversationActivity
import com.selvavo.app.im.widget.RewardTimeView
import com.selvavo.app.ui.JobAccounts.connect
import com.selvavo.app.ui.JobAccounts.nextStarted
import com.selvavo.app.ui.JobAccounts.rows
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.home.SystemMessageActivity
import com.selvavo.app.ui.message.widget.NotifyView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvavo.app.ui.JobAccounts.settle
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.message.MessageFragment
import com.selvavo.app.ui.message.interaction.InteractionActivity
import com.selvavo.app.im.ui.CustomConversationListFragment
import androidx.fragment.app.FragmentActivity
import com.selvavo.app.ui.MainActivity
import com.fennonia.net.dao.award.RewardRepository
import com.umanch.andzdq.R
import io.rong.imlib.RongIMClient
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What reaches the user outside the chat: offline pushes through ImPushMessageReceiver (the chat
 * reward and its expiry in the chat screen, a tap on a notification), the server's system notices,
 * and group sends with their saved texts.
 */
@RunWith(RobolectricTestRunner::class)
class ImNoticeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * A getter, so each access reads the Application of the test running now rather than one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The push service hands an offline push to the app's receiver. */
    private fun push(action: String, objectName: String, senderId: String, data: String) {
        val message = PushNotificationMessage().apply {
            this.objectName = objectName
            this.senderId = senderId
            pushData = data
        }
        // setPackage makes the broadcast explicit to this app, and the push rides in the
        // EXTRA_MESSAGE extra that PushMessageReceiver reads.
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message))
        settle(300)
    }

    private fun rewardView(targetId: String): RewardTimeView {
        // Robolectric records the start instead of launching the screen, so the Intent is taken
        // from the started-activity queue and the activity is built from it.
        ImCompat.startConversationActivity(app, targetId)
        var next: Intent? = null
        until("the chat screen started") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        val chat = Robolectric.buildActivity(CustomConversationActivity::class.java, next).setup().get()
        settle(500)
        return chat.findViewById(R.id.rewardTimeView)!!
    }

    @Test
    fun chatRewardPushShowsInTheChatUntilItExpires() {
        val giver = signIn(signUp("rg"))
        val late = signIn(signUp("rl"))
        val me = connect(signUp("rm"), anchor = true)
        // Expiry times in the push data are in seconds, one day on either side of now, so the
        // giver's reward is still running and the late one has already ended.
        val now = System.currentTimeMillis() / 1000
        push(PushMessageReceiver.ACTION_ARRIVED, "app:chatReward", giver, "{\"type\":1,\"money\":5.0,\"expired_time\":${now + 86400}}")
        push(PushMessageReceiver.ACTION_ARRIVED, "app:chatReward", late, "{\"type\":1,\"money\":3.0,\"expired_time\":${now - 86400}}")
        val rewards = RewardRepository.getInstance(app)!!
        // Both rewards are stored, even the expired one; it is dropped only after its chat screen
        // opens, which the test waits for below.
        until("both rewards stored") { rewards.getImReward(me, giver) != null && rewards.getImReward(me, late) != null }

        val shown = rewardView(giver)
        assertEquals(View.VISIBLE, shown.visibility)
        val expired = rewardView(late)
        assertEquals(View.GONE, expired.visibility)
        until("the expired reward dropped") { rewards.getImReward(me, late) == null }

        // A tap on a notification opens the app's main screen
        while (shadowOf(app).nextStartedActivity != null) Unit
        push(PushMessageReceiver.ACTION_CLICKED, "RC:TxtMsg", giver, "")
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun unlockedChatShowsTheReplyRewardToTheOther() {
        val hostName = signUp("rh")
        val host = signIn(hostName)
        val payer = signIn(signUp("rp"))
        assertEquals(0, runBlocking { ApiEngine.request { postUnlockImChat(host) } }?.code) // 20 coins
        // The host connects only after the payer unlocks the chat, so the reward waits on the IM
        // side until the host's client comes online.
        connect(hostName, anchor = true)
        until("the reward stored") { RewardRepository.getInstance(app)!!.getImReward(host, payer) != null }
        val shown = rewardView(payer)
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals("Reply to message20.00 diamonds", texts(shown).first())
    }

    @Test
    fun joinRequestShowsInTheMessagesTabAndOpensTheInteractions() {
        val chiefName = signUp("ic")
        signIn(chiefName)
        // The save reply's data is the new family's id.
        val familyId = runBlocking { ApiEngine.request { saveFamilyInfo(null, null, "Family" + System.nanoTime(), "hello") } }!!.data!!
        val member = signUp("im")
        connect(chiefName, anchor = true)
        signIn(member)
        assertEquals(0, runBlocking { ApiEngine.request { familyAction(familyId, 1, User.userId) } }?.code)
        // The chief signs back in so that MainActivity reads the chief's User fields.
        signIn(chiefName)
        until("the interaction push counted") { User.pushInteraction > 0 } // (once per receive listener the tests' Applications left)
        User.anchor = true
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.tab_four
        settle()
        // The path is MessageFragment, then its only CustomConversationListFragment, then that
        // fragment's only RecyclerView; each single() throws unless exactly one is found.
        val rows = views((main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<CustomConversationListFragment>().single().view!!, RecyclerView::class.java).single()
        until("the interaction entry") { texts(rows).any { it.contains(" asks to join Family") } }
        User.anchor = true
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(rows.getChildAt(0))
        val interactions = Robolectric.buildActivity(InteractionActivity::class.java, nextStarted()).setup().get()
        until("the request, timed today") {
            // A row counts when one of its texts is exactly a time such as "14:05".
            JobAccounts.rows(interactions.window.decorView).any { row -> texts(row).any { it.matches(Regex("\\d\\d:\\d\\d")) } }
        }
    }

    @Test
    fun groupSendReachesEachFollowerAndKeepsTheText() {
        val hostName = signUp("sh")
        val host = signIn(hostName)
        val fanNames = listOf(signUp("sf"), signUp("sf"))
        // Each fan signs in and follows the host, which gives the two followers the list waits
        // for.
        val fans = fanNames.map { name ->
            signIn(name).also { runBlocking { ApiEngine.request { postFollow(FriendBody(host.toInt())) } } }
        }
        connect(hostName, anchor = true)
        val send = Robolectric.buildActivity(GroupSendActivity::class.java, GroupSendActivity.newIntent(app)).setup().get()
        val users = send.findViewById<RecyclerView>(R.id.recyclerViewUser)!!
        until("the followers listed") { users.adapter?.itemCount == 2 }
        send.findViewById<EditText>(R.id.et_content)!!.setText("Live at nine")
        tap(send.findViewById<View>(R.id.cvSend)!!)
        // The IM client is the host's here, so each fan's private history holds what the host
        // sent.
        until("sent to both") {
            fans.all { fan ->
                RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, fan, -1, 5)
                    .any { (it.content as? TextMessage)?.content == "Live at nine" }
            }
        }
        // A fresh GroupSendActivity must list the sent text once in its history list.
        val again = Robolectric.buildActivity(GroupSendActivity::class.java, GroupSendActivity.newIntent(app)).setup().get()
        val saved = again.findViewById<RecyclerView>(R.id.recyclerViewHistory)!!
        until("the text kept") { saved.adapter?.itemCount == 1 }

        // On the first fan's client, the host's message must be the only one in that conversation.
        connect(fanNames[0], anchor = true)
        val got = RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, host, -1, 5)
        assertEquals("Live at nine", (got.single().content as TextMessage).content)
    }

    @Test
    fun messagesTabGroupSendButtonOpensGroupSend() {
        connect(signUp("gb"), anchor = true)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.tab_four
        settle()
        // the staff centre's group_sent (enable, interval) shows the button
        val button = main.findViewById<View>(R.id.iv_group_send)!!
        until("the group send button shown") { button.visibility == View.VISIBLE }
        User.anchor = true
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(button)
        assertEquals(GroupSendActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun messagesTabNoticesEntryListsTheServersNotices() {
        val me = signUp("nv")
        val meId = signIn(me)
        connect(me, anchor = true)
        User.pushSystemMessage = 0 // (the count is the device's: an earlier test's notices may have raised it)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.tab_four
        var entry: NotifyView? = null
        until("the notices entry") { views(main.window.decorView, NotifyView::class.java).firstOrNull()?.also { entry = it } != null }
        val count = entry!!.findViewById<TextView>(R.id.tv_system_num)!!
        // two others follow me while the tab is open; the server pushes a system notice (1004) for each
        signIn(signUp("nf"))
        runBlocking { ApiEngine.requestApi { postFollow(FriendBody(meId.toInt())) } } // the server notes "new fan" for me
        until("the first notice counted") { User.pushSystemMessage > 0 }
        val one = User.pushSystemMessage // 1 in a run of its own (a push counts once per receive listener the tests' Applications left)
        signIn(signUp("nf"))
        runBlocking { ApiEngine.requestApi { postFollow(FriendBody(meId.toInt())) } }
        signIn(me)
        // Each follow adds `one` to the count, so the expected text is 2 × one: "2" when one is 1,
        // "4" when one is 2.
        until("the row shows both") { count.visibility == View.VISIBLE && count.text.toString() == "${2 * one}" }
        while (shadowOf(app).nextStartedActivity != null) Unit
        User.anchor = true
        tap(entry!!)
        val notices = Robolectric.buildActivity(SystemMessageActivity::class.java, nextStarted()).setup().get()
        until("the follow notice listed") { rows(notices.window.decorView).any { row -> texts(row).any { it.contains("followed you") } } }
        // Opening the notices screen clears the count, which hides the number on the entry.
        until("the row shows none") { count.visibility == View.GONE }
    }

    @Test
    fun newFcmTokenIsUploadedForTheSignedInUser() {
        val me = signIn(signUp("ft"))
        // Firebase hands the app's messaging service a new token
        val service = Robolectric.buildService(FcmMessageService::class.java).create().get()
        // The token carries the user's id, so the stored value can only match when it is filed
        // under this user.
        service.onNewToken("fcm-$me")
        until("the token uploaded") { Stored.fcm(Backend.server!!, me) == "fcm-$me" }
    }

    @Test
    fun systemNoticeFromTheServerCountsUp() {
        val me = connect(signUp("sn"), anchor = true)
        // The count is read first because earlier tests may already have raised it.
        val before = User.getPushSystemMessage()
        // The server's push account sends a system notice (type 1004) while the app is running
        InProcessServer.send("1", Message.obtain(me, Conversation.ConversationType.PRIVATE,
            PushMessage().apply { type = 1004; content = "Welcome" }))
        // (more than once here: each test's Application adds its receive listener to the SDK's static list)
        until("the notice counted") { User.getPushSystemMessage() > before }
    }
}
