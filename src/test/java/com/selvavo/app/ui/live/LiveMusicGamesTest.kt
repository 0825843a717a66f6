/*
 * Drives the anchor's live-room screens under Robolectric against the backend: uploading and
 * deleting a library song, playing a song while live, opening the game panel and a banner, and
 * setting up a gift sticker that a viewer's gift then plays. Each test first calls anchor() to
 * make, sign in and connect an account. Most tests then call live() to go from the settings screen
 * to the open room, which is kept in LiveRooms.opened. Server state is checked through ApiEngine
 * calls, and screen state by repeated checks inside until.
 */
package com.selvavo.app.ui.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.getGiftListWithDefaults
import com.fennonia.net.getLiveMusicListWithDefaults
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.dao.sticker.LiveSticker
import com.selvavo.app.Backend
import com.selvavo.app.audio.AudioBean
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.JobAccounts.all
import com.selvavo.app.ui.gift.GiftSendCompat
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.live.LiveRooms.dialog
import com.selvavo.app.ui.live.LiveRooms.opened
import com.selvavo.app.ui.live.LiveRooms.rows
import com.selvavo.app.ui.live.LiveRooms.tapIn
import com.selvavo.app.ui.live.compat.LiveMusicCompat
import com.selvavo.app.ui.live.stickers.DynamicSelectView
import com.selvavo.app.ui.live.stickers.StickersCompat
import com.selvavo.app.ui.live.music.MusicListActivity
import com.selvavo.app.ui.live.music.SelectMusicActivity
import com.selvavo.app.ui.live.open.LiveOpenActivity
import com.selvavo.app.ui.live.open.LiveSettingActivity
import com.selvavo.app.ui.live.open.LiveMusicListItemView2
import com.selvavo.app.ui.talk.room.widget.TalkGameView
import com.selvavo.app.ui.talk.widget.LiveBannerView
import com.selvavo.app.ui.talk.widget.WebHalfScreenView
import com.umanch.andzdq.R
import io.agora.mediaplayer.Constants.MediaPlayerState
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The anchor's extras in a live room (jobs 23-26): the music library, background music while
 * live, the in-room games and banners, and interactive gift stickers.
 */
@RunWith(RobolectricTestRunner::class)
class LiveMusicGamesTest {
    companion object {
        /**
         * Backend.url() is called once, before the first test in the class and ahead of any
         * sign-up or API call.
         */
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * Makes a fresh account with the "mus" prefix, signs it in and connects IM, then returns the
     * name so a test can sign back in after switching accounts. User.imToken is read only after
     * signIn, and the anchor flag is set on User after sign-in as well.
     */
    private fun anchor(): String {
        val name = JobAccounts.signUp("mus")
        JobAccounts.signIn(name)
        User.anchor = true // the stand-in can't make hosts
        ImCompat.connect(User.imToken)
        return name
    }

    /**
     * Goes live the way the anchor does: openLive() on a set-up settings screen starts the room
     * activity, and that started Intent is replayed into a real LiveOpenActivity.
     * peekNextStartedActivity only looks, so the wait does not consume the intent that
     * nextStartedActivity takes next.
     */
    private fun live(): LiveOpenActivity {
        val setting = Robolectric.buildActivity(LiveSettingActivity::class.java).setup().get()
        setting.openLive()
        until("the live screen") { shadowOf(setting).peekNextStartedActivity() != null }
        opened = Robolectric.buildActivity(LiveOpenActivity::class.java, shadowOf(setting).nextStartedActivity).setup()
        return opened!!.get()
    }

    @After
    fun leave() = LiveRooms.leave()

    /**
     * Writes a 2048-byte file into the app's cache dir, where each byte is its index truncated to
     * a byte; for example, index 300 holds 300.toByte() = 44. Reusing a name overwrites the file.
     */
    private fun song(name: String): File =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }

    /**
     * Returns the current user's songs as the server lists them. A null response or null data
     * gives an empty list, and only entries whose user_id matches User.userId as a string are
     * kept. It is polled inside until to watch the library change.
     */
    private fun mine(): List<LiveMusic> =
        runBlocking { ApiEngine.requestApi { getLiveMusicListWithDefaults(3, 1) }?.data }.orEmpty()
            .filter { it.user_id.toString() == User.userId }

    /**
     * Adds a song through the picker's result path and deletes it from its row, confirming both
     * steps on the server through mine() as well as on screen.
     */
    @Test
    fun libraryUploadsAChosenSongAndDeletesIt() {
        anchor()
        // Both audio read permissions are granted before the list screen is created: the newer
        // media permission and the older storage one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        val list = Robolectric.buildActivity(MusicListActivity::class.java).setup().get()
        tap(list.findViewById<View>(R.id.bt_upload)!!)
        // The upload tap starts an activity for result; the test checks that it targets
        // SelectMusicActivity and then answers that same intent itself.
        until("the song picker") { shadowOf(list).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(list).nextStartedActivityForResult
        assertEquals(SelectMusicActivity::class.java.name, pick.intent.component?.className)
        val file = song("rain.mp3")
        // The picker's answer is supplied directly: RESULT_OK, with an AudioBean under
        // "result_intent_data" that points at the cached file.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("result_intent_data",
            AudioBean(title = "Rain", artist = "Band", path = file.absolutePath, duration = 1000L)))
        until("the song in my library") { mine().any { it.title == "Rain" } }
        // sRecyclerView wraps the list, so the first RecyclerView found inside it is the one whose
        // rows are read.
        val recycler = list.findViewById<View>(R.id.sRecyclerView)!!.all(RecyclerView::class.java).first()
        // Rows appear only after the list reloads, so the search for a TextView reading "Rain" is
        // repeated until it succeeds, and only then is the row picked.
        until("the row") { rows(recycler).any { row -> row.all(android.widget.TextView::class.java).any { it.text == "Rain" } } }
        val row = rows(recycler).first { r -> r.all(android.widget.TextView::class.java).any { it.text == "Rain" } }
        // Tapping the row's frame_container is the delete action here; success is judged by the
        // song leaving the server list.
        tap(row.findViewById<View>(R.id.frame_container)!!)
        until("the song deleted") { mine().none { it.title == "Rain" } }
    }

    /**
     * Puts a song in the library through the API, goes live and plays it from the More menu. It
     * then checks the playback state, the current song and the floating player.
     */
    @Test
    fun anchorPlaysBackgroundMusicWhileLive() {
        anchor()
        val file = song("sea.mp3")
        // The song is uploaded before live(), so the music dialog has it to list when it opens.
        runBlocking { ApiEngine.requestApi { uploadLiveMusic(android.net.Uri.fromFile(file).toString(), "Sea", "Band", 1000L) } }
        val open = live()

        // More -> MUSIC -> the song: it plays through the RTC engine and the floating player shows
        tap(rows(open.findViewById<RecyclerView>(R.id.recyclerViewBottomMenu)!!)[5])
        until("the more menu") { dialog(open, "live_more_dialog") != null }
        tap(rows(dialog(open, "live_more_dialog")!!.findViewById<RecyclerView>(R.id.recyclerViewMenu)!!)[0])
        until("the music dialog") { dialog(open, "live_music") != null }
        // songs is reassigned on every check, because the dialog's list may not exist yet; the
        // wait ends only when that list has rows.
        var songs: RecyclerView? = null
        until("the song list") {
            songs = dialog(open, "live_music")?.all(LiveMusicListItemView2::class.java)?.firstOrNull()
                ?.all(RecyclerView::class.java)?.firstOrNull()
            songs?.let { rows(it) }?.isNotEmpty() == true
        }
        tap(rows(songs!!)[0])
        // The wait accepts only state 2 from LiveMusicCompat; the title check then ties that state
        // to the uploaded "Sea".
        until("the music playing") { LiveMusicCompat.getLiveMusicState() == 2 }
        assertEquals("Sea", LiveMusicCompat.liveMusic?.title)
        until("the floating player") { open.findViewById<View>(R.id.liveRoomMusicView)!!.visibility == View.VISIBLE }
    }

    /**
     * Opens the game panel from bottom-menu row 2, then taps the first image in the banner and
     * expects the web half screen to show.
     */
    @Test
    fun anchorOpensTheGamesAndABannerPanel() {
        anchor()
        val open = live()
        // job 23: menu GAME shows the game panel; a banner of target type 3 opens the web half screen
        tap(rows(open.findViewById<RecyclerView>(R.id.recyclerViewBottomMenu)!!)[2])
        until("the game panel") { open.findViewById<TalkGameView>(R.id.talkGameView)!!.visibility == View.VISIBLE }
        val banner = open.findViewById<LiveBannerView>(R.id.liveBannerView)!!
        // The banner counts as ready only when it is visible and holds at least one ImageView, so
        // the tap below has an image to hit.
        until("the banner") { banner.visibility == View.VISIBLE && banner.all(ImageView::class.java).isNotEmpty() }
        tap(banner.all(ImageView::class.java).first())
        until("the web panel") { open.findViewById<WebHalfScreenView>(R.id.webHalfScreenView)!!.visibility == View.VISIBLE }
    }

    /**
     * Builds one gift sticker end to end. The viewer account is made first, so the anchor is the
     * account signed in afterwards. Each edit (gift, effect, text) is confirmed in StickersCompat
     * before the next, and a viewer's gift must then start the effect's playback.
     */
    @Test
    fun anchorSetsGiftStickersAndTurnsThemOnAViewersGiftPlaysTheEffect() {
        val viewer = JobAccounts.signUp("fan")
        val anchorName = anchor()
        // Loads the anchor centre through the view model; the assertion after the wait expects
        // User.enableLiveSticker to be set once the centre data has arrived.
        val center = com.selvavo.app.ui.model.AnchorViewModel().apply { loadAnchorCenter() }
        until("the anchor centre") { center.anchorCenterLiveData.value != null }
        assertTrue(User.enableLiveSticker)
        User.anchor = true
        val open = live()

        // job 26: More -> INTERACT -> edit: one sticker with a gift, an effect and a text, then save
        tap(rows(open.findViewById<RecyclerView>(R.id.recyclerViewBottomMenu)!!)[5])
        until("the more menu") { dialog(open, "live_more_dialog") != null }
        // Row 4 of the More menu opens live_setting_interaction_dialog. Its view_setting opens
        // live_interaction_dialog, where iv_image adds the sticker that the lambdas below read.
        tap(rows(dialog(open, "live_more_dialog")!!.findViewById<RecyclerView>(R.id.recyclerViewMenu)!!)[4])
        tapIn(open, "live_setting_interaction_dialog", R.id.view_setting)
        tapIn(open, "live_interaction_dialog", R.id.iv_image)
        // the sticker's row as the list shows it now: a row taps with the data it was last bound to,
        // so each step waits for the list to have taken the previous step's data
        val list = { dialog(open, "live_interaction_dialog")?.findViewById<View>(R.id.leftLiveStickersItemView)
            ?.all(RecyclerView::class.java)?.firstOrNull() }
        // shown reads the adapter's currentList, which is the data the list has taken, while row
        // reads the bound view at position 0. Both are null until the list exists.
        val shown = { list()?.let { rv -> rows(rv); (rv.adapter as? androidx.recyclerview.widget.ListAdapter<*, *>)?.currentList?.firstOrNull() as? LiveSticker } }
        val row = { list()?.findViewHolderForAdapterPosition(0)?.itemView }
        until("the new sticker") { shown() != null && row() != null }
        tap(row()!!.findViewById<View>(R.id.bg_ex_view)!!)
        // The gift dialog counts as loaded once the adapter of its first RecyclerView has any
        // item; with no adapter the count falls back to 0 and the wait goes on.
        until("the gifts") { dialog(open, "choose_gift_dialog")?.all(RecyclerView::class.java)?.firstOrNull()?.adapter?.itemCount ?: 0 > 0 }
        tapIn(open, "choose_gift_dialog", R.id.text_view)
        // The choice is read from stickerLeftLiveData rather than from the row, so this wait
        // confirms that it reached the shared data.
        until("the gift set") { StickersCompat.stickerLeftLiveData.value?.firstOrNull()?.giftId != null }

        until("the row showing the gift") { shown()?.giftId != null }
        tap(row()!!.findViewById<View>(R.id.bg_dynamic_view)!!)
        var effect: View? = null
        until("the effects") {
            // effect is the first row of the first RecyclerView inside the DynamicSelectView; it
            // is kept for the download tap and the selection taps below.
            effect = dialog(open, "choose_dynamic_dialog")?.all(DynamicSelectView::class.java)?.firstOrNull()
                ?.all(RecyclerView::class.java)?.firstOrNull()?.let { rows(it).firstOrNull() }
            effect != null
        }
        tap(effect!!.findViewById<View>(R.id.icon_first)!!) // download it first
        // only a downloaded effect can be chosen
        until("the effect chosen") { tap(effect!!); effect!!.findViewById<View>(R.id.icon_fourth)!!.visibility == View.VISIBLE }
        tapIn(open, "choose_dynamic_dialog", io.rong.sight.R.id.tv_confirm)
        until("the effect set") { StickersCompat.stickerLeftLiveData.value?.firstOrNull()?.stickerUrl != null }

        until("the row showing the effect") { shown()?.stickerId != null }
        tap(row()!!.findViewById<View>(R.id.view_edit_text)!!)
        until("the text input") { dialog(open, "input_text_dialog") != null }
        val input = dialog(open, "input_text_dialog")!!
        input.findViewById<android.widget.EditText>(R.id.et_input_content)!!.setText("Thanks!")
        tap(input.findViewById<View>(R.id.iv_input_send)!!)
        // The text is typed into et_input_content and sent with iv_input_send, and the wait checks
        // that exact string on the first sticker.
        until("the text set") { StickersCompat.stickerLeftLiveData.value?.firstOrNull()?.content == "Thanks!" }

        tapIn(open, "live_interaction_dialog", R.id.tv_save)
        until("the stickers on") {
            // with 1v1 calls on, the anchor first confirms that stickers turn calls off
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(io.rong.sight.R.id.tv_confirm)?.let { tap(it) }
            // The confirm-dialog check runs on every pass, so a dialog that appears late is still
            // closed; the wait ends once stickers are on and User holds sticker data.
            StickersCompat.stickerTurn && User.liveStickerData != null
        }

        // a viewer's gift of the sticker's kind plays its effect on the anchor's stream
        val giftId = StickersCompat.stickerLeftLiveData.value!!.first().giftId
        val room = com.selvavo.app.ui.live.compat.LiveMessageCompat.liveBean!!
        val anchorId = User.userId!!.toInt()
        var played = false // the effect's file is short: its play is seen as it starts
        // The observer is registered before the gift is sent, so the PLAYING state is not missed;
        // it only records that playback started.
        com.fennonia.agora.AgoraCompat.mediaPlayer!!.registerPlayerObserver(object : com.fennonia.agora.IMediaPlayerObserverImpl() {
            override fun onPlayerStateChanged(state: MediaPlayerState?, reason: io.agora.mediaplayer.Constants.MediaPlayerReason?) {
                if (state == MediaPlayerState.PLAYER_STATE_PLAYING) played = true
            }
        })
        JobAccounts.signIn(viewer)
        // The viewer's gift list must contain the sticker's gift id; first throws if it does not,
        // which fails the test.
        val gift = runBlocking { ApiEngine.requestApi { getGiftListWithDefaults(2) }?.data?.rows }.orEmpty().first { it.id == giftId }
        GiftSendCompat.sendGift(listOf(LiveUser(anchorId, "anchor")), gift, room.round_id, 2, room.channel, anchorId)
        until("the sticker's effect playing") { played }
        // The anchor signs back in with the anchor flag set, so the test ends on the anchor's
        // session.
        JobAccounts.signIn(anchorName)
        User.anchor = true
    }
}
