/*
 * Runs the anchor's side of a live broadcast under Robolectric against the backend that
 * Backend.url() sets up once per class. Each test signs an account in through LiveRooms helpers,
 * opens a room or the setting screen, and drives it with JobAccounts taps and polling waits. It
 * then checks the result twice: in the views, and on the server through ApiEngine requests made
 * with runBlocking. Tests share the User singleton, AGEngineEventHandler's static state and the
 * default EventBus, which is replaced after each test.
 */
package com.selvavo.app.ui.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.beauty.FaceBeautyFilter
import com.common.base.common.base.App
import com.common.base.network.user.User
import com.fennonia.agora.AGEngineEventHandler
import com.fennonia.net.ApiEngine
import com.fennonia.net.getGiftListWithDefaults
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.roomBackpack
import com.fennonia.net.response.toGift
import com.fennonia.beauty.ui.BeautyActivity
import com.ixteren.wang.media.model.FileBean
import com.selvavo.app.Backend
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.call.VideoCallNewActivity
import com.selvavo.app.ui.gift.GiftSendCompat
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
import com.selvavo.app.ui.live.dialog.LiveAutoCloseDialogFragment
import com.selvavo.app.ui.live.dialog.LiveMoreDialogFragment
import com.selvavo.app.ui.live.menu.MenuData
import com.selvavo.app.ui.live.open.LiveCallGiftDialogFragment
import com.selvavo.app.ui.live.open.LiveEndActivity
import com.selvavo.app.ui.live.open.LiveIncomeDialogFragment
import com.selvavo.app.ui.live.open.LiveSettingActivity
import com.selvavo.app.ui.live.widget.LiveView
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.personal.UserDetailsViewModel
import com.umanch.andzdq.R
import io.agora.rtc2.Constants
import java.io.File
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The anchor's side of a broadcast: hosting and closing, the network warning, the setting
 * screen's cover, beauty, 1v1 switch and live-call gift, a call answered while live, and income.
 */
@RunWith(RobolectricTestRunner::class)
class LiveHostTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * Each test is a new app start, but the screens a test built are never destroyed here and stay
     * on the event bus: a fresh bus, so the last test's live room doesn't answer this one's calls.
     */
    @After
    fun dropLastScreens() {
        // Reflection nulls EventBus's static default instance, so the next EventBus.getDefault()
        // builds an empty bus and subscribers registered on the old one get no more events.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Reads the signed-in user's live status from the server; a failed request gives null instead
     * of throwing, so assertions on it fail plainly, and a closed broadcast reads as id 0.
     */
    private fun status() = runBlocking { ApiEngine.requestApi { getLiveStatus(null, User.userId) }?.data }

    /**
     * Grants camera, microphone and image-read permissions before the activity is created, so it
     * sees them already granted; setup() takes it through create, start and resume.
     */
    private fun setting(): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES)
        return Robolectric.buildActivity(LiveSettingActivity::class.java).setup().get()
    }

    @Test
    fun anchorSwitchesCameraAndClosesTheBroadcast() {
        account("anchor", anchor = true)
        val open = openRoom()
        // The room's id matching the server's live status shows the broadcast is live on the
        // server, not just on screen.
        assertEquals(bean(open).id, status()?.id)
        tapMenu(open.window.decorView, MenuData.MORE)
        tapMenu(open.dialog<LiveMoreDialogFragment>().requireView(), MenuData.CAMERA)
        // The close icon is tapped only after the More dialog has left the fragment manager.
        JobAccounts.until("the menu closed") { open.supportFragmentManager.fragments.none { it is LiveMoreDialogFragment } }
        JobAccounts.tap(open.findViewById<View>(R.id.iv_live_close)!!)
        // Closing goes through a confirmation before the end screen starts.
        confirm()
        started(LiveEndActivity::class.java)
        // Status id 0 means the server no longer has this anchor live.
        assertEquals(0, status()?.id)
    }

    @Test
    fun badUplinkWarnsThenClosesTheBroadcast() {
        account("anchor", anchor = true)
        val open = openRoom()
        // the RTC engine reports the anchor's uplink (uid 0) as bad for a whole check period
        repeat(bean(open).network_conf!!.period) { AGEngineEventHandler.mRtcEventHandler.onNetworkQuality(0, 6, 6) }
        JobAccounts.until("the network warning") { open.findViewById<View>(R.id.fl_live_net_state)!!.visibility == View.VISIBLE }
        // The auto-close dialog is only looked up, never tapped: the broadcast must end when its
        // countdown runs out.
        open.dialog<LiveAutoCloseDialogFragment>()
        started(LiveEndActivity::class.java, "the broadcast closed after the countdown")
        assertEquals(0, status()?.id)
    }

    @Test
    fun anchorStaysTheBroadcasterWhenItsTokenExpires() {
        account("anchor", anchor = true)
        val live = openRoom().findViewById<LiveView>(R.id.liveView)!!
        // The role is checked only after the engine has joined the room's channel, as before the
        // join it says nothing about this room.
        JobAccounts.until("the anchor in the room's channel") { AGEngineEventHandler.mChannel == live.liveBean?.channel }
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, AGEngineEventHandler.clientRole)
        // Clearing the token lets the wait below tell a freshly fetched token from the old one.
        live.liveBean?.rtc_token = null
        // the RTC engine reports the connection failed because the token expired (state 5, reason 9)
        AGEngineEventHandler.mRtcEventHandler.onConnectionStateChanged(5, 9)
        JobAccounts.until("the new token") { live.liveBean?.rtc_token != null }
        // After the token is renewed, the anchor must still hold the broadcaster role, not drop to
        // audience.
        assertEquals("still publishing", Constants.CLIENT_ROLE_BROADCASTER, AGEngineEventHandler.clientRole)
    }

    @Test
    fun coverPickedOnTheSettingScreenIsUploaded() {
        account("anchor", anchor = true)
        val setting = setting()
        JobAccounts.tap(setting.findViewById<View>(R.id.fl_upload)!!)
        // Captures the picker the upload tap started, so its result can be delivered back to that
        // same request.
        val pick = shadowOf(setting).nextStartedActivityForResult
        // The nanoTime suffix gives each run its own file in the cache directory.
        val file = File(App.instance!!.cacheDir, "cover" + System.nanoTime() + ".png")
        // A real 16x16 PNG is written, so the upload has actual image bytes to send.
        file.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("result_intent_data", FileBean(false, file.path, "image")))
        JobAccounts.until("the cover set") { setting.findViewById<View>(R.id.iv_reset_cover)!!.visibility == View.VISIBLE }
        // The server's live_background must equal the id the app stored after the upload.
        assertEquals(User.liveBackgroundId, runBlocking { ApiEngine.requestApi { getAnchorCenter() }?.data?.live_background })
        // the room opened with it carries the cover, as its list card and mini window show it
        assertEquals(User.liveBackgroundLink, bean(openRoom()).roomBackpack)
    }

    @Test
    fun beautyOpensFromTheSettingScreenAndTheRoomMenu() {
        account("anchor", anchor = true)
        JobAccounts.tap(setting().findViewById<View>(R.id.iv_beauty)!!)
        started(BeautyActivity::class.java)
        val open = openRoom()
        tapMenu(open.window.decorView, MenuData.MORE)
        tapMenu(open.dialog<LiveMoreDialogFragment>().requireView(), MenuData.FILTER)
        // Safe calls, because the panel may not be inflated yet; findViewById then returns null
        // and the wait keeps polling.
        JobAccounts.until("the beauty panel") { open.findViewById<View>(R.id.ll_beauty_view)?.visibility == View.VISIBLE }
    }

    @Test
    fun faceShapeLevelLeavesSharpenAsSet() {
        account("shaper", anchor = true)
        // Setting face_shape_level after sharpen must leave sharpen untouched; the 0.0 delta asks
        // for exact equality.
        val filter = FaceBeautyFilter()
        filter.setIntensity("sharpen", 0.2)
        filter.setIntensity("face_shape_level", 0.6)
        assertEquals(0.2, filter.getIntensity("sharpen"), 0.0)
        assertEquals(0.6, filter.getIntensity("face_shape_level"), 0.0)
    }

    @Test
    fun oneOnOneSwitchTurnsCallsOffAndOn() {
        account("anchor", anchor = true)
        // Each call reads call_switch fresh from the server, so it shows the state after a tap,
        // not a cached one.
        val center = { runBlocking { ApiEngine.requestApi { getAnchorCenter() }?.data?.call_switch } }
        val before = center()!!
        // The local flag is seeded from the server first, so the screen starts in the same state
        // the server holds.
        User.callSwitch = before
        val switch = setting().findViewById<View>(R.id.ll_switch_1v1)!!
        JobAccounts.tap(switch)
        JobAccounts.until("calls switched") { User.callSwitch != before }
        assertEquals(!before, center())
        // The second tap restores the switch, so the server is left as this test found it.
        JobAccounts.tap(switch)
        JobAccounts.until("calls switched back") { User.callSwitch == before }
        assertEquals(before, center())
    }

    @Test
    fun oneOnOnePanelInTheRoomTurnsCallsOff() {
        account("anchor", anchor = true)
        val center = { runBlocking { ApiEngine.requestApi { getAnchorCenter() }?.data?.call_switch } }
        // Seeded from the server, as above, so the in-room panel starts from the server's state.
        User.callSwitch = center()!!
        val before = User.callSwitch
        val open = openRoom()
        // job 10 in the room: the income bar's 1v1 panel
        JobAccounts.tap(open.findViewById<View>(R.id.liveIncomeView)!!.findViewById<View>(R.id.ll_switch_live_call)!!)
        JobAccounts.until("calls switched in the room") { User.callSwitch != before }
        assertEquals(!before, center())
    }

    @Test
    fun liveCallGiftSetBeforeGoingLiveReachesTheRoom() {
        account("anchor", anchor = true)
        User.callSwitch = true
        // The cast lets the dialog lookup work on the activity's fragment manager.
        val setting = setting() as androidx.fragment.app.FragmentActivity
        JobAccounts.tap(setting.findViewById<View>(R.id.cv_live_call_gift)!!)
        val dialog = setting.dialog<LiveCallGiftDialogFragment>()
        val list = dialog.requireView().findViewById<RecyclerView>(io.rong.imkit.R.id.recyclerView)!!
        // Confirm is tapped only once the gift list has items.
        JobAccounts.until("the call gifts") { (list.adapter?.itemCount ?: 0) > 0 }
        JobAccounts.tap(dialog.requireView().findViewById<View>(io.rong.sight.R.id.tv_confirm)!!)
        // The gift the app saved after confirming; the room's chatroom value is then matched
        // against it by id.
        val gift = User.liveCallGift.toGift()!!
        openRoom()
        JobAccounts.until("the room's live-call gift (chatroom KV)") { LiveMessageCompat.kvLiveCallLiveData.value?.gift?.id == gift.id }
    }

    @Test
    fun callWhileLiveIsAnsweredAutomatically() {
        App.instance?.isForeground = true
        // Each account call signs in that account, so the anchor, created last, is the signed-in
        // user when its id is read.
        val caller = account("caller", anchor = true)
        val anchorName = account("anchor", anchor = true)
        val anchorId = User.userId!!.toInt()
        openRoom()
        // the caller's phone calls the anchor from the anchor's page
        use(caller, anchor = true)
        // Opens the anchor's page as the caller, addressed by the anchor's id as a string.
        val details = Robolectric.buildActivity(UserDetailsActivity::class.java, UserDetailsActivity.newIntent(app, anchorId.toString())).setup().get()
        val model = ViewModelProvider(details).get(UserDetailsViewModel::class.java)
        // The call button is tapped only after the page's view model has loaded the anchor's
        // details.
        JobAccounts.until("the anchor's page") { model.userDetailsLiveData.value != null }
        JobAccounts.tap(details.findViewById<View>(R.id.bt_call)!!)
        confirm()
        val outgoing = started(VideoCallNewActivity::class.java, "the caller's call screen")
        // The call screen is built from the started intent, so it actually runs and sends the
        // call.
        Robolectric.buildActivity(VideoCallNewActivity::class.java, outgoing).setup()
        val channel = outgoing.getParcelableExtra<MatchData>("intent_data_key")!!.channel
        // the call message has left the caller's phone (held for the anchor) before the anchor's phone connects
        val callerId = User.userId
        JobAccounts.until("the call message held for the anchor") { LiveRooms.heldFor(anchorId.toString()).any { it.senderUserId == callerId } }
        // the anchor's phone, still live (the caller's call screen shares this process), answers on its own
        AnchorCompat.instance?.anchorState = 1002
        use(anchorName, anchor = true)
        val answered = started(VideoCallNewActivity::class.java, "the anchor's call screen")
        assertEquals(channel, answered.getParcelableExtra<MatchData>("intent_data_key")?.channel)
        // The server's state for the call's channel must read 1 after the anchor's side picks it
        // up.
        assertEquals(1, runBlocking { ApiEngine.requestApi { getCallState(channel) }?.data?.state })
    }

    @Test
    fun liveCallGiftSetInTheRoomReachesTheRoom() {
        account("anchor", anchor = true)
        User.callSwitch = true
        val open = openRoom()
        JobAccounts.until("the room's live-call state (chatroom KV)") { LiveMessageCompat.kvLiveCallLiveData.value != null }
        User.liveCallEnable = true // the stand-in enables live calls for hosts only, and makes none
        // job 11 in the room: More -> CALL_GIFT -> set: the gift picked reaches the room
        tapMenu(open.window.decorView, MenuData.MORE)
        tapMenu(open.dialog<LiveMoreDialogFragment>().requireView(), MenuData.CALL_GIFT)
        val set = open.dialog<com.selvavo.app.ui.live.dialog.LiveCallSetDialogFragment>()
        JobAccounts.tap(set.requireView().findViewById<View>(R.id.tv_set_live_call)!!)
        // The gift picker opens as a child of the set dialog, so it is looked for in that dialog's
        // child fragment manager.
        JobAccounts.until("the call gifts") { set.childFragmentManager.fragments.any { it is LiveCallGiftDialogFragment } }
        val gifts = set.childFragmentManager.fragments.first { it is LiveCallGiftDialogFragment }.requireView()
        JobAccounts.until("the call gift list") { (gifts.findViewById<RecyclerView>(io.rong.imkit.R.id.recyclerView)!!.adapter?.itemCount ?: 0) > 0 }
        JobAccounts.tap(gifts.findViewById<View>(io.rong.sight.R.id.tv_confirm)!!)
        val gift = User.liveCallGift.toGift()!!
        JobAccounts.until("the room's live-call gift (chatroom KV)") { LiveMessageCompat.kvLiveCallLiveData.value?.gift?.id == gift.id }
    }

    @Test
    fun incomeListsTheGiftsOfThisBroadcast() {
        // Each id is read right after its account call, since User.userId follows whichever
        // account signed in last.
        val viewer = account("viewer", anchor = true)
        val viewerId = User.userId!!.toInt()
        val anchorName = account("anchor", anchor = true)
        val anchorId = User.userId!!.toInt()
        val open = openRoom()
        val room = bean(open)
        // the viewer's gift (from the viewer's account; the anchor's phone stays in the chatroom)
        JobAccounts.signIn(viewer)
        // Takes the first gift whose type is not 1 and whose price is above 0, so it moves coins;
        // if there is none, first() throws and the test fails.
        val gift = runBlocking { ApiEngine.requestApi { getGiftListWithDefaults(2) }?.data?.rows }.orEmpty().first { it.type != 1 && it.price > 0 }
        val coins = User.coin
        GiftSendCompat.sendGift(listOf(LiveUser(anchorId, "anchor")), gift, room.round_id, 2, room.channel, anchorId)
        // A change in the viewer's coin balance marks the gift as charged.
        JobAccounts.until("the gift sent") { User.coin != coins }
        JobAccounts.signIn(anchorName)
        // The anchor flag is set again after signing back in as the anchor.
        User.anchor = true
        JobAccounts.tap(open.findViewById<View>(R.id.iv_income)!!)
        val income = open.dialog<LiveIncomeDialogFragment>()
        JobAccounts.until("the gift in the income list") {
            JobAccounts.views(income.requireView()).any { (it as? RecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        }
        // The round's income in the chatroom value must reach at least the gift's price.
        JobAccounts.until("the round's coins (chatroom KV)") { (LiveMessageCompat.kvRoomLiveData.value?.income1 ?: 0.0) >= gift.price.toDouble() }
        assertNotEquals("0", income.requireView().findViewById<com.selvavo.app.ui.widget.MoneyView>(R.id.moneyViewCoin)?.text?.toString())
        // a tap on the gift's row opens the sender's card
        val rows = JobAccounts.views(income.requireView()).first { (it as? RecyclerView)?.adapter is com.selvavo.app.ui.live.open.LiveGiftIncomeAdapter } as RecyclerView
        var row: View? = null
        // The row is assigned inside the wait, because its view holder exists only after the list
        // has laid out.
        JobAccounts.until("the gift's row") { row = rows.findViewHolderForAdapterPosition(0)?.itemView; row != null }
        JobAccounts.tap(row!!)
        // The card opened from the row must be for the viewer who sent the gift.
        assertEquals(viewerId, open.dialog<com.selvavo.app.ui.live.dialog.LiveUserDetailsDialogFragment>().userId)
    }
}
