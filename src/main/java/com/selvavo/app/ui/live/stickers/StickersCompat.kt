/*
 * Drives live-stream stickers: it keeps the editable left and right sticker lists from a local
 * repository, turns a chosen set into the active set saved on User, and shows it on the outgoing
 * video through Agora's local video transcoder. Gift chats whose gift matches an active sticker
 * either play at once through the shared media player or wait in a FIFO queue. The player observer
 * drains that queue as each sticker finishes, and restores the image-only layout once it is empty.
 * init must run first, since it loads saved state, registers the observer and connects the
 * repository. pause/resume and stopLocalVideoTranscoder follow the page lifecycle, and every
 * public entry except the repository helpers and checks does nothing unless User.enableLiveSticker
 * is set.
 */
package com.selvavo.app.ui.live.stickers

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.common.base.common.dialog.CustomDialog
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IMediaPlayerObserverImpl
import com.fennonia.net.ApiEngine
import com.fennonia.net.postEditRoomWithDefaults
import com.fennonia.net.dao.sticker.LiveSticker
import com.fennonia.net.dao.sticker.LiveStickerRepository
import com.fennonia.net.dao.sticker.isComplete
import com.fennonia.net.dao.sticker.toGson
import com.fennonia.net.dao.sticker.toLiveStickerList
import com.fennonia.net.response.Gift
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.toFileName
import com.selvavo.app.helper.toFilePath
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.LiveMusicCompat
import org.greenrobot.eventbus.EventBus
import io.agora.mediaplayer.Constants.MediaPlayerReason
import io.agora.mediaplayer.Constants.MediaPlayerState
import io.agora.mediaplayer.data.MediaPlayerSource
import io.agora.rtc2.Constants.VideoSourceType.VIDEO_SOURCE_MEDIA_PLAYER
import io.agora.rtc2.Constants.VideoSourceType.VIDEO_SOURCE_RTC_IMAGE_PNG
import io.agora.rtc2.LocalTranscoderConfiguration.TranscodingVideoStream
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

object StickersCompat {

    /**
     * Image file drawn as the static layer under the sticker animations; it is null until a set is
     * opened or restored in init.
     */
    private var stickerPath: String? = null
    private var repository: LiveStickerRepository? = null
    /**
     * While true, matching gifts are queued instead of played, because the player is stopped while
     * the page is paused.
     */
    private var isPausePage: Boolean = false
    /**
     * Active sticker set rebuilt from User.liveStickerData, kept apart from the left/right lists,
     * which may hold unsaved edits.
     */
    private var stickerUseData: MutableList<LiveSticker> = mutableListOf()
    /**
     * Y offset of the image layer; 200 only until init replaces it with activity.dp2px(80f).
     */
    private var toImageY = 200

    var saveState: Boolean = false
    var stickerLeftLiveData: MutableLiveData<List<LiveSticker>> = MutableLiveData()
    var stickerRightLiveData: MutableLiveData<List<LiveSticker>> = MutableLiveData()
    var stickerTurn: Boolean = false
    /**
     * Pending gift chats, holding copies so that raising a count here does not change the caller's
     * object.
     */
    private var waitPlaySticker = LinkedList<LiveChat>()

    /**
     * Registered in init and removed in stopLocalVideoTranscoder; it is the only caller that
     * advances the queue after a sticker ends.
     */
    private val mediaPlayerObserver = object : IMediaPlayerObserverImpl() {
        override fun onPlayerStateChanged(state: MediaPlayerState?, reason: MediaPlayerReason?) {
            LogUtils.d("live sticker mediaPlayer state:$state")
            // All loops of the current sticker are done: continue with the queue
            if (state == MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED) {
                nextPlaySticker()
            }
            // openWithMediaSource returns before the media is open, so playback is started here
            // once opening completes.
            if (state == MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) AgoraCompat.mediaPlayer?.play()
        }
    }

    private fun closeCallSwitch() {
        // Fire-and-forget request: User.callSwitch and the event change only on a successful
        // response, so a failed call leaves the switch on.
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request {
                it.postDisturb(true)
            }
            if (response != null && response.isSuccess()) {
                User.callSwitch = false
                EventBus.getDefault().post(XEvent("live_call_switch_change"))
            }
        }
    }

    /**
     * The layer is 720 wide with a height scaled from the file's bounds, e.g. a 1080x1920 image
     * gives 720 / 1080 * 1920 = 1280.
     */
    private fun createImageTranscoding(): TranscodingVideoStream {
        val imageInfo = getImageFileInfo(stickerPath)
        val width = 720f
        // Keep the image's aspect ratio at a fixed width
        val height = width / imageInfo.x.toFloat() * imageInfo.y.toFloat()
        return TranscodingVideoStream().apply {
            sourceType = VIDEO_SOURCE_RTC_IMAGE_PNG
            imageUrl = stickerPath
            zOrder = 2
            this.width = width.toInt()
            this.height = height.toInt()
            y = toImageY
        }
    }

    /**
     * Builds the media-player layer at 720x720 and zOrder 3, so the animation is drawn above the
     * image layer at zOrder 2.
     */
    private fun createVideoTranscoding(position: Int = 0): TranscodingVideoStream {
        // Vertical offset of the effect layer for the sticker position
        val transcoderY = when (position) {
            1 -> {
                280
            }
            2 -> {
                0
            }
            else -> {
                560
            }
        }
        return TranscodingVideoStream().apply {
            sourceType = VIDEO_SOURCE_MEDIA_PLAYER
            // Falls back to id 0 when no player exists.
            mediaPlayerId = AgoraCompat.mediaPlayer?.mediaPlayerId ?: 0
            zOrder = 3
            width = 720
            height = 720
            y = transcoderY
        }
    }

    /**
     * Collects gift ids from both edit lists, skipping stickers without one; filterUseGift uses it
     * to hide gifts already assigned.
     */
    private fun getEditGiftId(): List<Int> {
        val giftIdList = mutableListOf<Int>()
        stickerLeftLiveData.value?.forEach {
            it.giftId?.let { id ->
                giftIdList.add(id)
            }
        }
        stickerRightLiveData.value?.forEach {
            it.giftId?.let { id ->
                giftIdList.add(id)
            }
        }
        return giftIdList
    }

    private fun getImageFileInfo(path: String?): Point {
        val options = BitmapFactory.Options()
        // Only the dimensions are read, so no pixel memory is allocated for the file.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        LogUtils.d("live sticker image w:$width |h:$height")
        return Point(width, height)
    }

    private fun getUseGiftId(): List<Int> {
        val giftIdList = mutableListOf<Int>()
        stickerUseData.forEach {
            it.giftId?.let { id ->
                giftIdList.add(id)
            }
        }
        return giftIdList
    }

    /**
     * Returns the first active sticker with that gift id; a null id matches a sticker whose giftId
     * is also null.
     */
    private fun getUseSticker(giftId: Int?): LiveSticker? {
        stickerUseData.forEach {
            if (it.giftId == giftId) {
                return it
            }
        }
        return null
    }

    /**
     * Polls one queued chat: if its gift is still in the active set, it plays that sticker count
     * times; otherwise it recurses to the next entry. An empty queue puts back the image-only
     * layout and resumes the music paused by play.
     */
    private fun nextPlaySticker() {
        LogUtils.d("live sticker nextPlaySticker:${isPlaying()}")
        waitPlaySticker.poll()?.let {
            getUseSticker(it.gift?.id)?.let { sticker ->
                LogUtils.d("live sticker nextPlaySticker play new:${isPlaying()} |times:${it.count}")
                play(sticker.stickerUrl.toFileName().toFilePath(), it.count, sticker.stickerPosition)
            } ?: run {
                LogUtils.d("live sticker nextPlaySticker play next:${isPlaying()}")
                nextPlaySticker()
            }
        } ?: run {
            LogUtils.d("live sticker nextPlaySticker play no data:${isPlaying()}")
            AgoraCompat.updateLocalVideoTranscoder(arrayListOf(createImageTranscoding()))
            LiveMusicCompat.resumeMusic(false)
        }
    }

    /**
     * Pauses music, sets the loop count, opens the file and adds the animation layer over the
     * image; playback itself starts from the observer on PLAYER_STATE_OPEN_COMPLETED.
     */
    private fun play(path: String?, times: Int = 0, position: Int = 0) {
        LiveMusicCompat.pauseMusic(false)
        LogUtils.d("live sticker play start:${isPlaying()} |times:${times}")
        AgoraCompat.mediaPlayer?.setPlayerOption("alpha_stitch_mode", 4)
        // times is reduced by one and clamped, e.g. times 3 sets 2 while times 0 or 1 sets 0.
        AgoraCompat.mediaPlayer?.setLoopCount((times - 1).coerceAtLeast(0))
        val mediaSource = MediaPlayerSource().apply {
            setUrl(path)
            setEnableMultiAudioTrack(true)
        }
        AgoraCompat.mediaPlayer?.openWithMediaSource(mediaSource)
        AgoraCompat.updateLocalVideoTranscoder(arrayListOf(createImageTranscoding(), createVideoTranscoding(position)))
        LogUtils.d("live sticker play end:${isPlaying()} |times:${times}")
    }

    /**
     * The default "" is what closeSticker sends; turning on sends the active set's JSON. The
     * response is ignored.
     */
    private fun postStickerState(value: String? = "") {
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                it.postEditRoomWithDefaults(4, value, LiveMessageCompat.liveBean?.id)
            }
        }
    }

    /**
     * Reuses the current stickerUseData and stickerPath without rebuilding them from the edit
     * lists, unlike openStickerLive.
     */
    private fun turnStickerOn() {
        stickerTurn = true
        postStickerState(User.liveStickerData)
        AgoraCompat.updateLocalVideoTranscoder(arrayListOf(createImageTranscoding()))
        EventBus.getDefault().post(XEvent("live_sticker_turn"))
    }

    private fun unRegisterPlayerObserver() {
        AgoraCompat.mediaPlayer?.unRegisterPlayerObserver(mediaPlayerObserver)
    }

    /**
     * Merges only with the newest queued entry, e.g. chats A, A, B make two entries with counts
     * raised on the first A copy, while A, B, A make three.
     */
    private fun updateWaitSticker(liveChat: LiveChat?) {
        if (waitPlaySticker.isNotEmpty()) {
            waitPlaySticker.last().let {
                // The same chat again only raises the play count of the queued entry
                if (it == liveChat) {
                    it.count++
                } else {
                    waitPlaySticker.offer(liveChat?.copy())
                }
            }
        } else {
            waitPlaySticker.offer(liveChat?.copy())
        }
    }

    fun add(liveSticker: LiveSticker) {
        repository?.insert(liveSticker)
    }

    /**
     * Ignored unless stickers are both enabled and turned on, and the gift id is in the active
     * set; a chat with no gift id never matches, because the id list holds only non-null ids.
     */
    fun addWaitSticker(liveChat: LiveChat?) {
        if (User.enableLiveSticker && stickerTurn) {
            val useGiftIds = getUseGiftId()
            LogUtils.d("live sticker wait user id:$useGiftIds |${liveChat?.gift?.id} |${isPlaying()} |${isPausePage}")
            if (useGiftIds.contains(liveChat?.gift?.id)) {
                if (isPlaying()) {
                    updateWaitSticker(liveChat)
                    LogUtils.d("live sticker wait size:${waitPlaySticker.size}")
                } else {
                    if (isPausePage) {
                        updateWaitSticker(liveChat)
                    } else {
                        getUseSticker(liveChat?.gift?.id)?.let {
                            // A gift arriving while the player is idle plays once; repeats only
                            // build up in the queue.
                            play(it.stickerUrl.toFileName().toFilePath(), 1, it.stickerPosition)
                        } ?: run {
                            nextPlaySticker()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs bloc only while no sticker is playing; otherwise the user gets a toast.
     */
    fun checkFunction(context: Context?, bloc: () -> Unit) {
        if (isPlaying()) {
            context.showToast(R.string.str_sticker_function_not_use)
        } else {
            bloc()
        }
    }

    /**
     * False only when both edit lists are null or empty.
     */
    fun checkStickerData(): Boolean {
        if (stickerLeftLiveData.value.isNullOrEmpty() && stickerRightLiveData.value.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * An absent list counts as complete, so true also comes back when there is no data at all.
     */
    fun checkStickerInfo(): Boolean {
        stickerLeftLiveData.value?.forEach {
            if (!it.isComplete()) {
                return false
            }
        }
        stickerRightLiveData.value?.forEach {
            if (!it.isComplete()) {
                return false
            }
        }
        return true
    }

    /**
     * Either way the call switch is turned off before bloc runs; with the switch on, that happens
     * only after the user confirms the dialog.
     */
    fun checkoutCallSwitch(context: Context?, bloc: () -> Unit) {
        if (User.callSwitch) {
            CustomDialog.Builder(context)
                    .setMessage(context?.getString(R.string.live_sticker_open_hint))
                    .setConfirmListener {
                        onCheckoutConfirmed(bloc, it)
                    }
                    .create().show()
        } else {
            closeCallSwitch()
            bloc()
        }
    }

    /**
     * Wipes both the persisted and in-memory set and the queue before closeSticker, so nothing
     * left over can play afterwards.
     */
    fun clearSticker() {
        if (User.enableLiveSticker) {
            User.liveStickerData = null
            User.liveStickerPath = null
            stickerPath = null
            stickerUseData.clear()
            waitPlaySticker.clear()
            closeSticker()
        }
    }

    /**
     * stop runs first so the player and queue are idle before the layout is reset and the server
     * is told the state is empty.
     */
    fun closeSticker() {
        if (User.enableLiveSticker) {
            stop()
            stickerTurn = false
            AgoraCompat.updateLocalVideoTranscoder()
            EventBus.getDefault().post(XEvent("live_sticker_turn"))
            postStickerState()
        }
    }

    fun delete(liveSticker: LiveSticker) {
        repository?.delete(liveSticker)
    }

    private fun setLeftData(list: List<LiveSticker>) {
        LogUtils.d("live sticker left data:$list")
        stickerLeftLiveData.value = list
    }

    private fun setRightData(list: List<LiveSticker>) {
        LogUtils.d("live sticker right data:$list")
        stickerRightLiveData.value = list
    }

    /**
     * Returns null for null input; otherwise keeps type-0 gifts not yet assigned to a sticker in
     * either list.
     */
    fun filterUseGift(gift: List<Gift>?): List<Gift>? {
        val ids = getEditGiftId()
        return gift?.filter {
            !ids.contains(it.id) && it.type == 0
        }
    }

    /**
     * Gives 0 unless both lists have a value; the size of one list alone is never returned.
     */
    fun getStickersNum(): Int {
        var stickersNum = 0
        stickerLeftLiveData.value?.size?.let { left ->
            stickerRightLiveData.value?.size?.let { right ->
                stickersNum = left + right
            }
        }
        return stickersNum
    }

    /**
     * Resets the queue and turn flag, restores the saved set and image path, then starts the
     * transcoder and attaches the observer. The left list is queried by user id alone and the
     * right list with 2, both observed for the activity's lifecycle.
     */
    fun init(activity: FragmentActivity) {
        if (User.enableLiveSticker) {
            waitPlaySticker.clear()
            stickerTurn = false
            stickerPath = User.liveStickerPath
            stickerUseData.clear()
            stickerUseData.addAll(User.liveStickerData.toLiveStickerList())
            saveState = false
            toImageY = activity.dp2px(80f)
            LogUtils.d("live sticker image y:$toImageY")
            AgoraCompat.startLocalVideoTranscoder()
            AgoraCompat.mediaPlayer?.registerPlayerObserver(mediaPlayerObserver)
            repository = LiveStickerRepository.getInstance(activity)
            repository?.query(User.userId)?.observe(activity) {
                setLeftData(it)
            }
            repository?.query(User.userId, 2)?.observe(activity) {
                setRightData(it)
            }
            // Lets listeners refresh their on/off state after the reset.
            EventBus.getDefault().post(XEvent("live_sticker_turn"))
        }
    }

    fun isPlaying(): Boolean {
        return AgoraCompat.mediaPlayer?.state == MediaPlayerState.PLAYER_STATE_PLAYING
    }

    private fun onCheckoutConfirmed(bloc: () -> Unit, v: View) {
        closeCallSwitch()
        bloc()
    }

    /**
     * Merges left then right lists into the saved JSON and rebuilds stickerUseData by parsing that
     * JSON back, so the in-memory set matches what was persisted.
     */
    fun openStickerLive(path: String?) {
        if (User.enableLiveSticker) {
            User.liveStickerPath = path
            val data = mutableListOf<LiveSticker>()
            stickerLeftLiveData.value?.let {
                data.addAll(it)
            }
            stickerRightLiveData.value?.let {
                data.addAll(it)
            }
            User.liveStickerData = data.toGson()
            stickerUseData.clear()
            stickerUseData.addAll(User.liveStickerData.toLiveStickerList())
            stickerPath = path
            stickerTurn = true
            waitPlaySticker.clear()
            postStickerState(User.liveStickerData)
            EventBus.getDefault().post(XEvent("live_sticker_turn"))
            AgoraCompat.updateLocalVideoTranscoder(arrayListOf(createImageTranscoding()))
        }
    }

    /**
     * The queue is kept, so resume can play what arrived during the pause.
     */
    fun pause() {
        if (User.enableLiveSticker) {
            AgoraCompat.mediaPlayer?.stop()
            isPausePage = true
        }
    }

    /**
     * When stickers are on, it restarts the transcoder with the image layer and then drains the
     * queue, which restores the image-only layout if the queue is empty.
     */
    fun resume() {
        if (User.enableLiveSticker) {
            isPausePage = false
            if (stickerTurn) {
                AgoraCompat.startLocalVideoTranscoder(arrayListOf(createImageTranscoding()))
                nextPlaySticker()
            } else {
                AgoraCompat.startLocalVideoTranscoder()
            }
        }
    }

    /**
     * Clearing the queue here means nothing resumes after a stop, even if the observer later calls
     * nextPlaySticker.
     */
    fun stop() {
        if (User.enableLiveSticker) {
            stickerTurn = false
            AgoraCompat.mediaPlayer?.stop()
            waitPlaySticker.clear()
        }
    }

    fun stopLocalVideoTranscoder() {
        if (User.enableLiveSticker) {
            stop()
            unRegisterPlayerObserver()
            AgoraCompat.stopLocalVideoTranscoder()
        }
    }

    /**
     * Toggles off directly. Turning on with no image path posts a save event when every sticker is
     * complete, or shows a toast otherwise; with a path it goes through the call-switch check
     * first.
     */
    fun switchSticker(context: Context?) {
        if (User.enableLiveSticker) {
            if (stickerTurn) {
                closeSticker()
            } else {
                if (stickerPath.isNullOrEmpty()) {
                    if (checkStickerInfo()) {
                        EventBus.getDefault().post(XEvent("live_sticker_save"))
                    } else {
                        stickerTurn = false
                        context.showToast(R.string.please_set_stickers)
                    }
                } else {
                    checkoutCallSwitch(context) {
                        turnStickerOn()
                    }
                }
            }
        }
    }

    fun update(liveSticker: LiveSticker) {
        repository?.update(liveSticker)
    }
}
