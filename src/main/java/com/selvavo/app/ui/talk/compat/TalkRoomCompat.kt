/*
 * Holds the state of the one voice room the app is in and keeps the RTC engine, chat room and
 * floating window in step with it. formatKVData is the entry point for room snapshots: it parses
 * the ROOM, SEAT01/SEAT02 and MUSIC strings, publishes them through LiveData and announces each
 * update with an EventBus event. A seat update then diffs the seated users against subSeatUidData
 * to subscribe or mute remote audio and video, while updateMic maps the local user's own seat onto
 * local mute and camera settings. The leave and close paths tear down the chat room, the RTC
 * channel, the float and the mic service, and then call clear(); without that call, stale room and
 * seat values stay in these shared fields.
 */
package com.selvavo.app.ui.talk.compat

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import com.common.base.common.base.App
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.KVGame
import com.fennonia.net.response.KVMusic
import com.fennonia.net.response.KVRoom
import com.fennonia.net.response.KVSeat
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toJson
import com.fennonia.net.response.toLiveUser
import com.umanch.andzdq.R
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.helper.showToast
import com.selvavo.app.receiver.MicForegroundService
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.window.FloatingCompat
import io.agora.rtc2.IRtcEngineEventHandler
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

/**
 * Snapshot LiveData is written with postValue, so a read of .value right after formatKVData can
 * still return the previous snapshot until the main thread applies the new one.
 */
object TalkRoomCompat {

    /**
     * Set by formatKVData to the channel name it receives. Chat messages and checkRoomChannel are
     * matched against it.
     */
    var roomId: String? = null
    /**
     * Matched by id in checkRoomId and by channel in formatKVData; people, type and is_admin are
     * changed on this same object in place.
     */
    var liveBean: LiveBean? = null
    /**
     * True once updateMic finds the local user in the seat list, and false after a lookup finds no
     * seat or after leaving.
     */
    var mySeat: Boolean = false
    /**
     * The last own seat seen by updateMic, compared with the next one so a toast appears only when
     * the mic flag changes.
     */
    private var myKvSeat: KVSeat? = null
    /**
     * When false, each remote user subscribed or resubscribed gets a playback volume of 0.
     */
    var voiceStatus: Boolean = true
    /**
     * Set by leaveTalk2Call; while true, checkRoomId always returns false and showTalkFloat does
     * nothing.
     */
    var isReJoinRoom: Boolean = false

    val kvRoomLiveData = MutableLiveData<KVRoom>()
    val kvSeatLiveData = MutableLiveData<List<KVSeat>>()
    val kvMusicLiveData = MutableLiveData<KVMusic>()
    val kvGameLiveData = MutableLiveData<List<KVGame>>()
    val inviteSeatLiveData = MutableLiveData<LiveChat>()
    /**
     * The local speaker's volume (a single entry with uid 0) is kept in kvSeatMyMicVolumeData,
     * apart from this list, so a remote volume report does not erase it.
     */
    private val kvSeatMicVolumeData = CopyOnWriteArrayList<IRtcEngineEventHandler.AudioVolumeInfo>()
    private val kvSeatMyMicVolumeData = CopyOnWriteArrayList<IRtcEngineEventHandler.AudioVolumeInfo>()
    /**
     * A 1-based seat number, where -1 means no big seat; getBigSeatInfo subtracts one to index the
     * list.
     */
    var bigSeat = -1
    /**
     * The uids whose remote streams are currently unmuted, used as the old side of the next seat
     * diff.
     */
    private val subSeatUidData = CopyOnWriteArrayList<Int>()
    /**
     * Set to System.currentTimeMillis() when an invite arrives; 0 means there is no pending
     * invite.
     */
    var inviteTime = 0L
    /**
     * Keys that formatKVData looks up in the key-value map from the channel.
     */
    private const val KV_ROOM = "ROOM"
    private const val KV_SEAT1 = "SEAT01"
    private const val KV_SEAT2 = "SEAT02"
    private const val KV_MUSIC = "MUSIC"

    /**
     * 检测是否显示悬浮窗
     * @param bloc Function0<Unit>
     */
    fun checkTalk2Function(context: Context?, bloc: () -> Unit) {
        // With a null context nothing happens, and bloc never runs.
        context?.let {
            // While the talk float is showing, bloc runs only after the user confirms, and the
            // room is left first; dismissing the dialog skips both.
            if (FloatingCompat.isShowTalkFloat()) {
                CustomDialog.Builder(it)
                    .setMessage(it.getString(R.string.talk_use_function_hint))
                    .setConfirmListener {
                        leveQuitRoom("使用其他功能，确认退出语聊房")
                        bloc()
                    }
                    .create()
                    .show()
            } else bloc()
        }
    }

    /**
     * 根据id检测是否为当前房间信息
     * @param roomId Int?
     * @return Boolean
     */
    fun checkRoomId(roomId: Int?): Boolean {
        // A pending rejoin makes this return false even when the ids match.
        if (isReJoinRoom) {
            return false
        }
        if (liveBean != null && liveBean?.id == roomId) {
            return true
        }
        return false
    }

    /**
     * 根据频道检测是否为当前房间信息
     * @param channelName String?
     * @param bloc Function0<Unit>
     */
    fun checkRoomChannel(channelName: String?, bloc: () -> Unit) {
        // TextUtils.equals treats two nulls as equal, so with no roomId a null channelName still
        // runs bloc.
        if (TextUtils.equals(roomId, channelName)) {
            bloc()
        }
    }

    /**
     * 清除所有缓存
     */
    fun clear() {
        // Setting LiveData.value must happen on the main thread, so clear and clearInvite must be
        // called from there.
        kvRoomLiveData.value = null
        kvSeatLiveData.value = null
        kvMusicLiveData.value = null
        kvGameLiveData.value = null
        liveBean = null
        roomId = null
        mySeat = false
        myKvSeat = null
        voiceStatus = true
        isReJoinRoom = false
        // The stored uids are dropped without any unmute calls, so the next seat diff treats every
        // seated user as new.
        subSeatUidData.clear()
        bigSeat = -1
        clearInvite()
    }

    /**
     * 清除邀请
     */
    fun clearInvite() {
        inviteSeatLiveData.value = null
        inviteTime = 0L
    }

    /**
     * 下麦并标记为重新加入房间
     */
    fun leaveTalk2Call() {
        // The flag is set before the seat request, so checkRoomId and showTalkFloat change
        // behavior at once.
        isReJoinRoom = true
        // If the local user has no seat, no request is sent.
        getUserSeatInfo(User.getUserId()?.toInt())?.let {
            actSeat(it.seat)
        }
    }

    /**
     * 创建LiveUser
     * @return LiveUser
     */
    fun createLiveUser(): LiveUser {
        return LiveUser.create().apply {
            manager = if (isAdmin(liveBean)) 1 else 0
            family_role = liveBean?.family?.role
        }
    }

    /**
     * 发送添加管理员消息
     * @param oneself SimpleUser?
     */
    fun sendAddAdminMessage(oneself: SimpleUser?) {
        // Type 11 is the same code that formatChatRoomMessage handles as "set as admin"; the
        // channel lets receivers filter by their own roomId.
        val data = LiveChat(11, liveBean?.channel)
        data.user = createLiveUser()
        data.targetUser = arrayListOf(oneself.toLiveUser())
        ImLiveRoomCompat.sendChatroomMessage(data.toJson())
    }

    /**
     * 发送删除管理员消息
     * @param oneself SimpleUser?
     */
    fun sendRemoveAdminMessage(oneself: SimpleUser?) {
        // Type 12 matches the "remove admin" branch in formatChatRoomMessage.
        val data = LiveChat(12, liveBean?.channel)
        data.user = createLiveUser()
        data.targetUser = arrayListOf(oneself.toLiveUser())
        ImLiveRoomCompat.sendChatroomMessage(data.toJson())
    }

    /**
     * 关闭房间
     * @param room_id Int?
     * @param bloc Function0<Unit>
     */
    private fun closeRoom(context: Context?, room_id: Int?, bloc: () -> Unit) {
        // Each call launches in a new scope that is not tied to any lifecycle; the callback runs
        // on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val result = ApiEngine.request(context) { api -> api.closeLive(room_id, "close chat room") }

            result?.let {
                if (it.isSuccess()) {
                    // bloc runs only on a successful result, so a null or failed response skips
                    // the whole teardown in the public closeRoom.
                    it.data.let { bloc() }
                }
            }
        }
    }

    /**
     * 关闭房间
     * @param context Context?
     * @param message String
     * @param bloc Function0<Unit>
     */
    fun closeRoom(context: Context?, message: String = "", bloc: () -> Unit) {
        @Suppress("SENSELESS_COMPARISON")
        val room_id = if (liveBean != null) liveBean?.id else null
        // Without a liveBean nothing is sent and bloc is never called.
        room_id?.let {
            // The teardown matches leveQuitRoom, except the server call is closeLive and it waits
            // for success.
            closeRoom(context, it) {
                mySeat = false
                ImLiveRoomCompat.quitChatroom()
                FloatingCompat.removeTalkFloat()
                AgoraCompat.setSubscribeAudioAllowlist()
                AgoraHelper.getInstance()?.leaveChannel(message)
                // clear() comes after the chat room and RTC calls; from then on checkRoomId and
                // formatKVData no longer match this room.
                clear()
                EventBus.getDefault().post(XEvent("live_close_room_list"))
                MicForegroundService.stopService(App.instance)
                bloc()
            }
        }
    }

    /**
     * 离开房间
     * @param message String
     */
    fun leveQuitRoom(message: String = "") {
        // With no liveBean this is a no-op.
        liveBean?.let {
            mySeat = false
            ImLiveRoomCompat.quitChatroom()
            // it.id is captured before clear() nulls liveBean, so the async request still carries
            // the room id.
            quitRoom(it.id)
            FloatingCompat.removeTalkFloat()
            AgoraCompat.setSubscribeAudioAllowlist()
            AgoraHelper.getInstance()?.leaveChannel(message)
            clear()
            EventBus.getDefault().post(XEvent("live_close_room_list"))
            MicForegroundService.stopService(App.instance)
        }
    }

    /**
     * 离开房间
     * @param room_id Int?
     */
    private fun quitRoom(room_id: Int?) {
        CoroutineScope(Dispatchers.Main).launch {
            // The result is ignored, and the local teardown never waits for it.
            ApiEngine.request { api -> api.joinLive(room_id, 2) }
        }
    }

    /**
     * 解析ChatRoom消息
     * @param data String?
     */
    fun formatChatRoomMessage(data: String?) {
        // Any parse failure is printed and swallowed, so a bad message changes no state.
        try {
            data?.let {
                if (it.isNotEmpty()) {
                    val bean = GsonUtils.gson.fromJson(it, LiveChat::class.java)
                    // Messages for other channels are dropped; before any KV data sets roomId,
                    // only messages with a null channel pass.
                    if (TextUtils.equals(roomId, bean.channel)) {
                        when (bean.type) {
                            // 邀请上麦
                            10 -> {
                                // Only takes effect when the local user is among the targets, and
                                // it posts once for each matching entry.
                                bean.targetUser?.forEach { u ->
                                    if (u.id.isOneself()) {
                                        inviteTime = System.currentTimeMillis()
                                        inviteSeatLiveData.postValue(bean)
                                    }
                                }
                            }

                            // 设为管理员
                            11 -> {
                                bean.targetUser?.forEach { u ->
                                    if (u.id.isOneself()) {
                                        // is_admin is changed on liveBean in place, and no
                                        // LiveData is notified of it.
                                        liveBean?.is_admin = true
                                        showToast(App.instance, R.string.set_as_admin)
                                    }
                                }
                            }

                            // 取消管理员
                            12 -> {
                                bean.targetUser?.forEach { u ->
                                    if (u.id.isOneself()) {
                                        liveBean?.is_admin = false
                                        showToast(App.instance, R.string.set_remove_admin)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析KV数据
     * @param channelName String?
     * @param data Map<String, String>?
     */
    fun formatKVData(channelName: String?, data: Map<String, String>?) {
        // roomId is assigned even when the channel does not match liveBean, which changes how chat
        // messages are filtered from now on.
        this.roomId = channelName
        // Parsing happens only for the current room's channel; a snapshot for any other channel
        // updates nothing else.
        if (TextUtils.equals(channelName, liveBean?.channel)) {
            formatKVRoom(data?.get(KV_ROOM))
            formatKVSeat(data?.get(KV_SEAT1), data?.get(KV_SEAT2))
            formatKVMusic(data?.get(KV_MUSIC))
        }
    }

    /**
     * 解析KV直播间数据
     * @param data String?
     */
    private fun formatKVRoom(data: String?) {
        LogUtils.d("im talk kv room:${data}")
        try {
            data?.let {
                if (it.isNotEmpty()) {
                    val bean = GsonUtils.gson.fromJson(it, KVRoom::class.java)
                    // Only people and type are copied into liveBean; the full KVRoom goes out
                    // through kvRoomLiveData.
                    liveBean?.let { l ->
                        l.people = bean.people
                        l.type = bean.type
                    }
                    kvRoomLiveData.postValue(bean)
                    // The EventBus post runs on the main thread through the executor, whatever
                    // thread called formatKVData.
                    ExecutorHelper.getInstance().mainThread().execute {
                        EventBus.getDefault().post(XEvent("talk_kv_room"))
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析KV座位数据
     * @param data1 String?
     * @param data2 String?
     */
    private fun formatKVSeat(data1: String?, data2: String?) {
        LogUtils.d("im talk kv seat:${data1}|${data2}")
        try {
            // Each chunk is sorted by seat on its own and then appended, so SEAT01 [3,1] and
            // SEAT02 [6,5] give [1,3,5,6]; entries are never sorted across chunks.
            val allData = arrayListOf<KVSeat>()

            data1?.let {
                if (it.isNotEmpty()) {
                    val bean = GsonUtils.gson.fromJson(it, Array<KVSeat>::class.java)
                    allData.addAll(bean.toList().sortedBy { b -> b.seat })
                }
            }

            data2?.let {
                if (it.isNotEmpty()) {
                    val bean = GsonUtils.gson.fromJson(it, Array<KVSeat>::class.java)
                    allData.addAll(bean.toList().sortedBy { b -> b.seat })
                }
            }

            // When both chunks are null or empty, the previous seat list stays and subscriptions
            // are left alone.
            if (allData.isNotEmpty()) {
                kvSeatLiveData.postValue(allData)
                ExecutorHelper.getInstance().mainThread().execute {
                    EventBus.getDefault().post(XEvent("talk_kv_seat"))
                    // Every non-empty seat update re-runs the remote subscription diff.
                    muteRemoteAudioStream()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析KV音乐数据
     * @param data String?
     */
    private fun formatKVMusic(data: String?) {
        LogUtils.d("im talk kv music:${data}")
        try {
            data?.let {
                if (it.isNotEmpty()) {
                    val bean = GsonUtils.gson.fromJson(it, KVMusic::class.java)
                    kvMusicLiveData.postValue(bean)
                    ExecutorHelper.getInstance().mainThread().execute {
                        EventBus.getDefault().post(XEvent("talk_kv_music"))
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取麦位数量
     * @return Int
     */
    fun getSeatNum(): Int {
        // Counts the entries from both chunks, and falls back to 8 before any seat data has
        // arrived.
        kvSeatLiveData.value?.let {
            return it.size
        }
        return 8
    }

    /**
     * 获取用户麦位信息
     * @param userId Int?
     * @return KVSeat?
     */
    fun getUserSeatInfo(userId: Int?): KVSeat? {
        // Returns the first matching seat; a null userId matches the first seat whose user is
        // null.
        kvSeatLiveData.value?.forEach {
            if (it.user?.id == userId) {
                return it
            }
        }

        return null
    }

    /**
     * 更新Seat音量
     * @param speakers Array<out IRtcEngineEventHandler.AudioVolumeInfo>?
     */
    fun updateKvSeatMicVolume(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?) {
        speakers?.apply {
            // A report with one entry and uid 0 replaces only the local list; any other report
            // replaces only the remote list.
            if (this.size == 1 && this[0].uid == 0) {
                kvSeatMyMicVolumeData.clear()
                kvSeatMyMicVolumeData.addAll(this)
                return
            }
            kvSeatMicVolumeData.clear()
            kvSeatMicVolumeData.addAll(this)
        } ?: run {
            kvSeatMicVolumeData.clear()
            kvSeatMyMicVolumeData.clear()
        }
    }

    /**
     * 查询用户麦克风音量
     * @param userId Int?
     * @return Int
     */
    fun queryMicVolume(userId: Int?): Int {
        // The local list comes first, so a uid 0 entry is found before any remote one.
        val allSeatData = arrayListOf<IRtcEngineEventHandler.AudioVolumeInfo>()
        allSeatData.addAll(kvSeatMyMicVolumeData)
        allSeatData.addAll(kvSeatMicVolumeData)
        allSeatData.forEach { seat ->
            if (User.isOneself(userId.toString())) {
                if (seat.uid == 0) {
                    return seat.volume
                }
            } else {
                if (seat.uid == userId) {
                    return seat.volume
                }
            }
        }

        return 0
    }

    /**
     * 更新自己的麦位状态
     * @param context Context?
     * @param bloc Function2<Boolean, Boolean, Unit>?
     */
    fun updateMic(context: Context?, bloc: ((Boolean, Boolean) -> Unit)? = null) {
        LogUtils.d("im talk kv seat updateMic start")
        val userSeat = getUserSeatInfo(User.getUserId()?.toIntOrNull())
        userSeat?.apply {
            LogUtils.d("im talk kv seat updateMic data:${this}")
            // No toast on the first seating; after that, a toast only when the mic flag differs
            // from the previous seat.
            myKvSeat?.let {
                if (it.mic != this.mic) {
                    showToast(context, if (this.mic) R.string.talk_mic_is_available_hint else R.string.talk_mic_is_disabled_hint)
                }
            }
            mySeat = true
            myKvSeat = this
            AgoraCompat.switchRole(1)
            AgoraCompat.muteLocalAudioStream(!this.mic)
            AgoraCompat.muteLocalVideoStream(!this.video)
            // With video off, the camera stays enabled while the matching float is shown.
            if (this.video) {
                AgoraCompat.enableLocalVideo(true)
            } else if (!FloatingCompat.isShowMatchingFloat()) {
                AgoraCompat.enableLocalVideo(false)
            }
            // bloc receives (mic enabled, seated); the unseated branch reports (false, false).
            if (bloc != null)
                bloc(this.mic, true)
        } ?: run {
            LogUtils.d("im talk kv seat updateMic end:${mySeat}")
            // The "taken off seat" toast appears only when a seat was held before, so repeated
            // empty lookups do not repeat it.
            if (mySeat && myKvSeat != null) {
                showToast(context, R.string.talk_take_out_seat_hint)
            }
            mySeat = false
            myKvSeat = null
            // Losing the seat mutes local audio.
            AgoraCompat.muteLocalAudioStream(true)
            if (!FloatingCompat.isShowMatchingFloat()) {
                AgoraCompat.enableLocalVideo(false)
            }
            if (bloc != null)
                bloc(false, false)
        }
    }

    /**
     * 检测自己是否有视频权限
     * @return Boolean
     */
    fun isMyVideoSeat() = getUserSeatInfo(User.getUserId()?.toInt())?.video ?: false

    /**
     * 获取大麦位信息
     * @return KVSeat?
     */
    fun getBigSeatInfo(): KVSeat? {
        try {
            kvSeatLiveData.value?.let {
                // getOrNull does not throw, so bigSeat -1 gives getOrNull(-2), which is null;
                // bigSeat 3 gives index 2.
                return it.getOrNull(bigSeat - 1)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 检测是否有背景音乐
     * @return Boolean
     */
    fun isPlayingMusic() = kvMusicLiveData.value?.let { it.play != 0 } ?: false

    /**
     * 获取其他用户的上麦列表
     * @param select Boolean
     * @return List<KVSeat>
     */
    fun getKvSeatListData(select: Boolean = true): List<KVSeat> {
        // Empty seats and the local user's seat are skipped.
        val seatData = arrayListOf<KVSeat>()
        kvSeatLiveData.value?.let {
            it.forEach { seat ->
                seat.user?.let { user ->
                    if (!user.id.isOneself()) {
                        seatData.add(seat)
                    }
                }
            }
        }

        // select is written onto the KVSeat objects held in kvSeatLiveData, so other readers of
        // that list see the change.
        seatData.forEach {
            it.select = select
        }

        return seatData
    }

    /**
     * 根据麦位变化更新远端音视频订阅
     */
    private fun muteRemoteAudioStream() {
        // When anchorState is 1001, subscriptions and subSeatUidData are left unchanged.
        if (AnchorCompat.instance?.anchorState == 1001) {
            return
        }
        val newSeatUid = hashSetOf<Int>()
        getKvSeatListData(false).forEach { seat ->
            seat.user?.let {
                newSeatUid.add(it.id)
            }
        }

        LogUtils.d("talk mute kvSeat newSeatUid data:${newSeatUid}")
        val oldSeatUid = subSeatUidData.toSet()
        LogUtils.d("talk mute kvSeat oldSeatUid data:${oldSeatUid}")
        // Example: old {1,2} and new {2,3} mute 1, unmute 2 and 3, then store {2,3}; the stored
        // set always equals the new set.
        val intersectSeatUid = (oldSeatUid intersect newSeatUid)
        LogUtils.d("talk mute kvSeat intersectSeat data:${intersectSeatUid}")
        val oldSeatUidData = (oldSeatUid subtract newSeatUid)
        LogUtils.d("talk mute kvSeat old data:${oldSeatUidData}")
        oldSeatUidData.forEach {
            // 已下麦的用户停止接收音视频
            AgoraCompat.muteRemoteAudioStream(it, true)
            AgoraCompat.muteRemoteVideoStream(it, true)
        }
        val newSeatUidData = (newSeatUid subtract oldSeatUid)
        LogUtils.d("talk mute kvSeat new data:${newSeatUidData}")
        val nowSeatUid = (intersectSeatUid union newSeatUidData)
        nowSeatUid.forEach {
            AgoraCompat.muteRemoteAudioStream(it, false)
            // Video is subscribed only for a seat with video on; a uid with no seat stays muted.
            AgoraCompat.muteRemoteVideoStream(it, getUserSeatInfo(it)?.video?.not() ?: true)
            if (!voiceStatus) {
                AgoraCompat.adjustUserPlaybackSignalVolume(it, 0)
            }
        }
        LogUtils.d("talk mute kvSeat now data:${nowSeatUid}")
        subSeatUidData.clear()
        // The set is replaced only after all SDK calls, so it matches what was last applied.
        subSeatUidData.addAll(nowSeatUid)
    }

    /**
     * 静默所有订阅视频
     */
    fun stopSubRemoteVideoStream() {
        // Only video is muted and the stored uids are unchanged, so the next seat diff or
        // initSubRemoteAudioStream turns it back on for users still seated.
        subSeatUidData.forEach {
            val item = getUserSeatInfo(it)
            if (item?.video == true) {
                AgoraCompat.muteRemoteVideoStream(it, true)
            }
        }
    }

    /**
     * 全量订阅音频流
     */
    fun initSubRemoteAudioStream() {
        // Applies the stored set again without any diff, restoring audio, per-seat video and the
        // zero volume while voiceStatus is false.
        subSeatUidData.forEach {
            AgoraCompat.muteRemoteAudioStream(it, false)
            AgoraCompat.muteRemoteVideoStream(it, getUserSeatInfo(it)?.video?.not() ?: true)
            if (!voiceStatus) {
                AgoraCompat.adjustUserPlaybackSignalVolume(it, 0)
            }
        }
    }

    /**
     * 显示浮窗
     */
    fun showTalkFloat() {
        // No float is shown without a room or during a rejoin; once it is shown, remote video is
        // muted.
        if (liveBean != null && !isReJoinRoom) {
            FloatingCompat.showTalkFloat()
            stopSubRemoteVideoStream()
        }
    }

    /**
     * 上下麦API
     * @param seat Int?
     */
    private fun actSeat(seat: Int?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Fire and forget: the response is ignored, and the room id is read when the coroutine
            // runs.
            ApiEngine.request { api -> api.actTalkRoom(7, liveBean?.id, seat) }
        }
    }
}
