/*
 * Robolectric tests that drive the fan group and group chat screens from start to finish against
 * the backend set up once in server(). Every test signs accounts up and in through the JobAccounts
 * helpers and switches between them partway through, so each step runs as whichever account was
 * signed in or connected last. Setup happens through direct ApiEngine requests, while the steps
 * under test are taps on real activities, fragments and dialogs. Results are checked on screen and
 * again on the server through fresh requests such as fanGroup. Started intents queue up on the
 * shadow application, so a test drains that queue before an action and then takes the intent the
 * action started with nextStarted.
 */
package com.selvavo.app.ui.group

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.common.dialog.CustomDialog
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.body.FriendBody
import com.selvavo.app.im.ui.group.GroupAtMemberActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvavo.app.Backend
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.ui.CustomConversationActivity
import com.selvavo.app.im.ui.transfer.TransferActivity
import com.selvavo.app.ui.JobAccounts.confirmDialog
import com.selvavo.app.ui.JobAccounts.connect
import com.selvavo.app.ui.JobAccounts.nextStarted
import com.selvavo.app.ui.JobAccounts.open
import com.selvavo.app.ui.JobAccounts.settle
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.group.details.member.GroupMemberActivity
import com.selvavo.app.ui.group.dialog.GroupManageDialogFragment
import com.selvavo.app.ui.group.notify.GroupNotifyDetailsActivity
import com.selvavo.app.ui.group.notify.GroupNotifyListActivity
import com.selvavo.app.ui.message.fandom.FandomFragment
import com.selvavo.app.ui.message.fandom.FandomInfoActivity
import com.selvavo.app.ui.message.fandom.FandomMemberActivity
import com.selvavo.app.ui.message.fandom.FandomUploadActivity
import com.selvavo.app.ui.message.fandom.dialog.FandomMoreDialogFragment
import com.ixteren.wang.media.model.FileBean
import android.graphics.Bitmap
import java.io.File
import com.selvavo.app.ui.message.fandom.FandomSettingActivity
import com.selvavo.app.ui.message.fandom.dialog.FandomCreateDialogFragment
import com.selvavo.app.ui.message.fandom.widget.FandomInfoView
import com.selvavo.app.ui.message.interaction.InteractionActivity
import com.umanch.andzdq.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Fan groups and group chat through their screens: a host makes a fan group and closes open joining
 * in its settings, a fan asks to join from the group's card, the host lets them in from the
 * interactions screen, and the fan writes (with an @-mention) in the group chat opened from the
 * messages tab's fan group page; notices, mute and remove; the album and the fan group's members.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    /**
     * Runs once before any test in the class, so Backend.url() has been called before the first
     * ApiEngine request.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * A getter rather than a stored value, because Robolectric gives each test its own application
     * instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each nextStartedActivity call removes the intent it returns, so the loop empties the queue
     * and a later nextStarted can only see intents started after the drain. If the queue is
     * already empty, the loop ends at once.
     */
    private fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * A blocking, uncached request, so polling it with until sees server changes. Either !! throws
     * if the request returns no response or no data.
     */
    private fun fanGroup(id: String) = runBlocking { ApiEngine.request { getFandomDetails(id) } }!!.data!!

    @Test
    fun fanGroupIsMadeJoinedAndChattedIn() {
        val fanName = signUp("gf")
        // signIn's result is later compared with the message's senderUserId, so fan holds the
        // fan's user id.
        val fan = signIn(fanName)
        val hostName = signUp("gh")
        val hostId = connect(hostName, anchor = true)
        // Runs as the host, who was connected last. This nickname is the one the mention picker
        // must list further down.
        runBlocking { ApiEngine.request { postEditInfo(EditBody("nickname", "Harbor")) } }
        val main = open(MainActivity::class.java, MainActivity.newIntent(app)) as FragmentActivity
        settle()
        // Set only after MainActivity has launched and settled. The drain that follows discards
        // launch-time intents, so the nextStarted after the create tap returns the chat that the
        // create tap opened.
        User.anchor = true
        drainStarted()
        FandomCreateDialogFragment.show(main.supportFragmentManager)
        // Gives the dialog fragment time to attach before it is looked up by its tag.
        settle(300)
        val dialog = main.supportFragmentManager.findFragmentByTag("FandomCreateDialogFragment")!!
        tap(dialog.view!!.findViewById<View>(R.id.tv_create)!!)
        val chat = nextStarted()
        // Creating the group ends by opening a GROUP conversation. Its targetId becomes the group
        // id that every later request uses.
        assertEquals("GROUP", chat.getStringExtra("ConversationType"))
        val groupId = chat.getStringExtra("targetId")!!
        open(CustomConversationActivity::class.java, chat)
        // The host closes open joining in the group's settings: fans now ask first
        val settings = open(FandomSettingActivity::class.java, FandomSettingActivity.newIntent(app, fanGroup(groupId)))
        val open = settings.findViewById<CheckedTextView>(R.id.tv_open_join_switch)!!
        // Joining starts out open, so one tap should close it. The until waits for the view to
        // flip before the server's join field is read back as 0.
        assertTrue(open.isChecked)
        tap(open)
        until("joining closed") { !open.isChecked }
        assertEquals(0, fanGroup(groupId).join)

        // The fan gives the host 100 coins from the chat's transfer screen (level 1, the group's level)
        connect(fanName, anchor = true)
        val host = runBlocking { ApiEngine.request { getImSimple(hostId) } }!!.data
        val transfer = open(TransferActivity::class.java, TransferActivity.newIntent(app, host))
        transfer.findViewById<EditText>(R.id.et_coin)!!.setText("100")
        // User.coin is a Double, so the balance is compared within 0.001 after the transfer screen
        // finishes. For example, a balance of 500 must read 400.
        val coins = User.coin
        tap(transfer.findViewById<View>(R.id.cv_confirm)!!)
        until("the coins sent") { transfer.isFinishing }
        assertEquals(coins - 100, User.coin, 0.001)

        // The fan asks to join from the group's card
        val details = fanGroup(groupId)
        val card = FandomInfoView(main)
        card.setData(details)
        tap(card.findViewById<View>(R.id.tv_fandom_start)!!)
        var terms: CustomDialog? = null
        // Each poll records the most recently shown CustomDialog in terms through also. The wait
        // ends as soon as one exists.
        until("the joining terms") { ShadowDialog.getShownDialogs().filterIsInstance<CustomDialog>().lastOrNull()?.also { terms = it } != null }
        terms!!.findViewById<View>(io.rong.sight.R.id.tv_confirm).performClick()
        until("the request sent") { details.state == 0 }

        // The host lets the fan in from the interactions screen
        connect(hostName, anchor = true)
        // Opens the private chat with the fan's id. The first row in its message list should be
        // the 100-coin transfer sent earlier.
        ImCompat.startConversationActivity(app, fan) // the transfer's bubble in the chat with the fan
        val withFan = open(CustomConversationActivity::class.java, nextStarted()).window.decorView
        settle()
        val bubbles = withFan.findViewById<RecyclerView>(io.rong.sight.R.id.rc_message_list)!!
        until("the transfer's bubble") { bubbles.childCount > 0 }
        assertEquals("100", bubbles.getChildAt(0).findViewById<TextView>(R.id.tv_coin)!!.text.toString())
        val interactions = open(InteractionActivity::class.java, InteractionActivity.newIntent(app))
        // Takes the first RecyclerView found in the interactions screen's view tree.
        val list = views(interactions.window.decorView, RecyclerView::class.java).first()
        until("the join request listed") { list.childCount > 0 }
        tap(list.getChildAt(0).findViewById<View>(R.id.tv_approve)!!)
        // A count of 2 means the host plus the approved fan.
        until("the fan in the group") {
            fanGroup(groupId).member_count == 2
        }

        // The fan opens the group from the messages tab's fan group page and writes
        connect(fanName, anchor = true)
        val fanMain = open(MainActivity::class.java, MainActivity.newIntent(app)) as FragmentActivity
        // Selecting tab_four brings up the messages tab, which hosts the FandomFragment. single()
        // throws unless exactly one such fragment exists.
        fanMain.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.tab_four
        settle()
        User.anchor = true
        val page = fanMain.supportFragmentManager.fragments.filterIsInstance<FandomFragment>().single()
        page.refreshData(true)
        val groups = views(page.view!!, RecyclerView::class.java).first()
        // Rows can appear before their text is bound, so the wait also requires some row to have
        // non-empty text.
        until("the fan group listed") { groups.childCount > 0 && texts(groups).any { it.isNotEmpty() } }
        // Drained so that nextStarted returns the chat opened by tapping the group row.
        drainStarted()
        tap(groups.getChildAt(0))
        val fanChat = nextStarted()
        assertEquals(groupId, fanChat.getStringExtra("targetId"))
        val fanChatScreen = open(CustomConversationActivity::class.java, fanChat)
        val screen = fanChatScreen.window.decorView
        settle()
        // "@" opens the member picker; the host picked goes into the text
        val input = screen.findViewById<EditText>(R.id.et_content)!!
        input.setText("hi fans ")
        // Moves the cursor to the end, so the appended "@" comes last. Typing it starts the member
        // picker activity, taken on the next line.
        input.setSelection(input.length())
        input.text!!.append("@")
        val pick = nextStarted()
        val at = open(GroupAtMemberActivity::class.java, pick)
        val members = views(at.window.decorView, RecyclerView::class.java).first()
        until("the members to mention") { texts(members).contains("Harbor") }
        tap(members.getChildAt(0))
        // Robolectric does not hand activity results back by itself, so the picker's result code
        // and intent are delivered to the chat screen by hand.
        shadowOf(fanChatScreen).receiveResult(pick, shadowOf(at).resultCode, shadowOf(at).resultIntent)
        // The input keeps a trailing space after the mention. The message stored on the server has
        // no trailing space, as the history check below asserts.
        assertEquals("hi fans @Harbor ", input.text.toString())
        tap(screen.findViewById<View>(R.id.tv_send)!!)
        settle()

        connect(hostName, anchor = true)
        // single() asserts that the group's history holds exactly one message, sent by the fan.
        val history = RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.GROUP, groupId, -1, 10)
        assertEquals("hi fans @Harbor", (history.single().content as TextMessage).content)
        assertEquals(fan, history.single().senderUserId)
        // The host opens the group chat: its bar tells of the mention
        drainStarted()
        ImCompat.startConversationActivity(app, groupId, conversationType = Conversation.ConversationType.GROUP)
        val hostChat = open(CustomConversationActivity::class.java, nextStarted()).window.decorView
        settle()
        val bar = hostChat.findViewById<TextView>(io.rong.sight.R.id.rc_mention_message_count)!!
        assertEquals(View.VISIBLE, bar.visibility)
        // The mention bar's text is the library's mention string formatted with "(1)", meaning one
        // message mentions this user.
        assertEquals(app.getString(io.rong.sight.R.string.rc_mention_messages, "(1)"), bar.text.toString())
    }

    @Test
    fun hostMutesAndRemovesAMemberAndMembersReadTheNotices() {
        val hostName = signUp("mh")
        val hostId = signIn(hostName)
        val fanName = signUp("mf")
        signIn(fanName)
        // level 1, the group's level: the fan has spent 100 coins
        runBlocking { ApiEngine.request { postTransferCoin(hostId, 100.0) } }
        signIn(hostName)
        val groupId = runBlocking { ApiEngine.request { postCreateFandom(1, 1, 0) } }!!.data!!.id!!
        runBlocking { ApiEngine.request { postUpdateFandom(groupId, 6, "Meet at eight") } }
        signIn(fanName)
        runBlocking { ApiEngine.request { postGroupAction(groupId, 1, 0) } }
        // Two members are the host and the fan. The steps below depend on the fan already being in
        // the group.
        assertEquals(2, fanGroup(groupId).member_count)

        // The fan reads the notice from the group's notice list
        User.anchor = true
        // The notice screens take the group id as an Int, so the String id is converted. toInt
        // throws if the id is not numeric.
        val notices = open(GroupNotifyListActivity::class.java, GroupNotifyListActivity.newIntent(app, groupId.toInt()))
        val noticeRows = views(notices.window.decorView, RecyclerView::class.java).first()
        until("the notice listed") { texts(noticeRows).contains("Meet at eight") }
        drainStarted()
        // Taps the first notice row; the notice details screen is then opened from the intent that
        // tap started.
        tap(noticeRows.getChildAt(0))
        val notice = open(GroupNotifyDetailsActivity::class.java, nextStarted())
        until("the notice shown") { texts(notice.window.decorView).contains("Meet at eight") }

        // The host mutes, then removes the fan from the members screen
        signIn(hostName)
        User.anchor = true
        val members = open(GroupMemberActivity::class.java, GroupMemberActivity.newIntent(app, groupId.toInt(), 1))
            as FragmentActivity
        val rows = views(members.window.decorView, RecyclerView::class.java).first()
        // admins' header, the host, members' header, the fan
        until("both members listed") { texts(rows).containsAll(listOf("Admin(1)", "Member(1)")) }
        // Selected by adapter position rather than child index. Position 3 is the fan's row after
        // the two headers and the host, as listed above.
        val fanRow = (0 until rows.childCount).map { rows.getChildAt(it) }.first { rows.getChildAdapterPosition(it) == 3 }
        tap(fanRow)
        val manage = members.supportFragmentManager.fragments.filterIsInstance<GroupManageDialogFragment>().single()
        tap(manage.view!!.findViewById<View>(R.id.tv_set_mute)!!)
        // Reads the first 20 members and returns the role-3 row, or null when none is left. The
        // removal wait below uses that null.
        fun fan() = runBlocking { ApiEngine.request { getGroupMember(groupId, 1, 20) } }!!.data!!.rows!!
            .firstOrNull { it.role == 3 }
        until("the fan muted") { fan()?.mute == true }
        tap(fanRow)
        // last() rather than single(), because the manage dialog from the mute step may still be
        // in the fragment manager.
        val again = members.supportFragmentManager.fragments.filterIsInstance<GroupManageDialogFragment>().last()
        tap(again.view!!.findViewById<View>(R.id.tv_remove)!!)
        var confirm: CustomDialog? = null
        // Captures the newest CustomDialog in the same way as the joining terms, then confirms it.
        until("the remove confirmation") { ShadowDialog.getShownDialogs().filterIsInstance<CustomDialog>().lastOrNull()?.also { confirm = it } != null }
        confirm!!.findViewById<View>(io.rong.sight.R.id.tv_confirm).performClick()
        until("the fan removed") { fan() == null }
        // Only the host remains after the removal.
        assertEquals(1, fanGroup(groupId).member_count)
    }

    @Test
    fun hostPostsToTheFanGroupAlbumAndManagesItsMembers() {
        val hostName = signUp("ah")
        signIn(hostName)
        val groupId = runBlocking { ApiEngine.request { postCreateFandom(1, 0, 0) } }!!.data!!.id!!
        signIn(signUp("af"))
        runBlocking { ApiEngine.request { postGroupAction(groupId, 1, 0) } } // open and level 0: in at once
        signIn(hostName)
        User.anchor = true
        val upload = open(FandomUploadActivity::class.java, FandomUploadActivity.newIntent(app, groupId))
        // Writes a real 16×16 PNG to the cache directory for the upload. nanoTime gives each run
        // its own file name.
        val picture = File(app.cacheDir, "album" + System.nanoTime() + ".png").apply {
            outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Passes the file to the upload screen directly, in place of the media picker.
        upload.formatChooseData(listOf(FileBean(false, picture.path, "image")))
        upload.findViewById<EditText>(R.id.et_title)!!.setText("Our night")
        upload.findViewById<EditText>(R.id.et_content)!!.setText("Thanks for coming")
        tap(upload.findViewById<View>(R.id.tv_send)!!)
        until("the album posted") { upload.isFinishing }

        val info = open(FandomInfoActivity::class.java, FandomInfoActivity.newIntent(app, groupId))
        until("the post in the group info") { texts(info.window.decorView).contains("Our night") }
        // The host pins the post, then deletes it, from its more button
        val posts = views(info.window.decorView, RecyclerView::class.java).first { it.findViewById<View>(R.id.iv_album_more) != null }
        // Opens the more menu of the first post, waits for the dialog, and taps the given button
        // in the newest FandomMoreDialogFragment.
        fun more(button: Int) {
            tap(posts.getChildAt(0).findViewById<View>(R.id.iv_album_more)!!)
            settle(300)
            tap(info.supportFragmentManager.fragments.filterIsInstance<FandomMoreDialogFragment>().last().view!!.findViewById<View>(button)!!)
        }
        // The post list on the server. orEmpty turns missing data into an empty list, which is
        // what the deletion wait checks for.
        fun albums() = runBlocking { ApiEngine.request { getFandomAlbumList(groupId, 1, 20) } }!!.data.orEmpty()
        // btn_one is expected to pin the post and btn_two to delete it, as the waits after each
        // tap check.
        more(R.id.btn_one)
        until("the post pinned") { albums().single().top }
        more(R.id.btn_two)
        until("the post deleted") { albums().isEmpty() }
        until("the post gone from the group info") { !texts(info.window.decorView).contains("Our night") }

        // The host makes the fan an admin, then removes them, from the fan group's member screen
        drainStarted()
        FandomMemberActivity.start(info, fanGroup(groupId))
        val members = open(FandomMemberActivity::class.java, nextStarted())
        val rows = views(members.window.decorView, RecyclerView::class.java).first()
        // Two rows: the host and the fan.
        until("both members listed") { rows.adapter?.itemCount == 2 }
        tap(members.findViewById<View>(R.id.iv_setting)!!)
        settle(300)
        // Drops role 1, which is the host's own row, so the list holds only the fan's role, or is
        // empty once the fan is removed.
        fun role() = runBlocking { ApiEngine.request { getGroupMember(groupId, 1, 20) } }!!.data!!.rows!!
            .filter { it.role != 1 }.map { it.role }
        // Scrolls to position 1 and settles each time, because the row's view can be rebound after
        // a change. The !! throws if position 1 is not bound.
        fun fanRow(): View { // after the host's row
            rows.scrollToPosition(1)
            settle(200)
            return rows.findViewHolderForAdapterPosition(1)!!.itemView
        }
        tap(fanRow().findViewById<View>(R.id.iv_admin_setting)!!)
        confirmDialog()
        until("the fan an admin") { role() == listOf(2) }
        tap(fanRow().findViewById<View>(R.id.iv_delete)!!)
        confirmDialog()
        until("the fan removed") { role().isEmpty() }
    }

    /** A host's fan group with one member named [nickname]; returns the group id (the host signed in). */
    private fun groupWithMember(hostName: String, nickname: String): String {
        signIn(hostName)
        val groupId = runBlocking { ApiEngine.request { postCreateFandom(1, 0, 0) } }!!.data!!.id!!
        signIn(signUp("gm"))
        runBlocking { ApiEngine.request { postEditInfo(EditBody("nickname", nickname)) } }
        runBlocking { ApiEngine.request { postGroupAction(groupId, 1, 0) } }
        signIn(hostName)
        User.anchor = true
        return groupId
    }

    @Test
    fun hostSearchesTheGroupsMembers() {
        val hostName = signUp("qh")
        val groupId = groupWithMember(hostName, "Marigold")
        val members = open(GroupMemberActivity::class.java, GroupMemberActivity.newIntent(app, groupId.toInt(), 1))
        val search = open(members, R.id.title) as FragmentActivity
        // A lowercase partial query is expected to find the capitalized nickname.
        search.findViewById<EditText>(R.id.et_search)!!.setText("marig")
        tap(search.findViewById<View>(R.id.iv_search)!!)
        val rows = views(search.window.decorView, RecyclerView::class.java).first()
        until("the member found") { texts(rows).contains("Marigold") }
        tap(rows.getChildAt(0)) // the host manages the member found
        // Tapping the found row must open exactly one manage dialog on the search screen.
        assertEquals(1, search.supportFragmentManager.fragments.filterIsInstance<GroupManageDialogFragment>().size)
    }

    @Test
    fun hostInvitesAFollowerIntoTheGroup() {
        val hostName = signUp("vh")
        val hostId = signIn(hostName)
        val followerName = signUp("vf")
        signIn(followerName)
        runBlocking { ApiEngine.request { postEditInfo(EditBody("nickname", "Juniper")) } }
        // The follower follows the host, so the host can then find them in the add-member search.
        runBlocking { ApiEngine.request { postFollow(FriendBody(hostId.toInt())) } }
        val groupId = groupWithMember(hostName, "Marigold")
        val members = open(GroupMemberActivity::class.java, GroupMemberActivity.newIntent(app, groupId.toInt(), 1))
        val add = open(members, R.id.checked_text) // "+": AddMemberActivity
        val search = open(add, R.id.tv_search)
        search.findViewById<EditText>(R.id.et_search)!!.setText("Juniper")
        tap(search.findViewById<View>(R.id.iv_search)!!)
        val rows = views(search.window.decorView, RecyclerView::class.java).first()
        until("the follower found") { texts(rows).contains("Juniper") }
        tap(rows.getChildAt(0))
        tap(search.findViewById<View>(R.id.tv_add)!!)
        // The search screen finishes after the invite is sent, and the add screen then closes too.
        until("the invite sent") { search.isFinishing }
        until("the add screen closed by group_invite_member") { add.isFinishing }
        signIn(followerName)
        val invites = runBlocking { ApiEngine.request { getInteractionList(1, 20) } }!!.data.orEmpty()
        // single() asserts that the follower has exactly one interaction, and that its target is
        // this group.
        assertEquals(groupId.toInt(), invites.single().target?.id)
    }

    @Test
    fun hostSetsTheFanGroupLevelAndItsNotifications() {
        val hostName = signUp("lh")
        connect(hostName, anchor = true)
        val groupId = runBlocking { ApiEngine.request { postCreateFandom(1, 1, 0) } }!!.data!!.id!!
        val info = open(FandomInfoActivity::class.java, FandomInfoActivity.newIntent(app, groupId))
        // Each poll taps the more button again until a FandomMoreDialogFragment exists. That can
        // add more than one, so last() is used below.
        until("the more menu") {
            tap(info.findViewById<View>(R.id.iv_fandom_more)!!)
            info.supportFragmentManager.fragments.any { it is FandomMoreDialogFragment }
        }
        drainStarted()
        tap(info.supportFragmentManager.fragments.filterIsInstance<FandomMoreDialogFragment>().last().view!!.findViewById<View>(R.id.btn_one)!!)
        val settings = open(FandomSettingActivity::class.java, nextStarted())
        // The level: picked in FandomLevelDialogFragment from the group's options
        tap(settings.findViewById<View>(R.id.ll_level)!!)
        settle(300)
        val levels = settings.supportFragmentManager.findFragmentByTag("fandom_level")!!.view!!.findViewById<RecyclerView>(R.id.rv_level)!!
        // Waits until position 1 of the level list is bound, since it is tapped next.
        until("the levels listed") { levels.findViewHolderForAdapterPosition(1) != null }
        tap(levels.findViewHolderForAdapterPosition(1)!!.itemView)
        val level = settings.findViewById<TextView>(R.id.tv_level_text)!!
        // Picking position 1 should show the level text formatted with "9", and the server's level
        // should then be 9 as well.
        until("the level shown") { level.text.toString() == app.getString(R.string.group_level, "9") }
        assertEquals(9, fanGroup(groupId).level)
        // Notifications: mentions only, read back when the settings open again
        tap(settings.findViewById<View>(R.id.tv_notification_switch)!!)
        // Reopened with freshly fetched details, so the switch state comes from the server rather
        // than from the first settings screen.
        val again = open(FandomSettingActivity::class.java, FandomSettingActivity.newIntent(app, fanGroup(groupId)))
        val notify = again.findViewById<CheckedTextView>(R.id.tv_notification_switch)!!
        until("mentions only") { notify.isChecked }
    }
}
