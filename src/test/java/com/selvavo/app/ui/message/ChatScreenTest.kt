/*
 * Drives private chat between two accounts under Robolectric. Every account shares one process and
 * one IM client, so each test signs in, connects and sets User.anchor again whenever it switches
 * sides. Screens are built from the intents the app queues, and settle and until wait for the main
 * looper and the server before the assertions read views or IM history. Most tests start from
 * aMayWriteToB, which leaves B following A with A connected; the others set up their follows or
 * calls inline.
 */
package com.selvavo.app.ui.message

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import io.rong.message.VoiceMessage
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.CallBody
import com.fennonia.net.body.CallChannelBody
import com.fennonia.net.body.FriendBody
import com.selvavo.app.ui.JobAccounts.confirmDialog
import com.selvavo.app.ui.JobAccounts.nextStarted
import com.selvavo.app.ui.JobAccounts.open
import com.selvavo.app.ui.JobAccounts.picture
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.message.match.MatchRecordFragment
import com.fennonia.net.response.LiveUser
import com.selvavo.app.im.content.GiftMessage
import com.selvavo.app.ui.gift.GiftSendCompat
import com.selvavo.app.ui.call.VideoCallNewActivity
import kotlinx.coroutines.runBlocking
import com.selvavo.app.im.ui.settings.ImSettingsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixteren.wang.media.model.FileBean
import com.selvavo.app.Backend
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.ui.CustomConversationActivity
import com.selvavo.app.im.ui.CustomConversationFragment
import com.selvavo.app.im.ui.CustomConversationListFragment
import com.selvavo.app.im.ui.ImEmptyConversationFragment
import com.selvavo.app.im.widget.VoiceRecordView
import com.selvavo.app.ui.JobAccounts.connect
import com.selvavo.app.ui.JobAccounts.settle
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.MainActivity
import com.umanch.andzdq.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import io.rong.message.SightMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The chat path through the screens: A writes a text, a picture and a voice note in the chat
 * screen; B finds the conversation in the messages tab of MainActivity with its unread count and
 * opens it. The chat's call button, a gift in the chat, a block from the IM settings, and the
 * messages tab's match records.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once for the class, before any test makes a request.
            Backend.url()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Asks the IM client for the private unread count with `targetId` and waits for the callback's
     * answer.
     */
    private fun unread(targetId: String): Int {
        // -1 means no answer yet. An error, or a null count, leaves it there, so the wait below
        // never passes on a failure.
        var count = -1
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, targetId,
            object : RongIMClient.ResultCallback<Int>() {
                override fun onSuccess(n: Int?) { count = n ?: -1 }
                override fun onError(e: RongIMClient.ErrorCode?) {}
            })
        until { count >= 0 }
        return count
    }

    @Test
    fun textPictureAndVoiceFromTheChatScreenReachTheOthersMessagesTab() {
        // B is created first and its id kept, then A. B then signs in again so that the follow
        // below runs as B.
        val bName = signUp("cb")
        val b = signIn(bName)
        val aName = signUp("ca")
        val a = signIn(aName)
        signIn(bName)
        runBlocking { ApiEngine.request { postFollow(FriendBody(a.toInt())) } } // B's fans may write to B; others unlock first
        // From here A is signed in and connected, and everything up to the switch to B is sent as
        // A.
        connect(aName)
        User.anchor = true // the app's taps are for hosts

        ImCompat.startConversationActivity(app, b)
        val chat = open(CustomConversationActivity::class.java, nextStarted())
        settle()
        val root = chat.window.decorView
        root.findViewById<EditText>(R.id.et_content)!!.setText("hello from a")
        tap(root.findViewById<View>(R.id.tv_send)!!)
        settle()
        val fragment = (chat as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<CustomConversationFragment>().single()
        // Hands the fragment a picked picture, as the image chooser would, and then sends it.
        fragment.onChooseImage(listOf(FileBean(false, picture(), "image")))
        tap(root.findViewById<View>(R.id.tv_send)!!)
        settle()
        val voice = File(app.cacheDir, "v.aac").apply { writeBytes(ByteArray(64)) }
        val recorder = views(root, VoiceRecordView::class.java).single()
        // Hands the recorder a finished 3000 ms recording of the cached file, as if recording had
        // just stopped. The send tap that follows posts it.
        recorder.onFinish(voice.path, 3000, true)
        settle()
        tap(recorder.findViewById<View>(R.id.iv_send)!!)
        settle()
        // Switches to B. Everything that follows reads B's side of the conversation.
        connect(bName)
        User.anchor = true
        val main = open(MainActivity::class.java, MainActivity.newIntent(app))
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.tab_four
        settle()
        val conversations = (main as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<MessageFragment>().single().childFragmentManager.fragments
            .filterIsInstance<CustomConversationListFragment>().single().view!!
        val rows = views(conversations, RecyclerView::class.java).single()
        // A "3" among the row's texts is the unread badge for the text, the picture and the voice
        // note. A single row means that no other conversation is listed.
        until("the conversation with A") { texts(rows).contains("3") && rows.childCount == 1 }
        User.anchor = true // B is a host (the stand-in has no way to pass a host's review); hosts open chats
        // Drops queued screens so that nextStarted after the tap returns the chat.
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(rows.getChildAt(0))
        val opened = open(CustomConversationActivity::class.java, nextStarted())
        val bubbles = views(opened.window.decorView, RecyclerView::class.java).first { it.id == io.rong.sight.R.id.rc_message_list }
        // Waits for all three bubbles and for the third to be bound, since the row lookups below
        // need view holders.
        until("the three messages in the chat screen") { bubbles.adapter?.itemCount == 3 && bubbles.findViewHolderForAdapterPosition(2) != null }
        val history = RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, a, -1, 10)
        // The history comes back newest first, so the text sent first sits at index 2.
        assertEquals(listOf("VoiceMessage", "ImageMessage", "TextMessage"), history.map { it.content.javaClass.simpleName })
        assertEquals("hello from a", (history[2].content as TextMessage).content)
        // Opening the chat cleared the three unread messages.
        assertEquals(0, unread(a))

        // The picture shows in its bubble; a tap on the voice note plays it
        fun row(position: Int): View = bubbles.findViewHolderForAdapterPosition(position)!!.itemView
        // Picks the picture inside its FrameLayout and skips the sender's portrait images.
        val photo = views(row(1), ImageView::class.java).single { it.parent is FrameLayout } // not the portraits
        until("the picture shown") { photo.drawable is BitmapDrawable }
        val voiceUri = (history[0].content as VoiceMessage).uri.toString()
        // Registers the note's uri as 3000 ms of media with no preparing delay, so the shadowed
        // player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUri), ShadowMediaPlayer.MediaInfo(3000, 0))
        // The list shows the oldest message first, so the voice note is at position 2 while it
        // sits at index 0 of the history.
        fun voiceRow() = row(2)
        assertEquals(View.VISIBLE, voiceRow().findViewById<View>(io.rong.sight.R.id.rc_voice_unread)!!.visibility)
        tap(voiceRow().findViewById<View>(io.rong.sight.R.id.rc_voice_bg)!!.parent as View) // the bubble
        // The voice icon turns into an AnimationDrawable while the note plays, and playing it also
        // clears the unread dot.
        until("the voice note playing") { voiceRow().findViewById<ImageView>(io.rong.sight.R.id.rc_voice)!!.drawable is AnimationDrawable }
        assertEquals(View.GONE, voiceRow().findViewById<View>(io.rong.sight.R.id.rc_voice_unread)!!.visibility)
    }

    @Test
    fun videoFromTheChatsVideoListArrivesAsASight() {
        // Destructures the four strings in the order aMayWriteToB returns them: A's name and id,
        // then B's.
        val (aName, a, bName, b) = aMayWriteToB("v")
        // A's video list holds one uploaded clip
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(256)) }
        val part = MultipartBody.Part.createFormData("file", clip.name, clip.asRequestBody("video/mp4".toMediaType()))
        val url = runBlocking { ApiEngine.request { uploadFile(listOf(part)) } }!!.data!!.url!!
        // Registers the uploaded clip in A's video list with a duration of 5.
        runBlocking { ApiEngine.request { postMediaVideo(url, 5) } }
        User.anchor = true
        ImCompat.startConversationActivity(app, b)
        val chat = open(CustomConversationActivity::class.java, nextStarted()) as FragmentActivity
        settle()
        tap(chat.findViewById<View>(R.id.iv_video)!!)
        settle(300)
        // The video picker shows as the fragment tagged "media_video".
        val videos = chat.supportFragmentManager.findFragmentByTag("media_video")!!.view!!
        val list = views(videos, RecyclerView::class.java).first()
        until("the clip listed") { list.findViewHolderForAdapterPosition(1) != null } // after the camera entry
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(io.rong.imkit.R.id.tv_select)!!)
        tap(videos.findViewById<View>(R.id.tv_send_video)!!)
        fun sent() = RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, b, -1, 5)
        until("the clip sent") { sent().any { it.content is SightMessage } }
        // `single` also checks that the clip is the only message in the conversation, and its
        // duration 5 comes from postMediaVideo.
        assertEquals(5, (sent().single().content as SightMessage).duration)
    }

    @Test
    fun maskedPageShowsTheEmptyViewUntilAChatIsMasked() {
        val (aName, a, bName, b) = aMayWriteToB("x")
        val main = open(MainActivity::class.java, MainActivity.newIntent(app)) as FragmentActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.tab_four
        settle()
        // The masked page is the empty-conversation fragment inside ImMaskFragment, and its list
        // shows either an empty view or a masked chat.
        val masked = main.supportFragmentManager.fragments.filterIsInstance<ImMaskFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<ImEmptyConversationFragment>().single().view!!
        val rows = views(masked, RecyclerView::class.java).single()
        // Returns null when the only child has no conversation title, which is how the empty view
        // is told apart from a chat row.
        fun row() = rows.getChildAt(0)?.findViewById<View>(R.id.rc_conversation_title)

        // A writes to B: the chat is not masked, the masked page stays empty
        User.anchor = true // (the anchor centre's answer set it back: the stand-in has no way to pass a host's review)
        ImCompat.startConversationActivity(app, b)
        val chat = open(CustomConversationActivity::class.java, nextStarted())
        settle()
        chat.findViewById<EditText>(R.id.et_content)!!.setText("hi b")
        tap(chat.findViewById<View>(R.id.tv_send)!!)
        settle()
        // After A's message the list still holds a single child without a title, so the new chat
        // is not on this page.
        until("the empty view") { rows.childCount == 1 && row() == null }

        // A masks B from the chat screen: the chat moves into the masked page
        tap(chat.findViewById<View>(R.id.iv_mask)!!)
        until("the masked chat listed") { rows.childCount == 1 && row() != null }
    }

    @Test
    fun callButtonGiftAndABlockFromTheSettingsThatLocksTheChat() {
        // B is created first, but A signs in first so that A's id is known when B signs in and
        // follows A.
        val bName = signUp("kb")
        val aName = signUp("ka")
        val a = signIn(aName)
        val b = signIn(bName)
        runBlocking { ApiEngine.request { postFollow(FriendBody(a.toInt())) } }
        connect(aName)
        // Runs as A after the connect, so the two follow each other.
        runBlocking { ApiEngine.request { postFollow(FriendBody(b.toInt())) } } // each may write to the other
        User.anchor = true
        ImCompat.startConversationActivity(app, b)
        val chat = open(CustomConversationActivity::class.java, nextStarted())
        settle()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        tap(chat.findViewById<View>(R.id.tv_call)!!)
        // The call asks for confirmation before the call screen starts.
        confirmDialog()
        assertEquals(VideoCallNewActivity::class.java.name, nextStarted().component?.className)

        // A gives B a gift in the chat, as the chat's gift panel does (page 1: a private chat)
        val rose = runBlocking { ApiEngine.request { getGiftGroup(1, null, 0) } }!!.data!!.rows.orEmpty()
            .flatMap { it.data.orEmpty() }.filter { it.type == 0 }.minBy { it.price }
        // Page 1 is the private-chat case, so there is no round or channel.
        GiftSendCompat.sendGift(listOf(LiveUser(b.toInt())), rose, null, 1, null, b.toInt())
        until("the gift in the chat") {
            RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, b, -1, 5)
                .any { it.content is GiftMessage }
        }

        // A blocks B from the chat's settings
        tap(chat.findViewById<View>(R.id.iv_more)!!)
        val settings = open(ImSettingsActivity::class.java, nextStarted())
        tap(settings.findViewById<View>(R.id.tv_block)!!)
        confirmDialog()
        // The toast carrying the blocked string is the only sign the test waits on that the block
        // went through.
        until("blocked") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.im_has_blocked) }

        // B can no longer write to A
        connect(bName)
        User.anchor = true
        ImCompat.startConversationActivity(app, a)
        var chatIntent = nextStarted()
        // Skips any other screens the start queued until the chat's intent comes up.
        while (chatIntent.component?.className != CustomConversationActivity::class.java.name) chatIntent = nextStarted()
        val lockedChat = open(CustomConversationActivity::class.java, chatIntent)
        val locked = lockedChat.window.decorView
        settle()
        locked.findViewById<EditText>(R.id.et_content)!!.setText("still there?")
        tap(locked.findViewById<View>(R.id.tv_send)!!)
        settle()
        val history = RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, a, -1, 5)
        // Only A's gift is in the history, so B's text was never sent after the block.
        assertEquals(listOf("GiftMessage"), history.map { it.content.javaClass.simpleName })
        // the gift's bubble
        val bubbles = locked.findViewById<RecyclerView>(io.rong.sight.R.id.rc_message_list)!!
        until("the gift's bubble") { bubbles.childCount > 0 }
        // The gift bubble shows its count as "x1".
        assertEquals("x1", bubbles.getChildAt(0).findViewById<TextView>(R.id.tv_count)!!.text.toString())
    }

    @Test
    fun matchRecordsPageOpensTheChatWithTheMatchedUser() {
        // B only needs an id; A is made last, signed up and connected, and places the call.
        val b = signIn(signUp("mb"))
        connect(signUp("ma"))
        // A random-match call with B, ended
        val match = runBlocking { ApiEngine.request { postCall(CallBody(b.toInt(), 0, 2)) } }!!.data!!
        runBlocking { ApiEngine.request { hangUp(CallChannelBody(match.channel)) } }
        val main = open(MainActivity::class.java, MainActivity.newIntent(app)) as FragmentActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.tab_four
        settle()
        User.anchor = true
        val page = main.supportFragmentManager.fragments.filterIsInstance<MatchRecordFragment>().single()
        // Reloads the records after the match was made.
        page.refreshData(true)
        val rows = views(page.view!!, RecyclerView::class.java).first()
        until("the match listed") { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.iv_chat) != null }
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_chat)!!)
        val chat = nextStarted()
        assertEquals(CustomConversationActivity::class.java.name, chat.component?.className)
        // The chat opens with B's id as its "targetId" extra.
        assertEquals(b, chat.getStringExtra("targetId"))
    }

    @Test
    fun translateTapOnAReceivedTextFallsBackToThePromptWhenTheServiceRefuses() {
        val (aName, a, bName, b) = aMayWriteToB("t")
        User.anchor = true
        ImCompat.startConversationActivity(app, b)
        val chat = open(CustomConversationActivity::class.java, nextStarted())
        settle()
        chat.findViewById<EditText>(R.id.et_content)!!.setText("hola")
        tap(chat.findViewById<View>(R.id.tv_send)!!)
        settle()
        connect(bName)
        User.anchor = true // the translate row answers hosts' taps
        ImCompat.startConversationActivity(app, a)
        val opened = open(CustomConversationActivity::class.java, nextStarted())
        val bubbles = views(opened.window.decorView, RecyclerView::class.java).first { it.id == io.rong.sight.R.id.rc_message_list }
        // Waits for the single bubble to be bound before reading its views.
        until("A's text in B's chat") { bubbles.adapter?.itemCount == 1 && bubbles.findViewHolderForAdapterPosition(0) != null }
        val row = bubbles.findViewHolderForAdapterPosition(0)!!.itemView
        val translate = row.findViewById<TextView>(R.id.tv_translation)!!
        val prompt = app.getString(R.string.click_to_translate)
        assertEquals(prompt, translate.text.toString())
        tap(translate)
        // The row shows the translating text right after the tap, before any answer.
        assertEquals(app.getString(R.string.translating), translate.text.toString())
        // The row is disabled while the request runs, so becoming enabled again marks the answer
        // handled.
        until("the refusal handled") { translate.isEnabled }
        assertEquals(prompt, translate.text.toString()) // back to the prompt, so the user can retry
        // The original text stays in place after the refused translation.
        assertEquals("hola", row.findViewById<TextView>(R.id.tv_text)!!.text.toString())
        val kept = RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, a, -1, 5).single()
        assertTrue(kept.extra.isNullOrEmpty()) // no translation stored on the message
    }

    /** Two accounts, A and B: B follows A, so A may write to B, and A's IM is connected (the names and ids). */
    private fun aMayWriteToB(prefix: String): List<String> {
        // B's id is taken first, then A is made and signed in for its id. B signs in again to
        // follow A.
        val bName = signUp(prefix + "b")
        val b = signIn(bName)
        val aName = signUp(prefix + "a")
        val a = signIn(aName)
        signIn(bName)
        runBlocking { ApiEngine.request { postFollow(FriendBody(a.toInt())) } }
        connect(aName)
        // The order here fixes the destructuring in the tests: A's name, A's id, B's name, B's id.
        return listOf(aName, a, bName, b)
    }
}
