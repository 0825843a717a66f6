/*
 * Robolectric tests that drive the room screen through its side features: music, the fan group,
 * revenue data, the contribution ranking, the backpack background, the first-use guide, re-joining
 * after a call, private-message popups, share invites, entrance and gift banners, gifting and
 * incoming calls. Each step waits on chatroom KV LiveData, on views or on values re-read from the
 * server through JobAccounts.until, never on a fixed delay. Most tests start from hostRoom, which
 * leaves a freshly signed-up host inside his own room. Other users act through
 * io.rong.imlib.InProcessServer.send, so their messages reach the room as if they came from
 * another phone. The helpers talkEnter, talkDialog, talkRow, menu and talkChat are defined in
 * TalkRoomJobsTest.kt in the same package.
 */
package com.selvavo.app.ui.talk

import android.Manifest
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.response.RoomBackpack
import com.fennonia.net.response.toLiveBean
import com.selvavo.app.Backend
import com.selvavo.app.compat.AppConfigCompat
import com.selvavo.app.compat.toPath
import com.selvavo.app.helper.toAppUrl
import com.selvavo.app.im.ui.CustomConversationActivity
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.message.fandom.dialog.FandomCreateDialogFragment
import com.selvavo.app.ui.talk.backpack.RoomBackpackActivity
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.contribute.ContributeDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkDataDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkEditRoomDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkMenu
import com.selvavo.app.ui.talk.dialog.TalkMusicDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkReJoinDialogFragment
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.selvavo.app.ui.talk.room.widget.TalkFirstGuideView
import com.selvavo.app.ui.talk.room.widget.TalkRoomMusicView
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The room's other jobs from the room screen: music, game revenue data, the contribution ranking,
 * the room backpack, the first-use guide, and coming back to the room after a call.
 */
@RunWith(RobolectricTestRunner::class)
class TalkRoomExtrasTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * This is a getter, so each use reads the application that Robolectric set up for the test
     * that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test; talkGrant is called here with no extra permission, while
     * TalkRoomJobsTest passes CAMERA.
     */
    @Before
    fun grant() = talkGrant()

    /**
     * This is the login of the host that hostRoom or the family test last signed up.
     * callRingsInTheRoom reads it to sign back in as the host after acting as the caller. It is
     * null until one of those sets it.
     */
    private var hostLogin: String? = null

    /**
     * Makes a new host the current user, opens a room and enters it with type 0, the owner's own
     * room. It returns the room bean as opened together with the screen, once talkEnter has seen
     * the seat KV.
     */
    private fun hostRoom(): Pair<com.fennonia.net.response.LiveBean, TalkRoomActivity> {
        hostLogin = JobAccounts.signUp("host")
        talkUse(hostLogin!!)
        val bean = talkOpenRoom()
        return bean to talkEnter(bean, 0)
    }

    @Test
    fun hostPlaysASongFromTheMenuAndStopsIt() {
        val (_, room) = hostRoom()
        // The song is uploaded through the API first, so the music dialog's list has a row whose
        // LiveMusic id matches. !!.data!! ends the test at once if the upload returns no data.
        val song = runBlocking { ApiEngine.requestApi { uploadLiveMusic("https://example.invalid/a.mp3", "Night song", "Singer", 180) } }!!.data!!
        menu(room, TalkMenu.MUSIC)
        val music = talkDialog<TalkMusicDialogFragment>(room)
        talkTap(talkRow(music.requireView(), "the song in the list") { (it as? LiveMusic)?.id == song.id })
        // Playing is read from the chatroom KV music entry: it must carry this song's id with play
        // == 1. The stop check below waits for play == 0.
        JobAccounts.until("the song playing (chatroom KV)") { TalkRoomCompat.kvMusicLiveData.value?.let { it.id == song.id && it.play == 1 } == true }
        // Only a TalkRoomMusicView that is actually shown counts, not one that is merely present
        // under the window.
        JobAccounts.until("the mini player") { views(room.window.decorView).any { it is TalkRoomMusicView && it.isShown } }
        music.dismiss()
        menu(room, TalkMenu.MUSIC_EXIT)
        JobAccounts.until("the song stopped") { TalkRoomCompat.kvMusicLiveData.value?.play == 0 }
        // the menu offers music again
        menu(room, TalkMenu.MUSIC)
        // menu() would already time out if the MUSIC entry were missing after the stop; finding
        // the dialog also proves the entry opens the list again.
        talkDialog<TalkMusicDialogFragment>(room)
    }

    @Test
    fun hostCreatesAFanGroupFromTheMenuAndOpensItsChat() {
        val (_, room) = hostRoom()
        menu(room, TalkMenu.CREATE_FANDOM)
        talkTap(talkDialog<FandomCreateDialogFragment>(room).requireView().findViewById(R.id.tv_create)!!)
        // Creating the group starts a conversation of type GROUP. Its targetId is kept so the
        // FANDOM entry below can be checked against the same group.
        val chat = talkNextStarted(CustomConversationActivity::class.java)
        assertEquals("GROUP", chat.getStringExtra("ConversationType"))
        // the menu now opens the group's chat
        menu(room, TalkMenu.FANDOM)
        // Once the group exists, the menu's FANDOM entry must open a chat whose targetId equals
        // that of the chat opened on creation.
        assertEquals(chat.getStringExtra("targetId"), talkNextStarted(CustomConversationActivity::class.java).getStringExtra("targetId"))
    }

    @Test
    fun hostOpensGameRevenueData() {
        val (_, room) = hostRoom()
        menu(room, TalkMenu.REPORT_BILL)
        val data = talkDialog<TalkDataDialogFragment>(room)
        // The progress bar is looked up by the IM kit's id. The data counts as loaded once the bar
        // is GONE.
        val loading = data.requireView().findViewById<View>(io.rong.imkit.R.id.progressBar)!!
        JobAccounts.until("the revenue loaded") { loading.visibility == View.GONE }
    }

    @Test
    fun familyRoomsDataCopiesTheShownFamilyId() {
        hostLogin = JobAccounts.signUp("host")
        talkUse(hostLogin!!)
        // Family info is saved before the room is opened, so the data dialog has a family id to
        // show. System.nanoTime() gives the family a name that differs on every run.
        runBlocking { ApiEngine.requestApi { saveFamilyInfo(null, null, "Family" + System.nanoTime(), "hello") } }
        val room = talkEnter(talkOpenRoom(), 0)
        menu(room, TalkMenu.REPORT_BILL)
        val id = talkDialog<TalkDataDialogFragment>(room).requireView().findViewById<TextView>(R.id.tv_userId)!!
        // The text is compared only once it starts with "ID:", that is, after the id has loaded.
        JobAccounts.until("the shown id") { id.text.startsWith("ID:") }
        talkTap(id)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // The tap copies the id without its prefix. For example, a shown "ID:123" must equal "ID:"
        // plus the clipboard's "123".
        assertEquals(id.text.toString(), "ID:" + clipboard.primaryClip?.getItemAt(0)?.text)
    }

    @Test
    fun contributionRankingOpensFromTheRoom() {
        val (_, room) = hostRoom()
        // The contribution count in the room header opens the ranking directly, without going
        // through the menu.
        talkTap(room.findViewById(R.id.tv_contribute)!!)
        talkDialog<ContributeDialogFragment>(room)
    }

    @Test
    fun backpackBackgroundIsAppliedToTheRoom() {
        val (_, room) = hostRoom()
        menu(room, TalkMenu.ROOM)
        talkTap(talkDialog<TalkEditRoomDialogFragment>(room).requireView().findViewById(R.id.tv_room_backpack)!!)
        // Robolectric records the started intent but does not launch the activity. The backpack
        // screen is therefore built from that intent by hand.
        val intent = talkNextStarted(RoomBackpackActivity::class.java)
        val backpack = Robolectric.buildActivity(RoomBackpackActivity::class.java, intent).setup().get()
        // Picks the backpack background whose RoomBackpack id is 2 from the list.
        talkTap(talkRow(backpack.window.decorView, "background 2") { (it as? RoomBackpack)?.id == 2 })
        JobAccounts.until("the room's new background saved") {
            // Success is read as the latest toast matching the app's api_success string.
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == app.getString(R.string.api_success)
        }
    }

    @Test
    fun firstUseGuideShowsOnceAndHidesOnTap() {
        // The flag is set before entering, so the room opens with the guide visible.
        AppConfigCompat.talkGuide = true
        val (bean, room) = hostRoom()
        val guide = views(room.window.decorView).first { it is TalkFirstGuideView }
        assertEquals(View.VISIBLE, guide.visibility)
        // The guide hides when its first child is tapped; any state other than VISIBLE passes the
        // next check.
        talkTap((guide as TalkFirstGuideView).getChildAt(0))
        assertTrue(guide.visibility != View.VISIBLE)
        // A second screen for the same room, entered with type 2, must not show the guide again
        // after it was dismissed once.
        val again = talkEnter(bean, 2)
        assertTrue(views(again.window.decorView).first { it is TalkFirstGuideView }.visibility != View.VISIBLE)
    }

    @Test
    fun afterACallTheRoomIsOfferedAgain() {
        val host = JobAccounts.signUp("host")
        talkUse(host)
        val bean = talkOpenRoom()
        talkUse(JobAccounts.signUp("guest"))
        // The guest enters with type 1 and then takes a seat through actTalkRoom. The wait below
        // confirms the seat from the KV, using the current user's id.
        val room = talkEnter(bean, 1)
        runBlocking { ApiEngine.requestApi { actTalkRoom(1, bean.id, 2, 0) } }
        JobAccounts.until("the guest seated") { TalkRoomCompat.getUserSeatInfo(User.userId?.toInt()) != null }
        // What answering a call in the room does (TalkCallView): leave the seat for the call, close the room.
        TalkRoomCompat.leaveTalk2Call()
        room.finish()
        // The guest's seat must be gone from the KV before the re-join offer is tested. Otherwise
        // the offer would come while the guest is still seated.
        JobAccounts.until("the seat left for the call") { TalkRoomCompat.getUserSeatInfo(User.userId?.toInt()) == null }
        // A fresh MainActivity receives the talk_re_join event posted next, and the offer dialog
        // must appear on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        EventBus.getDefault().post(XEvent("talk_re_join")) // what the call screen posts when it closes
        val offer = talkDialog<TalkReJoinDialogFragment>(main)
        talkTap(offer.requireView().findViewById(R.id.tv_back_room)!!)
        val back = talkNextStarted()
        // "Back to room" starts an activity whose intent_data_key extra parses with toLiveBean to
        // this room's id. The tap also removes the offer dialog.
        assertEquals(bean.id, back.getStringExtra("intent_data_key").toLiveBean()?.id)
        assertFalse(offer.isAdded)
    }

    @Test
    fun privateMessageInTheRoomPopsUpAndOpensTheChat() {
        val friend = JobAccounts.signUp("friend")
        val friendId = JobAccounts.signIn(friend)
        val (_, room) = hostRoom()
        // The popup view is already in the layout when the room opens. The test waits for it to
        // become VISIBLE once the message arrives.
        val popup = views(room.window.decorView).first { it is com.selvavo.app.ui.talk.room.widget.TalkImMessageView }
        // The friend's phone sends a private message to the host.
        io.rong.imlib.InProcessServer.send(friendId, io.rong.imlib.model.Message.obtain(User.userId,
            io.rong.imlib.model.Conversation.ConversationType.PRIVATE, io.rong.message.TextMessage.obtain("are you free?")))
        JobAccounts.until("the message popup") { popup.visibility == View.VISIBLE }
        talkTap(popup.findViewById(R.id.iv_reply)!!)
        JobAccounts.until("the chat with the friend") {
            // The chat intent is matched by any extra whose string form equals the friend's id, so
            // no particular extra key is assumed.
            shadowOf(app).nextStartedActivity?.let { i -> i.extras?.keySet()?.any { i.extras?.get(it)?.toString() == friendId } } == true
        }
    }

    @Test
    fun hostInvitesAFollowedFriendFromTheShareSheet() {
        val friend = JobAccounts.signUp("friend")
        val friendId = JobAccounts.signIn(friend)
        val (bean, room) = hostRoom()
        // The host follows the friend through the API, so the share sheet's following tab lists
        // the friend.
        runBlocking { ApiEngine.requestApi { postFollow(com.fennonia.net.body.FriendBody(friendId.toInt())) } }
        talkTap(room.findViewById(R.id.iv_share)!!)
        val share = talkDialog<com.selvavo.app.ui.talk.share.TalkShareDialogFragment>(room)
        // The pager is moved to page 1, the following tab, by setting currentItem rather than by
        // tapping the tab.
        share.requireView().findViewById<androidx.viewpager.widget.ViewPager>(io.rong.imkit.R.id.viewPager)?.currentItem = 1
        talkTap(talkRow(share.requireView(), "the friend in the following tab") { (it as? com.fennonia.net.response.Personal)?.id?.toString() == friendId })
        talkTap(share.requireView().findViewById(R.id.tv_invite)!!)
        JobAccounts.until("the invitation in the chat with the friend") {
            // The invite is confirmed by reading up to 10 messages of the local PRIVATE
            // conversation with the friend and looking for a ChatroomMessage that names this room.
            io.rong.imlib.RongIMClient.getInstance().getHistoryMessagesNow(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, friendId, -1, 10)
                .any { (it.content as? com.selvavo.app.im.content.ChatroomMessage)?.roomId == bean.id }
        }
    }

    /** A chatroom LiveChat from [senderId]'s phone, as the other side's app sends it. */
    private fun fromPhone(senderId: String, chat: com.fennonia.net.response.LiveChat) {
        // Serializes the chat to JSON inside a TextMessage addressed to the room's channel as a
        // CHATROOM conversation, then sends it through the in-process server as senderId. The room
        // screen receives it like any other chatroom line.
        io.rong.imlib.InProcessServer.send(senderId, io.rong.imlib.model.Message.obtain(chat.channel,
            io.rong.imlib.model.Conversation.ConversationType.CHATROOM,
            io.rong.message.TextMessage.obtain(com.common.base.common.utils.GsonUtils.gson.toJson(chat))))
    }

    @Test
    fun someoneEnteringShowsTheJoinBanner() {
        val guest = JobAccounts.signUp("guest")
        val guestId = JobAccounts.signIn(guest)
        val (bean, room) = hostRoom()
        val banner = views(room.window.decorView).first { it is com.selvavo.app.ui.talk.widget.RoomJoinView }
        // The host's own entrance may fill the banner first. Waiting for it to hide keeps that
        // entrance from satisfying the check below.
        JobAccounts.until("the host's own entrance passed") { banner.visibility != View.VISIBLE }
        fromPhone(guestId, com.fennonia.net.response.LiveChat(3, bean.channel).apply {
            user = com.fennonia.net.response.LiveUser(id = guestId.toInt(), nickname = "Rosa", level = 3)
        })
        JobAccounts.until("the join banner") { banner.visibility == View.VISIBLE }
        // The same type-3 line must also land in the room's chat list with the guest's nickname.
        assertTrue(talkChat(room).any { it.type == 3 && it.user?.nickname == "Rosa" })
    }

    @Test
    fun entrancesInARowPlayOneAfterAnother() {
        // Each name maps to the id of a freshly signed-up guest. All of them exist before the
        // host's room is opened.
        val guests = listOf("Ana", "Ben", "Cleo").associateWith { JobAccounts.signIn(JobAccounts.signUp("guest")) }
        val (bean, room) = hostRoom()
        // the guests' entrance effect, downloaded on an earlier visit
        val effect = Backend.url() + "files/entrance.mp4"
        // Writes a file at the path that toAppUrl().toPath() gives for the effect URL. Only the
        // entrance text is checked below; the file's content is never compared.
        java.io.File(effect.toAppUrl().toPath()).writeText("mp4")
        guests.forEach { (name, id) ->
            fromPhone(id, com.fennonia.net.response.LiveChat(3, bean.channel).apply {
                user = com.fennonia.net.response.LiveUser(id = id.toInt(), nickname = name, level = 3, enter = effect)
            })
        }
        val text = views(room.window.decorView).first { it is com.selvavo.app.ui.talk.widget.RoomEnterView }.findViewById<TextView>(R.id.tv_enter)!!
        // Cleo is sent last, so her name in the entrance text means the view has moved on to the
        // third entrance.
        JobAccounts.until("the third entrance") { text.text.contains("Cleo") }
    }

    @Test
    fun giftBroadcastShowsInTheRoom() {
        val sender = JobAccounts.signUp("sender")
        val senderId = JobAccounts.signIn(sender)
        val (bean, room) = hostRoom()
        com.common.base.common.base.App.instance?.isForeground = true
        val board = views(room.window.decorView).first { it is com.selvavo.app.ui.talk.widget.GameLargeWinView }
        // The broadcast is sent as a chat line of type 17 from the sender. The test passes once
        // the GameLargeWinView found above turns VISIBLE.
        fromPhone(senderId, com.fennonia.net.response.LiveChat(17, bean.channel).apply {
            user = com.fennonia.net.response.LiveUser(id = senderId.toInt(), nickname = "Big spender")
        })
        JobAccounts.until("the broadcast") { board.visibility == View.VISIBLE }
    }

    /** The user's coins and diamonds as the server holds them (loaded the way the me tab does). */
    private fun balances(): Pair<Double, Double> {
        // Each call builds a new AnchorViewModel, so a call made inside until fetches fresh
        // balances every time.
        val vm = com.selvavo.app.ui.model.AnchorViewModel()
        vm.loadAnchorCenter()
        JobAccounts.until("the balances") { vm.anchorCenterLiveData.value != null }
        // User.coin and User.diamond are read only after anchorCenterLiveData has a value.
        return User.coin to User.diamond
    }

    @Test
    fun guestSendsAGiftToTheSeatedHost() {
        val host = JobAccounts.signUp("host")
        val guest = JobAccounts.signUp("guest")
        talkUse(host)
        // The host's numeric id, read while he is the current user, picks out his KVSeat row among
        // the gift targets.
        val hostId = User.userId!!.toInt()
        val bean = talkOpenRoom()
        talkEnter(bean, 0)
        // The host's diamonds are recorded before any gift is sent, to compare with after the
        // gift.
        val (_, hostDiamonds) = balances()
        talkUse(guest)
        TalkRoomCompat.clear()
        // The guest's coins are recorded before entering. The check below only needs them to
        // change, because a task reward may also move them.
        val (guestCoins, _) = balances()
        val room = talkEnter(bean, 1)
        talkTap(room.findViewById(R.id.iv_gift)!!)
        val gifts = talkDialog<com.selvavo.app.ui.gift.GiftDialogFragment>(room)
        JobAccounts.until("the gifts") { gifts.requireView().findViewById<View>(io.rong.imkit.R.id.progressBar)!!.visibility == View.GONE }
        val target = gifts.requireView().findViewById<com.selvavo.app.ui.gift.GiftRoomTargetView>(R.id.giftRoomTargetView)!!
        val hostRow = talkRow(target, "the seated host among the targets") { (it as? com.fennonia.net.response.KVSeat)?.user?.id == hostId }
        // Every seated user comes preselected; the guest's tap takes the host out, a second puts him back.
        assertTrue(target.getSelectUserId().any { it.id == hostId })
        talkTap(hostRow)
        assertTrue(target.getSelectUserId().none { it.id == hostId })
        // settle lets the first tap's change take effect before the second tap, so the two taps
        // are not merged.
        JobAccounts.settle()
        talkTap(hostRow)
        JobAccounts.settle()
        assertTrue(target.getSelectUserId().any { it.id == hostId })
        talkTap(gifts.requireView().findViewById(R.id.tv_send)!!)
        // The gift counts as sent once the gift dialog is no longer added.
        JobAccounts.until("the gift sent") { !gifts.isAdded }
        // (the day's first gift also earns a task reward, so the guest's balance moves either way)
        JobAccounts.until("the guest's coins moved") { balances().first != guestCoins }
        JobAccounts.signIn(host)
        // Signed in again as the host, his diamonds must now exceed the value recorded before the
        // gift.
        assertTrue(balances().second > hostDiamonds)
    }

    @Test
    fun callRingsInTheRoom() {
        val caller = JobAccounts.signUp("caller")
        val callerId = JobAccounts.signIn(caller)
        val (_, room) = hostRoom()
        // The host's id is read while the host is still current, before switching to the caller.
        val hostId = User.userId
        // The caller's phone places the call and sends the invitation the way CallCompat does.
        JobAccounts.signIn(caller)
        // The call is created while signed in as the caller, with the host's id in the CallBody.
        // !!.data!! fails at once if no call comes back.
        val call = runBlocking { ApiEngine.requestApi { postCall(body = com.fennonia.net.body.CallBody(hostId?.toInt(), null)) } }!!.data!!
        // The host is made current again before the invitation is delivered, so his room screen is
        // the one receiving it.
        JobAccounts.signIn(hostLogin!!)
        io.rong.imlib.InProcessServer.send(callerId, io.rong.imlib.model.Message.obtain(hostId,
            io.rong.imlib.model.Conversation.ConversationType.PRIVATE, com.selvavo.app.im.flutter.ImFlutterCompat.createCallMessage(1000, call, call.is_flutter == true)))
        // The ring view is already in the room layout. It must turn VISIBLE when the call message
        // arrives.
        val ring = views(room.window.decorView).first { it is com.selvavo.app.ui.talk.room.widget.TalkCallView }
        JobAccounts.until("the ring in the room") { ring.visibility == View.VISIBLE }
        // The camera is granted just before the answer is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        talkTap(ring.findViewById(R.id.iv_answer)!!)
        val answered = talkNextStarted(com.selvavo.app.ui.call.VideoCallNewActivity::class.java)
        // The started video call must carry a MatchData under intent_data_key whose channel equals
        // the created call's channel.
        assertEquals(call.channel, answered.getParcelableExtra<com.fennonia.net.response.MatchData>("intent_data_key")?.channel)
    }
}
