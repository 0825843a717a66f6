/*
 * Drives IM work through the app's own wrappers, reaching the IM server through InProcessServer
 * for the parts the app never sends. login() fills the shared User singleton from the HTTP
 * backend, and connect() must follow it because it opens the IM connection with the User.imToken
 * just stored. settle() pumps the main looper between steps so the callbacks posted by the IM
 * client and the app can run. The tests check a conversation list with its history, a stored chat
 * reward, and chatroom entries turned into XEvents and into TalkRoomCompat.liveBean.
 */
package com.selvavo.app.im

import android.os.Looper
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.fennonia.net.dao.award.RewardRepository
import com.fennonia.net.response.LiveBean
import com.selvavo.app.Backend
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.content.ImRewardMessage
import com.selvavo.app.im.data.ImConversation
import com.selvavo.app.im.data.ImDataCompat
import com.selvavo.app.im.ui.IMViewModel
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.login.LoginCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.ixteren.wang.media.model.FileBean
import io.rong.imlib.InProcessServer
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * IM jobs through the app's wrapper (ImCompat, IMViewModel, ImDataCompat, the receive and KV
 * listeners it installs) against the in-process IM stand-in; where the app has no code for the
 * other side (the server's reward and chatroom KV entries), InProcessServer plays it.
 */
@RunWith(RobolectricTestRunner::class)
class ImChatTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /** Runs what the stand-ins and the app posted to the main thread, and the HTTP replies. */
    private fun settle(rounds: Int = 20) {
        // With the defaults this gives at least 20 × 20 ms = 400 ms of wall time for background
        // work to post back.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Registers and logs in an account through the backend as the login screen does; gives its id. */
    private fun login(name: String): String = runBlocking {
        // The register reply is not checked, so a name that is already taken still goes on to log
        // in.
        ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }
        LoginCompat.saveLoginData(ApiEngine.requestApi { it.loginAccount(RegisterBody(name, "secret")) }?.data)
        User.login = true
        // Fails here if the login reply had no data.
        User.userId!!
    }

    private fun connect(name: String): String {
        val id = login(name)
        ImCompat.connect(User.imToken)
        settle()
        // Confirms that the IM client now runs as this account, not one left from an earlier
        // connect.
        assertEquals(id, RongIMClient.getInstance().currentUserId)
        return id
    }

    @Test
    fun textPictureAndVoiceArriveInTheOthersConversationList() {
        val bName = "b" + System.nanoTime()
        // B is only logged in, not connected, so the messages A sends wait for B. The later login
        // of A overwrites the User fields, making A the sender.
        val b = login(bName)
        val a = connect("a" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "p.jpg").apply { writeBytes(ByteArray(16)) }
        val voice = File(app.cacheDir, "v.aac").apply { writeBytes(ByteArray(16)) }
        val chat = IMViewModel()
        // The conversation target is bound before the sends, which pass only content and paths.
        chat.bindConversation(Conversation.ConversationType.PRIVATE, b)
        chat.sendTextMessage(Message.obtain(b, Conversation.ConversationType.PRIVATE, TextMessage.obtain("hello")))
        chat.sendImageMessage(app, FileBean(filePathQ = picture.path), false)
        chat.sendHqVoiceMessage(voice.path, 3)
        settle()

        // B logs in on this device: its IM connection replaces A's and the messages are waiting
        connect(bName)
        var list: List<ImConversation>? = null
        ImDataCompat.loadImConversation { _, conversations -> list = conversations }
        settle()
        // single() throws unless exactly one conversation is listed.
        val conversation = list!!.single().conversation!!
        assertEquals(a, conversation.targetId)
        // Text, picture and voice make three unread messages.
        assertEquals(3, conversation.unreadMessageCount)
        val history = RongIMClient.getInstance()
            .getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, a, -1, 10).map { it.content }
        assertTrue(history[0] is VoiceMessage && history[1] is ImageMessage)
        assertEquals("hello", (history[2] as TextMessage).content)
    }

    @Test
    fun chatRewardFromTheOtherUserIsStored() {
        // A is only logged in, while B holds the IM connection, so the reward sent from A's side
        // arrives in B's client.
        val a = login("ra" + System.nanoTime())
        val b = connect("rb" + System.nanoTime())
        val reward = ImRewardMessage().apply {
            type = 1
            money = 5.0
            // The expiry is one minute after the current time in milliseconds.
            expired_time = System.currentTimeMillis() + 60_000
        }
        // The server hands the reward of A's chat to B
        InProcessServer.send(a, Message.obtain(b, Conversation.ConversationType.PRIVATE, reward))
        settle()
        val repository = RewardRepository.getInstance(RuntimeEnvironment.getApplication())!!
        // The key order is receiver, then sender. The reward may be stored after settle returns,
        // so the lookup is retried up to 50 more times, 20 ms apart.
        var stored = repository.getImReward(b, a)
        for (i in 0 until 50) {
            if (stored != null) break
            Thread.sleep(20)
            stored = repository.getImReward(b, a)
        }
        assertEquals(5.0, stored!!.money, 0.0)
    }

    class Events {
        val types = ArrayList<String>()

        @Subscribe
        fun onEvent(event: XEvent) {
            types.add(event.type)
        }
    }

    @Test
    fun talkRoomKvEntriesReachTheRoom() {
        connect("kv" + System.nanoTime())
        val channel = "talk" + System.nanoTime()
        // The server keeps the room's state in the chatroom's entries
        InProcessServer.setChatRoomEntries(channel, mapOf("ROOM" to "{\"id\":1,\"people\":7,\"type\":2}"), false)
        // Set before joining, with the same channel, so the room's entries have a bean to update.
        TalkRoomCompat.liveBean = LiveBean(channel = channel)
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            ImLiveRoomCompat.joinChatroom(channel)
            settle()
        } finally {
            EventBus.getDefault().unregister(events)
        }
        assertTrue(events.types.contains("talk_kv_room"))
        assertEquals(7, TalkRoomCompat.liveBean!!.people)
    }
}
