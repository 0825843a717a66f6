/*
 * Tests the people side of a live room under Robolectric against the backend. It covers coin and
 * gift wishes filled by a viewer's gift, the contribution ranking, the viewer list and user card
 * (follow, chat, @-mention), the welcome line, kick, block and unblock, private messages and
 * invites. One process plays both phones by switching the signed-in account with account, use,
 * JobAccounts.signIn and signInBack, so the order of sign-ins decides whose ids User holds.
 * enter() plays a viewer joining through the room list, and members() and other ApiEngine calls
 * check results on the server.
 */
package com.selvavo.app.ui.live

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.network.user.User
import com.fennonia.agora.AGEngineEventHandler
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.getBlocklistWithDefaults
import com.fennonia.net.getGiftListWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.toLiveBean
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.selvavo.app.Backend
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.im.content.LiveInviteMessage
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.live.LiveRooms.account
import com.selvavo.app.ui.live.LiveRooms.app
import com.selvavo.app.ui.live.LiveRooms.bean
import com.selvavo.app.ui.live.LiveRooms.confirm
import com.selvavo.app.ui.live.LiveRooms.dialog
import com.selvavo.app.ui.live.LiveRooms.openRoom
import com.selvavo.app.ui.live.LiveRooms.started
import com.selvavo.app.ui.live.LiveRooms.tapMenu
import com.selvavo.app.ui.live.LiveRooms.use
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.dialog.LiveAnchorListDialogFragment
import com.selvavo.app.ui.live.dialog.LiveMoreDialogFragment
import com.selvavo.app.ui.live.dialog.LiveSetGoalDialogFragment
import com.selvavo.app.ui.live.dialog.LiveSetWishDialogFragment
import com.selvavo.app.ui.live.dialog.LiveUserDetailsDialogFragment
import com.selvavo.app.ui.live.dialog.LiveWishGiftDialogFragment
import com.selvavo.app.ui.live.dialog.LiveWishGoalDialogFragment
import com.selvavo.app.ui.live.im.LiveImChatDialogFragment
import com.selvavo.app.ui.live.im.LiveImListDialogFragment
import com.selvavo.app.ui.live.menu.MenuData
import com.selvavo.app.ui.live.open.LiveOpenActivity
import com.selvavo.app.ui.live.open.LiveSettingActivity
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity
import com.selvavo.app.ui.live.share.LiveShareDialogFragment
import com.selvavo.app.ui.live.viewer.LiveBlocklistView
import com.umanch.andzdq.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * People in a room: the coin goal set before going live and filled by a viewer's gift, the
 * viewer list and user card, kick, block and unblock, the anchor's private messages, and invites.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomPeopleTest {
    companion object {
        /**
         * Backend.url() runs once, before the first test in the class.
         */
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * Returns the ids of the users the server lists in the room, from getLiveUserList(room.id, 1);
     * a null response or null rows gives an empty list.
     */
    private fun members(room: LiveBean) =
        runBlocking { ApiEngine.requestApi { getLiveUserList(room.id, 1) }?.data?.rows }.orEmpty().map { it.id }

    /** The viewer's phone enters [room] as a card tap does; returns the room screen. */
    private fun enter(room: LiveBean): FragmentActivity {
        // A bare AppCompatActivity is the launching context. The room entry comes from the
        // server's room list, getLiveRoom(1, 1, 100), and the !! and first throw if that list is
        // missing or lacks the room.
        val home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val entry = runBlocking { ApiEngine.requestApi { getLiveRoom(1, 1, 100) }?.data }!!.first { it.id == room.id }
        LiveRoomNewListActivity.start(home, entry)
        // started(...) gives back the Intent that LiveRoomNewListActivity.start sent, and it is
        // rebuilt into the viewer's room screen.
        val screen = Robolectric.buildActivity(LiveRoomNewListActivity::class.java, started(LiveRoomNewListActivity::class.java)).setup().get()
        // The join counts only once the signed-in user's id appears in members(room), so callers
        // know the server has the viewer in the room.
        JobAccounts.until("the viewer in the room") { User.userId!!.toInt() in members(room) }
        return screen
    }

    /** The anchor's user card for [userId], opened from the viewer list (the online page). */
    private fun cardFromViewerList(open: LiveOpenActivity, userId: Int): LiveUserDetailsDialogFragment {
        // The online count opens the list dialog.
        JobAccounts.tap(open.findViewById<View>(R.id.tv_live_num)!!)
        val list = open.dialog<LiveAnchorListDialogFragment>()
        var row: View? = null
        JobAccounts.until("the viewer in the online list") {
            // Every RecyclerView in the dialog is searched for a SimpleUser with the id. A view
            // holder exists only once its row is laid out, so a null holder keeps the earlier row
            // and the check runs again.
            views(list.requireView()).filterIsInstance<RecyclerView>().forEach { rv ->
                val pos = (rv.adapter as? SRecyclerArrayAdapter<*>)?.data?.indexOfFirst { (it as? com.fennonia.net.response.SimpleUser)?.id == userId } ?: -1
                if (pos >= 0) row = rv.findViewHolderForAdapterPosition(pos)?.itemView ?: row
            }
            row != null
        }
        JobAccounts.tap(row!!)
        val card = open.dialog<LiveUserDetailsDialogFragment>()
        // The card is treated as loaded once its progressBar is no longer visible.
        JobAccounts.until("the card loaded") { card.view?.findViewById<View>(R.id.progressBar)?.visibility != View.VISIBLE }
        return card
    }

    /** Back on the anchor's phone (still in the room's chatroom). */
    private fun signInBack(anchorName: String) {
        JobAccounts.signIn(anchorName)
        // User.anchor is set after signIn, the same way every anchor session in these tests is
        // prepared.
        User.anchor = true
    }

    /**
     * The goal is set on the settings screen before going live: a title and 2000 coins are typed,
     * confirm must store 2000 in User.liveWishCoin, and after openRoom the chatroom KV must show a
     * total of 2000.0.
     */
    @Test
    fun coinGoalSetBeforeGoingLiveIsFilledByAViewersGift() {
        // The viewer account is made first, so the anchor is the current account when anchorId is
        // read from User.userId.
        val viewer = account("viewer", anchor = true)
        val anchorName = account("anchor", anchor = true)
        val anchorId = User.userId!!.toInt()
        val setting = Robolectric.buildActivity(LiveSettingActivity::class.java).setup().get()
        JobAccounts.tap(setting.findViewById<View>(R.id.cv_coin_set)!!)
        val goal = setting.dialog<LiveSetGoalDialogFragment>().requireView()
        goal.findViewById<EditText>(R.id.et_content)!!.setText("New camera")
        goal.findViewById<EditText>(R.id.et_goal_number)!!.setText("2000")
        JobAccounts.tap(goal.findViewById<View>(R.id.tv_confirm)!!)
        assertEquals(2000, User.liveWishCoin)
        val open = openRoom()
        JobAccounts.until("the goal in the room (chatroom KV)") { LiveMessageCompat.kvWishLiveData.value?.goldWish?.total == 2000.0 }
        // MORE and then GOAL only checks that the goal dialog opens; the gift below is what moves
        // the progress.
        tapMenu(open.window.decorView, MenuData.MORE)
        tapMenu(open.dialog<LiveMoreDialogFragment>().requireView(), MenuData.GOAL)
        open.dialog<LiveWishGoalDialogFragment>()

        // a viewer's gift moves the goal on (the anchor's phone stays in the chatroom)
        JobAccounts.signIn(viewer)
        // The gift is the first one that is not type 1 and has a positive price, and its price is
        // the least progress the wait accepts; for example, a price of 50 needs progress of at
        // least 50.0.
        val gift = runBlocking { ApiEngine.requestApi { getGiftListWithDefaults(2) }?.data?.rows }.orEmpty().first { it.type != 1 && it.price > 0 }
        // The anchor is the only receiver, and round_id and channel are read from the anchor's
        // open room while the viewer is signed in.
        com.selvavo.app.ui.gift.GiftSendCompat.sendGift(listOf(com.fennonia.net.response.LiveUser(anchorId, "anchor")), gift,
            bean(open).round_id, 2, bean(open).channel, anchorId)
        JobAccounts.until("the goal's progress") { (LiveMessageCompat.kvWishLiveData.value?.goldWish?.progress ?: 0.0) >= gift.price }
        signInBack(anchorName)
    }

    @Test
    fun wishGiftSetInTheRoomIsFilledByAViewersGift() {
        val viewer = account("viewer", anchor = true)
        val anchorName = account("anchor", anchor = true)
        val open = openRoom()
        tapMenu(open.window.decorView, MenuData.MORE)
        tapMenu(open.dialog<LiveMoreDialogFragment>().requireView(), MenuData.WISH)
        val wish = open.dialog<LiveWishGiftDialogFragment>()
        JobAccounts.tap(wish.requireView().findViewById<View>(R.id.tv_set_wish)!!)
        // the gift panel (wish page): a tap on a gift picks it
        var row: View? = null
        var picked: com.fennonia.net.response.Gift? = null
        JobAccounts.until("a gift in the wish panel") {
            // The gift panel is a child fragment of the wish dialog. Each GiftAdapter list is
            // searched for the first gift that is not type 1 or 10 and has a positive price. row
            // and picked are set together only when that position is laid out, so both describe
            // the same gift.
            wish.childFragmentManager.fragments.filterIsInstance<com.selvavo.app.ui.gift.GiftDialogFragment>().flatMap { views(it.requireView()) }
                .filterIsInstance<RecyclerView>().forEach { rv ->
                    val pos = (rv.adapter as? com.selvavo.app.ui.gift.GiftAdapter)?.currentList?.indexOfFirst { it.type != 1 && it.type != 10 && it.price > 0 } ?: -1
                    if (pos >= 0) rv.findViewHolderForAdapterPosition(pos)?.itemView?.let { row = it; picked = (rv.adapter as com.selvavo.app.ui.gift.GiftAdapter).currentList[pos] }
                }
            row != null
        }
        JobAccounts.tap(row!!)
        // Picking a gift opens LiveSetWishDialogFragment inside the wish dialog, and the wish
        // title is typed there.
        JobAccounts.until("the wish title dialog") { wish.childFragmentManager.fragments.any { it is LiveSetWishDialogFragment } }
        val title = wish.childFragmentManager.fragments.first { it is LiveSetWishDialogFragment }.requireView()
        title.findViewById<EditText>(R.id.et_content)!!.setText("A rose please")
        JobAccounts.tap(title.findViewById<View>(R.id.tv_confirm)!!)
        // The wish is confirmed through the chatroom KV: its gift id must match the picked gift's,
        // and its title must match the typed text.
        JobAccounts.until("the wish in the room (chatroom KV)") { LiveMessageCompat.kvWishLiveData.value?.giftWish?.gift?.id == picked!!.id }
        assertEquals("A rose please", LiveMessageCompat.kvWishLiveData.value?.giftWish?.title)

        // a viewer in the room sends the wished gift from the wish row
        use(viewer, anchor = true)
        // LiveRooms.run puts LiveRooms in scope, so its view<...>() call can find the
        // LiveWishGoalView on the viewer's room screen.
        val goal = LiveRooms.run { enter(bean(open)).view<com.selvavo.app.ui.live.widget.LiveWishGoalView>() }
        JobAccounts.until("the wish shown to the viewer") { goal.findViewById<android.widget.TextView>(R.id.tv_gift_wish_content)?.text == "A rose please" }
        // ll_gift_wish_data is tapped before tv_send_gift. The wish counts as fulfilled once the
        // KV progress reaches 1.0, so one wished gift is enough.
        JobAccounts.tap(goal.findViewById<View>(R.id.ll_gift_wish_data)!!)
        JobAccounts.tap(goal.findViewById<View>(R.id.tv_send_gift)!!)
        JobAccounts.until("the wish fulfilled") { (LiveMessageCompat.kvWishLiveData.value?.giftWish?.progress ?: 0.0) >= 1.0 }
        signInBack(anchorName)
    }

    @Test
    fun contributionPageRanksAViewersGiftAndOpensTheirCard() {
        val viewer = account("viewer", anchor = true)
        val viewerId = User.userId!!.toInt()
        val anchorName = account("anchor", anchor = true)
        val anchorId = User.userId!!.toInt()
        val open = openRoom()
        JobAccounts.signIn(viewer)
        val gift = runBlocking { ApiEngine.requestApi { getGiftListWithDefaults(2) }?.data?.rows }.orEmpty().first { it.type != 1 && it.price > 0 }
        com.selvavo.app.ui.gift.GiftSendCompat.sendGift(listOf(com.fennonia.net.response.LiveUser(anchorId, "anchor")), gift,
            bean(open).round_id, 2, bean(open).channel, anchorId)
        // getContributeList is polled because the gift may reach the server's count only some time
        // after sendGift returns.
        JobAccounts.until("the gift counted") {
            runBlocking { ApiEngine.requestApi { getContributeList(bean(open).id, "") }?.data?.rows }.orEmpty().any { it.id == viewerId }
        }
        signInBack(anchorName)
        JobAccounts.tap(open.findViewById<View>(R.id.tv_live_num)!!)
        val list = open.dialog<LiveAnchorListDialogFragment>()
        views(list.requireView()).filterIsInstance<androidx.viewpager.widget.ViewPager>().first().currentItem = 1 // swiped to the ranking
        var top: View? = null
        JobAccounts.until("the viewer on top of the ranking") {
            // isShown restricts the match to a top view on the page that is on screen.
            top = views(list.requireView()).firstOrNull { it is com.selvavo.app.ui.talk.contribute.ContributeRankTopView && it.isShown }
            top != null
        }
        // The first clickable view inside the top entry is tapped, and the card it opens must
        // carry the viewer's id.
        JobAccounts.tap(views(top!!).first { it.hasOnClickListeners() })
        val card = open.dialog<LiveUserDetailsDialogFragment>()
        assertEquals(viewerId, card.userId)
    }

    /** A viewer has entered the anchor's open room, and the app is back on the anchor's phone: the room, the viewer's id. */
    private fun viewerInTheAnchorsRoom(): Pair<LiveOpenActivity, Int> {
        // Each id is read right after its account is made, while User holds that account. The
        // anchor then opens the room, the viewer joins through enter(), and signInBack returns the
        // session to the anchor.
        val viewerName = account("viewer", anchor = true)
        val viewerId = User.userId!!.toInt()
        val anchorName = account("anchor", anchor = true)
        val open = openRoom()
        use(viewerName, anchor = true)
        enter(bean(open))
        signInBack(anchorName)
        return open to viewerId
    }

    @Test
    fun viewerListOpensTheViewersCardAndFollowWorks() {
        val (open, viewerId) = viewerInTheAnchorsRoom()
        val card = cardFromViewerList(open, viewerId)
        JobAccounts.tap(card.requireView().findViewById<View>(R.id.iv_follow)!!)
        JobAccounts.until("following the viewer") {
            runBlocking { ApiEngine.requestApi { getFollowingList(1, 20) }?.data?.rows }.orEmpty().any { it.id == viewerId.toString() }
        }
        // the card's chat opens the anchor's chat with the viewer over the room
        JobAccounts.tap(card.requireView().findViewById<View>(R.id.iv_chat)!!)
        // The chat opens as a child fragment of the card, not of the room.
        JobAccounts.until("the chat with the viewer") { card.childFragmentManager.fragments.any { it is LiveImChatDialogFragment } }
    }

    @Test
    fun viewerEnteringGetsTheWelcomeLineAndTheirEntryBanner() {
        val viewerName = account("viewer", anchor = true)
        account("anchor", anchor = true)
        val open = openRoom()
        use(viewerName, anchor = true)
        val screen = enter(bean(open))
        // job 14: the room's welcome line (from the anchor) and the viewer's entry banner
        JobAccounts.until("the welcome line") {
            // Only lists with the recyclerView_message id that are shown are checked, and adapter
            // items that are not LiveChat are skipped.
            views(screen.window.decorView).filter { it.id == R.id.recyclerView_message && it.isShown }.any { rv ->
                ((rv as RecyclerView).adapter as? SRecyclerArrayAdapter<*>)?.data.orEmpty()
                    .any { (it as? com.fennonia.net.response.LiveChat)?.type == 0 }
            }
        }
        JobAccounts.until("the entry banner") { views(screen.window.decorView).any { it is com.selvavo.app.ui.talk.widget.RoomJoinView && it.isShown } }
    }

    @Test
    fun viewerOpensTheAnchorsCardThenTheirProfile() {
        val viewerName = account("viewer", anchor = true)
        account("anchor", anchor = true)
        val anchorId = User.userId!!.toInt()
        val open = openRoom()
        use(viewerName, anchor = true)
        val screen = enter(bean(open))
        // job 19, the viewer's side: the room's header opens the anchor's card, its seat the profile
        JobAccounts.tap(views(screen.window.decorView).first { it.id == R.id.ll_user_view && it.isShown })
        val card = screen.dialog<LiveUserDetailsDialogFragment>()
        assertEquals(anchorId, card.userId)
        JobAccounts.until("the card loaded") { card.view?.findViewById<View>(R.id.progressBar)?.visibility != View.VISIBLE }
        JobAccounts.tap(card.requireView().findViewById<View>(R.id.fl_seat_view)!!)
        assertEquals(anchorId.toString(), started(com.selvavo.app.ui.personal.UserDetailsActivity::class.java).getStringExtra("intent_data_key"))
    }

    @Test
    fun anchorMentionsAViewerFromTheirCard() {
        val (open, viewerId) = viewerInTheAnchorsRoom()
        // job 19/14: the card's @ opens the input with the viewer's name; the line sent names the viewer
        JobAccounts.tap(cardFromViewerList(open, viewerId).requireView().findViewById<View>(R.id.iv_at)!!)
        val input = open.findViewById<EditText>(R.id.et_input)!!
        JobAccounts.until("the mention in the input") { input.text.toString().startsWith("@viewer") }
        input.append("welcome")
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
        JobAccounts.until("the mention in the room's chat") {
            (open.findViewById<RecyclerView>(R.id.recyclerView_message)!!.adapter as SRecyclerArrayAdapter<*>).data
                .filterIsInstance<com.fennonia.net.response.LiveChat>()
                .any { it.type == 1 && it.text == "welcome" && it.targetUser?.firstOrNull()?.id == viewerId }
        }
    }

    @Test
    fun anchorKicksBlocksAndUnblocksAViewer() {
        val viewerName = account("viewer", anchor = true)
        val viewerId = User.userId!!.toInt()
        val anchorName = account("anchor", anchor = true)
        val open = openRoom()
        val room = bean(open)
        use(viewerName, anchor = true)
        // the viewer's phone has its own RTC engine (AgoraCompat holds one per process)
        AgoraCompat::class.java.getDeclaredField("rtcEngine").apply { isAccessible = true }.set(null, null)
        // The static rtcEngine, the helper's channel and the event handler are all cleared, so
        // enter() sets up the viewer's engine afresh and isJoinChannel below reflects the viewer's
        // join.
        AgoraHelper::class.java.getDeclaredField("channel").apply { isAccessible = true }.set(AgoraHelper.getInstance(), null)
        AGEngineEventHandler.release()
        val screen = enter(room)
        JobAccounts.until("the viewer in the room's channel") { AGEngineEventHandler.isJoinChannel }
        signInBack(anchorName)
        JobAccounts.tap(cardFromViewerList(open, viewerId).requireView().findViewById<View>(R.id.tv_kick)!!)
        JobAccounts.until("the viewer out of the room") { viewerId !in members(room) }
        // The viewer's room screen must be finishing, which shows the kick reached their phone.
        JobAccounts.until("the kicked viewer's room closed") { screen.isFinishing }
        // the kicked viewer's list refuses the room until the ban passes
        JobAccounts.signIn(viewerName)
        val again = runBlocking { ApiEngine.requestApi { getLiveRoom(1, 1, 100) }?.data }!!.first { it.id == room.id }
        // ban_time is compared with the current time in seconds (currentTimeMillis / 1000), so any
        // ban that is still running passes.
        assertTrue(again.ban_time > System.currentTimeMillis() / 1000)

        signInBack(anchorName)
        // blocked is a lambda, so each check fetches page 1 of the room's blocklist again; it runs
        // while the anchor is signed in.
        val blocked = { runBlocking { ApiEngine.requestApi { getBlocklistWithDefaults(this, 1, room.id) }?.data?.rows }.orEmpty().any { it.id == viewerId } }
        // block from the user card (as a tap on the viewer's chat line opens it)
        LiveUserDetailsDialogFragment.show(open.supportFragmentManager, viewerId, room.id, true, room.channel)
        val card = open.dialog<LiveUserDetailsDialogFragment>()
        JobAccounts.tap(card.requireView().findViewById<View>(R.id.tv_block)!!)
        JobAccounts.until("the viewer blocked") { blocked() }
        // unblock from the blocklist page
        card.dismiss()
        JobAccounts.tap(open.findViewById<View>(R.id.tv_live_num)!!)
        val list = open.dialog<LiveAnchorListDialogFragment>()
        views(list.requireView()).filterIsInstance<androidx.viewpager.widget.ViewPager>().first().currentItem = 2 // swiped to the blocklist
        JobAccounts.until("the blocklist page") { views(list.requireView()).any { it is LiveBlocklistView } }
        val page = views(list.requireView()).first { it is LiveBlocklistView } as LiveBlocklistView
        var row: View? = null
        JobAccounts.until("the blocked viewer listed") {
            // The RecyclerView is matched by having page.adapter as its adapter, then scrolled to
            // the viewer so that row's view holder gets created; a row that is never laid out
            // stays null.
            val rv = views(page).first { it is RecyclerView && it.adapter === page.adapter } as RecyclerView
            val pos = page.adapter?.data?.indexOfFirst { it.id == viewerId } ?: -1
            if (pos >= 0) rv.scrollToPosition(pos)
            row = if (pos >= 0) rv.findViewHolderForAdapterPosition(pos)?.itemView else null
            row != null
        }
        JobAccounts.tap(views(row!!).first { it !== row && it.hasOnClickListeners() }) // the row's remove button
        JobAccounts.until("the viewer unblocked") { !blocked() }
    }

    @Test
    fun anchorSeesPrivateMessagesWhileLive() {
        val fan = account("fan", anchor = true)
        val anchorName = account("anchor", anchor = true)
        val anchorId = User.userId!!
        // a fan's message waits for the anchor
        use(fan, anchor = true)
        // The typed null selects the sendMessage overload that takes an ISendMessageCallback; no
        // result is awaited, and settle(500) gives the message time before the account switch.
        RongIMClient.getInstance().sendMessage(io.rong.imlib.model.Message.obtain(anchorId, Conversation.ConversationType.PRIVATE,
            io.rong.message.TextMessage.obtain("good luck tonight")), null, null, null as io.rong.imlib.IRongCallback.ISendMessageCallback?)
        JobAccounts.settle(500)
        use(anchorName, anchor = true)
        val open = openRoom()
        tapMenu(open.window.decorView, MenuData.CHAT)
        val inbox = open.dialog<LiveImListDialogFragment>()
        var row: View? = null
        JobAccounts.until("the fan's conversation") {
            // The first clickable child of any RecyclerView in the inbox is taken as the fan's
            // conversation.
            row = views(inbox.requireView()).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.hasOnClickListeners() }
            }
            row != null
        }
        JobAccounts.tap(row!!)
        JobAccounts.until("the chat with the fan's message") {
            // The chat is looked up by the tag live_im_chat among the inbox's child fragments, and
            // its dialog window is searched for a TextView with the fan's text.
            val chat = inbox.childFragmentManager.findFragmentByTag("live_im_chat") as? LiveImChatDialogFragment
            chat?.dialog?.window?.decorView?.let { v -> views(v).any { (it as? android.widget.TextView)?.text?.toString() == "good luck tonight" } } == true
        }
    }

    @Test
    fun anchorInvitesAFollowerFromTheRoom() {
        val fan = account("fan", anchor = true)
        val fanId = User.userId!!
        val anchorName = account("anchor", anchor = true)
        val anchorId = User.userId!!
        JobAccounts.signIn(fan)
        // postFollow is sent while the fan is signed in, with the anchor's id as an Int.
        runBlocking { ApiEngine.requestApi { postFollow(com.fennonia.net.body.FriendBody(anchorId.toInt())) } }
        use(anchorName, anchor = true)
        val open = openRoom()
        JobAccounts.tap(open.findViewById<View>(R.id.iv_share)!!)
        val share = open.dialog<LiveShareDialogFragment>()
        var row: View? = null
        JobAccounts.until("the follower to invite") {
            row = views(share.requireView()).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { rv ->
                val pos = (rv.adapter as? com.selvavo.app.ui.live.share.LiveShareUserAdapter)?.data?.indexOfFirst { it.id.toString() == fanId } ?: -1
                if (pos >= 0) rv.findViewHolderForAdapterPosition(pos)?.itemView else null
            }
            row != null
        }
        JobAccounts.tap(row!!)
        JobAccounts.tap(share.requireView().findViewById<View>(R.id.tv_invite)!!)
        JobAccounts.settle(500)
        use(fan, anchor = true)
        // On the fan's side, up to five messages of the private conversation with the anchor are
        // read, and the first LiveInviteMessage among them is kept.
        val invite = RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, anchorId, -1, 5)
            .map { it.content }.filterIsInstance<LiveInviteMessage>().firstOrNull()
        assertEquals(bean(open).id.toString(), invite?.roomId?.toString())

        // the fan opens the room from the invite in the chat with the anchor
        com.selvavo.app.compat.AnchorCompat.instance?.anchorState = 0 // the fan's phone is not broadcasting
        // The conversation screen is built from the Intent that startConversationActivity sent
        // from the app context.
        com.selvavo.app.im.compat.ImCompat.startConversationActivity(app, anchorId)
        val chat = Robolectric.buildActivity(com.selvavo.app.im.ui.CustomConversationActivity::class.java,
            started(com.selvavo.app.im.ui.CustomConversationActivity::class.java)).setup().get()
        val bubbles = chat.findViewById<RecyclerView>(io.rong.sight.R.id.rc_message_list)!!
        var bubble: View? = null
        JobAccounts.until("the invite in the chat") {
            // On each check the list is measured and laid out at a fixed 1080 by 1920, so the
            // RecyclerView creates its item views. cl_root_view is then walked up through its
            // parents, itself included, to the first view with a click listener.
            bubbles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            bubbles.layout(0, 0, 1080, 1920)
            bubble = views(bubbles).firstOrNull { it.id == R.id.cl_root_view }?.let { v -> generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() } }
            bubble != null
        }
        JobAccounts.tap(bubble!!)
        // Tapping the invite must start LiveRoomNewListActivity, whose intent_data_key extra
        // parses back into a LiveBean with the room's id.
        val room = started(LiveRoomNewListActivity::class.java)
        assertEquals(bean(open).id, room.getStringExtra("intent_data_key").toLiveBean()?.id)
    }
}
