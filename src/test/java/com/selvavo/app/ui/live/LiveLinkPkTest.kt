package com.selvavo.app.ui.live

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.network.user.User
import com.fennonia.net.Api
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.fennonia.net.openRoomLiveWithDefaults
import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.Login
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.isSuccess
import com.fennonia.net.getGiftListWithDefaults
import com.fennonia.net.joinLiveWithDefaults
import com.fennonia.net.response.toIdJson
import com.selvavo.app.helper.toOriginType
import com.fennonia.net.getLinkBlocklistWithDefaults
import com.selvavo.app.Backend
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.content.LivePKMessage
import com.selvavo.app.ui.JobAccounts.all
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.gift.GiftSendCompat
import com.selvavo.app.ui.live.LiveRooms.dialog
import com.selvavo.app.ui.live.LiveRooms.opened
import com.selvavo.app.ui.live.LiveRooms.rows
import com.selvavo.app.ui.live.LiveRooms.tapIn
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.isMic
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.link.dialog.LinkSettingItemView
import com.selvavo.app.ui.live.link.dialog.LiveLinkItemView
import com.selvavo.app.ui.live.link.widget.LivePKView
import com.selvavo.app.ui.live.link.widget.LiveRenderView
import com.selvavo.app.ui.live.open.LiveOpenActivity
import com.selvavo.app.ui.live.open.LiveSettingActivity
import com.selvavo.app.ui.login.LoginCompat
import com.selvavo.app.ui.widget.SVGACacheView
import com.umanch.andzdq.R
import io.rong.imlib.InProcessServer
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Link-mic and PK between two live anchors (jobs 27-31): the app is anchor A in its own live
 * room; anchor B, live in another room, is played through the backend (its own session) and
 * through the IM stand-in's server side.
 */
@RunWith(RobolectricTestRunner::class)
class LiveLinkPkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    private fun account(name: String): Login = runBlocking {
        ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }
        ApiEngine.requestApi { it.loginAccount(RegisterBody(name, "secret")) }!!.data!!
    }

    private lateinit var me: Login

    /** One request made by another account's session; the app stays signed in as [me]. */
    private fun <T> by(other: Login, bloc: suspend Api.(Api) -> ApiResponse<T>?): ApiResponse<T>? {
        LoginCompat.saveLoginData(other)
        try {
            return runBlocking { ApiEngine.requestApi(bloc) }
        } finally {
            LoginCompat.saveLoginData(me)
            User.anchor = true
        }
    }

    /** A's PK invitation (job 27's path), accepted by B: the PK runs; its id. */
    private fun pkRuns(b: Login) = by(me) { getLinkInvite(2, b.id!!.toInt(), null) }!!.data!!.id.also { id ->
        by(b) { postActionLink(id, 2, 1, null) }
        until("the PK") { LinkPKCompat.isPk() && LinkPKCompat.kvLinkSeatLiveData.value?.size == 2 }
    }

    /** Anchor B live in its own room; the app signed in as anchor A, live from the setting screen. */
    private fun twoAnchorsLive(b: Login): LiveOpenActivity {
        by(b) { openRoomLiveWithDefaults(1, "b") }
        LoginCompat.saveLoginData(me)
        User.login = true
        User.anchor = true // the stand-in can't make hosts
        ImCompat.connect(User.imToken)
        val setting = Robolectric.buildActivity(LiveSettingActivity::class.java).setup().get()
        setting.openLive()
        until("the live screen") { shadowOf(setting).peekNextStartedActivity() != null }
        opened = Robolectric.buildActivity(LiveOpenActivity::class.java, shadowOf(setting).nextStartedActivity).setup()
        val open = opened!!.get()
        until("A's room") { LiveMessageCompat.liveBean != null }
        return open
    }

    @After
    fun leave() = LiveRooms.leave()

    /** Taps the anchor's bottom menu entry (PK is the first). */
    private fun tapMenu(open: LiveOpenActivity, position: Int) {
        tap(rows(open.findViewById<RecyclerView>(R.id.recyclerViewBottomMenu)!!)[position])
    }

    @Test
    fun anchorInvitesAnotherToPkTheyBattleAndEnd() {
        me = account("pka" + System.nanoTime())
        val b = account("pkb" + System.nanoTime())
        val open = twoAnchorsLive(b)

        // job 27: menu PK, the PK tab lists B; inviting sends B an app:live_pk message of type 2
        tapMenu(open, 0)
        var pkList: LiveLinkItemView? = null
        until("B in the PK list") {
            pkList = dialog(open, "live_link_menu_list")?.all(LiveLinkItemView::class.java)?.firstOrNull { it.formType == 2 }
            pkList?.all(RecyclerView::class.java)?.firstOrNull()?.let { rows(it) }?.isNotEmpty() == true
        }
        val row = rows(pkList!!.all(RecyclerView::class.java).first()).first()
        tap(row.findViewById<View>(R.id.viewLiveLinkUserActionBtn)!!)
        var invite: LivePKMessage? = null
        until("the invitation sent to B") {
            invite = LiveRooms.heldFor(b.id!!).mapNotNull { it.content as? LivePKMessage }.lastOrNull()
            invite != null
        }
        assertEquals(2, invite!!.type)

        // B accepts: both rooms are linked and the PK starts (job 29: two seats in A's grid)
        by(b) { postActionLink(invite!!.id, 2, 1, null) }
        until("the link in A's room") { LiveMessageCompat.isLink() && LinkPKCompat.kvLinkSeatLiveData.value?.size == 2 }
        until("the PK") { LinkPKCompat.isPk() && open.findViewById<LivePKView>(R.id.livePKView)!!.visibility == View.VISIBLE }
        assertTrue(open.findViewById<LiveRenderView>(R.id.liveRenderView)!!.type == 3)

        // job 30: a gift to B in B's room moves the PK score; A ends the PK and sees B's win
        val fan = account("pkfan" + System.nanoTime())
        val bRoom = LinkPKCompat.kvLinkSeatLiveData.value!!.first { it.user?.id == b.id?.toInt() }.room_id
        val gift = by(fan) { getGiftListWithDefaults(2) }?.data?.rows.orEmpty().first { it.type != 1 && it.price > 0 }
        val round = by(fan) { joinLiveWithDefaults(bRoom, 1) }?.data!!.round_id
        by(fan) { sendGift(listOf(LiveUser(b.id?.toInt(), b.nickname)).toIdJson(), gift.id, round, 2.toOriginType(), 1, 0) }
        until("B's PK score") { LinkPKCompat.getToPkInfo()?.coin ?: 0.0 > 0 }
        tapMenu(open, 0) // the console, while linked
        tapIn(open, "live_link_connection", R.id.iv_end_connection)
        tapIn(open, "live_link_end", R.id.tv_end_pk)
        until("the PK result") { !LinkPKCompat.isPk() && open.findViewById<SVGACacheView>(R.id.pkAnimView)!!.visibility == View.VISIBLE }

        // the console ends the link
        tapMenu(open, 0)
        tapIn(open, "live_link_connection", R.id.iv_end_connection)
        tapIn(open, "live_link_end", R.id.tv_end_connection)
        until("the link ended") { !LiveMessageCompat.isLink() }
    }

    /** B's side of an invitation: the server's id, then the app:live_pk message B's app sends. */
    private fun inviteFrom(b: Login, type: Int): ApiResponse<com.fennonia.net.response.LinkInvite>? {
        val resp = by(b) { getLinkInvite(type, me.id!!.toInt(), null) }
        if (resp?.isSuccess() == true) {
            InProcessServer.send(b.id, Message.obtain(me.id, Conversation.ConversationType.PRIVATE, LivePKMessage().apply {
                this.type = type
                id = resp.data!!.id
                timeout = resp.data!!.timeout
                userId = b.id!!.toInt()
                nickname = b.nickname
            }))
        }
        return resp
    }

    @Test
    fun invitationArrivesTheAnchorBlocksTheInviterThenAccepts() {
        me = account("lka" + System.nanoTime())
        val b = account("lkb" + System.nanoTime())
        val c = account("lkc" + System.nanoTime())
        val open = twoAnchorsLive(b)
        by(c) { openRoomLiveWithDefaults(1, "c") }

        // job 28: C's link invitation shows; the gear blocks C, whose next invitation the server refuses
        inviteFrom(c, 1)
        until("C's invitation") { dialog(open, "live_link_connection_invitation") != null }
        tap(dialog(open, "live_link_connection_invitation")!!.findViewById<View>(R.id.iv_connection_setting)!!)
        until("the invitation settings") { dialog(open, "live_link_disturb_settings") != null }
        tap(dialog(open, "live_link_disturb_settings")!!.findViewById<LinkSettingItemView>(R.id.view_ta_connection_Setting)!!
            .findViewById<View>(R.id.tv_setting_item)!!)
        until("the confirmation") { dialog(open, "live_link_confirm_again") != null }
        tap(dialog(open, "live_link_confirm_again")!!.findViewById<View>(R.id.tv_clear)!!)
        // the block is on the server (the blocklist the app reads) before C invites again: an invite
        // sent as C while the app's block request is in flight would race it
        until("C blocked") { by(me) { getLinkBlocklistWithDefaults(1, 1) }?.data?.rows?.any { it.id == c.id!!.toInt() } == true }
        assertFalse(inviteFrom(c, 1)!!.isSuccess())

        // B's invitation is accepted: the rooms are linked
        tap(dialog(open, "live_link_connection_invitation")!!.findViewById<View>(R.id.tv_refuse)!!)
        inviteFrom(b, 1)
        until("B's invitation") { dialog(open, "live_link_connection_invitation") != null }
        tap(dialog(open, "live_link_connection_invitation")!!.findViewById<View>(R.id.tv_accept)!!)
        until("the link") { LiveMessageCompat.isLink() && LinkPKCompat.getLinkSeatData().any { it.user?.id == b.id!!.toInt() } }
    }

    @Test
    fun anUnansweredInvitationRunsOutWhileTheAnchorIsAway() {
        me = account("lkt" + System.nanoTime())
        val b = account("lku" + System.nanoTime())
        val open = twoAnchorsLive(b)
        inviteFrom(b, 1)
        until("B's invitation") { dialog(open, "live_link_connection_invitation") != null }
        // A switches to another app and the invitation's 30 s run out there; back live, it is gone.
        opened!!.pause().stop()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31))
        opened!!.restart().resume()
        assertTrue(open.supportFragmentManager.findFragmentByTag("live_link_connection_invitation") == null)
    }

    @Test
    fun settingsRefusePkAndTheBlocklistUnblocks() {
        me = account("sta" + System.nanoTime())
        val b = account("stb" + System.nanoTime())
        val open = twoAnchorsLive(b)
        val center = com.selvavo.app.ui.model.AnchorViewModel().apply { loadAnchorCenter() }
        until("the anchor's link settings") { center.anchorCenterLiveData.value != null }
        assertEquals(1, User.livePkState)
        User.anchor = true

        // job 31: link menu -> settings; switching "accept PK" off makes the server refuse B's PK invitation
        tapMenu(open, 0)
        until("the link menu") { dialog(open, "live_link_menu_list") != null }
        tap(dialog(open, "live_link_menu_list")!!.findViewById<View>(R.id.iv_pk_setting)!!)
        until("the settings") { dialog(open, "live_link_setting") != null }
        val settings = dialog(open, "live_link_setting")!!
        tap(settings.findViewById<View>(R.id.view_pk_Setting)!!.findViewById<View>(R.id.tv_setting_item)!!)
        until("PK switched off") { User.livePkState == 0 }
        assertFalse(by(b) { getLinkInvite(2, me.id!!.toInt(), null) }!!.isSuccess())
        assertTrue(by(b) { getLinkInvite(1, me.id!!.toInt(), null) }!!.isSuccess())

        // the "not accepting links" list shows a blocked host; removing them lets them invite again
        by(me) { postLinkBlock(1, b.id!!.toInt(), 1) }
        tap(settings.findViewById<View>(R.id.view_connection_user)!!.findViewById<View>(R.id.tv_setting_item)!!)
        var list: RecyclerView? = null
        until("B in the list") {
            list = dialog(open, "live_link_invite_user_list")?.all(RecyclerView::class.java)?.firstOrNull()
            list?.let { rows(it) }?.isNotEmpty() == true
        }
        tap(rows(list!!).first().findViewById<View>(R.id.iv_delete)!!)
        until("the confirmation") { dialog(open, "live_link_confirm_again") != null }
        tap(dialog(open, "live_link_confirm_again")!!.findViewById<View>(R.id.tv_clear)!!)
        until("B unblocked") { by(me) { getLinkBlocklistWithDefaults(1, 1) }?.data?.rows.isNullOrEmpty() }
        assertTrue(by(b) { getLinkInvite(1, me.id!!.toInt(), null) }!!.isSuccess())
    }

    @Test
    fun linkOwnerMutesTheGuestFromTheirSeatThenTakesThemOff() {
        me = account("sea" + System.nanoTime())
        val b = account("seb" + System.nanoTime())
        val open = twoAnchorsLive(b)
        // A's link invitation (job 27's path), accepted by B: A owns the link
        val id = by(me) { getLinkInvite(1, b.id!!.toInt(), null) }!!.data!!.id
        by(b) { postActionLink(id, 1, 1, null) }
        until("the link with B's seat") { LiveMessageCompat.isLink() && LinkPKCompat.kvLinkSeatLiveData.value?.size == 2 }
        val bRoom = LinkPKCompat.kvLinkSeatLiveData.value!!.first { it.user?.id == b.id!!.toInt() }.room_id

        // job 29: a tap on B's seat opens its options; mic off mutes B's seat, OUT takes B off the link
        val grid = open.findViewById<RecyclerView>(R.id.recyclerViewLink)!!
        var seat: View? = null
        until("B's seat in the grid") {
            val pos = (grid.adapter as? androidx.recyclerview.widget.ListAdapter<*, *>)?.currentList
                ?.indexOfFirst { (it as com.fennonia.net.response.LinkSeat).user?.id == b.id!!.toInt() } ?: -1
            seat = if (pos >= 0) rows(grid).getOrNull(pos) else null
            seat != null
        }
        tap(seat!!)
        until("the seat options") { dialog(open, "live_link_option") != null }
        LiveRooms.tapMenu(dialog(open, "live_link_option")!!, com.selvavo.app.ui.live.menu.MenuData.MIC_OFF)
        until("B's mic off") { !bRoom.isMic }
        LiveRooms.tapMenu(dialog(open, "live_link_option")!!, com.selvavo.app.ui.live.menu.MenuData.OUT)
        tapIn(open, "live_link_confirm_again", R.id.tv_clear)
        until("the link ended") { !LiveMessageCompat.isLink() }
        until("B told it is off the link") { LiveRooms.heldFor(b.id!!).any { (it.content as? LivePKMessage)?.type == 6 } }
    }

    @Test
    fun pkContributionRanksTheFanAndTheHistoryListsThePk() {
        me = account("cra" + System.nanoTime())
        val b = account("crb" + System.nanoTime())
        val open = twoAnchorsLive(b)
        val id = pkRuns(b)

        // job 30: a fan's gift in A's room moves A's score; a tap on A's seat info opens the ranking with the fan first
        val fan = account("crfan" + System.nanoTime())
        by(fan) { postEditInfo(com.fennonia.net.body.EditBody("nickname", "pkfan")) }
        val gift = by(fan) { getGiftListWithDefaults(2) }?.data?.rows.orEmpty().first { it.type != 1 && it.price > 0 }
        val round = by(fan) { joinLiveWithDefaults(LiveMessageCompat.liveBean!!.id, 1) }?.data!!.round_id
        by(fan) { sendGift(listOf(LiveUser(me.id?.toInt(), me.nickname)).toIdJson(), gift.id, round, 2.toOriginType(), 1, 0) }
        until("A's PK score") { LinkPKCompat.getLeftPkInfo()?.coin ?: 0.0 > 0 }
        val grid = open.findViewById<RecyclerView>(R.id.recyclerViewLink)!!
        var info: View? = null
        until("A's seat in the grid") {
            val pos = (grid.adapter as? androidx.recyclerview.widget.ListAdapter<*, *>)?.currentList
                ?.indexOfFirst { (it as com.fennonia.net.response.LinkSeat).user?.id == me.id!!.toInt() } ?: -1
            info = if (pos >= 0) rows(grid).getOrNull(pos)?.findViewById(R.id.iv_default_seat) else null
            info != null
        }
        tap(info!!)
        until("the fan on top of the PK ranking") {
            dialog(open, "live_pk_contribution")?.findViewById<android.widget.TextView>(R.id.tv_name)?.text?.toString() == "pkfan"
        }

        // the PK ends; the console's record button lists it
        by(me) { postActionLink(id, null, 6, null) }
        until("the PK ended") { !LinkPKCompat.isPk() }
        tapMenu(open, 0)
        tapIn(open, "live_link_connection", R.id.iv_pk_record)
        until("the PK in the history") {
            val list = dialog(open, "live_link_pk_history")?.all(RecyclerView::class.java)?.firstOrNull()
            (list?.adapter as? com.selvavo.app.ui.live.link.dialog.LiveLinkPkHistoryAdapter)?.data?.any { it.pk_id == id } == true
        }
    }

    @Test
    fun linkedAnchorsStartAPkFromTheConsole() {
        me = account("csa" + System.nanoTime())
        val b = account("csb" + System.nanoTime())
        val open = twoAnchorsLive(b)
        val id = by(me) { getLinkInvite(1, b.id!!.toInt(), null) }!!.data!!.id
        by(b) { postActionLink(id, 1, 1, null) }
        until("the link") { LiveMessageCompat.isLink() && LinkPKCompat.kvLinkSeatLiveData.value?.size == 2 && !LinkPKCompat.isPk() }

        // job 30: the console's start button asks B for a PK; once B accepts, the PK runs in A's room
        tapMenu(open, 0)
        tapIn(open, "live_link_connection", R.id.ll_link_state)
        until("the PK asked") { dialog(open, "live_link_connection")?.findViewById<View>(R.id.cl_start_pk)?.visibility == View.VISIBLE }
        by(b) { postActionLink(id, 2, 1, null) }
        until("the PK") { LinkPKCompat.isPk() && open.findViewById<LivePKView>(R.id.livePKView)!!.visibility == View.VISIBLE }
    }

    @Test
    fun theConsolesUserListInvitesAnotherLiveHost() {
        me = account("ula" + System.nanoTime())
        val b = account("ulb" + System.nanoTime())
        val c = account("ulc" + System.nanoTime())
        by(c) { openRoomLiveWithDefaults(1, "c") }
        val open = twoAnchorsLive(b)
        val id = by(me) { getLinkInvite(1, b.id!!.toInt(), null) }!!.data!!.id
        by(b) { postActionLink(id, 1, 1, null) }
        until("the link") { LiveMessageCompat.isLink() && LinkPKCompat.kvLinkSeatLiveData.value?.size == 2 && !LinkPKCompat.isPk() }

        // the console's user-list button lists the hosts live now; C's button sends C a link invitation
        tapMenu(open, 0)
        tapIn(open, "live_link_connection", R.id.iv_connection_user)
        var row: View? = null
        until("C in the list") {
            val list = dialog(open, "live_link_connect_user_list")?.all(RecyclerView::class.java)?.firstOrNull()
            val pos = (list?.adapter as? com.selvavo.app.ui.live.link.adapter.LiveLinkUserAdapter)?.data?.indexOfFirst { it.id == c.id!!.toInt() } ?: -1
            row = if (pos >= 0) rows(list!!).getOrNull(pos) else null
            row != null
        }
        tap(row!!.findViewById<View>(R.id.viewLiveLinkUserActionBtn)!!)
        until("the invitation sent to C") { LiveRooms.heldFor(c.id!!).any { (it.content as? LivePKMessage)?.type == 1 } }
    }

    @Test
    fun theConsoleRestartsARunningPk() {
        me = account("rsa" + System.nanoTime())
        val b = account("rsb" + System.nanoTime())
        val open = twoAnchorsLive(b)
        val id = pkRuns(b)

        // during a PK the console's button restarts it (action 4); once B accepts, the new PK's start resets the console
        tapMenu(open, 0)
        until("the restart button") {
            dialog(open, "live_link_connection")?.findViewById<android.widget.TextView>(R.id.tv_start_pk)?.text?.toString() == open.getString(R.string.restart_pk)
        }
        tapIn(open, "live_link_connection", R.id.ll_link_state)
        until("the restart asked") { dialog(open, "live_link_connection")?.findViewById<View>(R.id.cl_start_pk)?.visibility == View.VISIBLE }
        by(b) { postActionLink(id, 2, 1, null) }
        until("the PK started again") { dialog(open, "live_link_connection")?.findViewById<View>(R.id.ll_link_state)?.visibility == View.VISIBLE }
        assertTrue(LinkPKCompat.isPk())
    }

    @Test
    fun theLinkSearchListsEarlierSearches() {
        me = account("sha" + System.nanoTime())
        val b = account("shb" + System.nanoTime())
        val open = twoAnchorsLive(b)

        // the PK menu's search: a search made, then the text cleared, the history lists it; a tap searches it again
        tapMenu(open, 0)
        tapIn(open, "live_link_menu_list", R.id.ll_input_view)
        until("the search") { dialog(open, "live_link_search") != null }
        val search = dialog(open, "live_link_search")!!
        val input = search.findViewById<EditText>(R.id.et_search_text)!!
        input.setText("night host")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        input.setText("")
        val history = search.findViewById<View>(R.id.linkSearchHistoryView)!!
        var row: View? = null
        until("the search in the history") {
            row = rows(history.all(RecyclerView::class.java).first()).firstOrNull {
                it.findViewById<TextView>(R.id.tv_search_content)?.text?.toString() == "night host"
            }
            history.isShown && row != null
        }
        tap(row!!.findViewById<View>(R.id.tv_search_content)!!)
        assertEquals("night host", input.text.toString())
        by(b) { closeLive(null, null) } // B's room closed: the next tests' lists of live hosts stay as they were
    }
}

