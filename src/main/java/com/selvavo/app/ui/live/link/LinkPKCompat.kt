/*
 * Keeps the state of a multi-host link and PK session in sync with key-value data pushed for one
 * linked chatroom. Key-value maps pass through formatKVData and are parsed into three LiveData
 * holders: seats, the PK record and per-user PK scores. Each successful parse posts an EventBus
 * event on the main thread. Seat updates also reconcile the extra RTC channels joined for remote
 * hosts, leaving those no longer present and joining new ones. The remaining methods read the
 * LiveData values to answer PK queries, send chat text into the linked room, and tear everything
 * down on quit.
 */
package com.selvavo.app.ui.live.link

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.common.base.common.utils.GsonUtils
import com.common.base.event.XEvent
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.net.response.LinkMic
import com.fennonia.net.response.LinkSeat
import com.fennonia.net.response.LivePK
import com.fennonia.net.response.PKInfo
import com.fennonia.net.response.isContain
import com.fennonia.net.response.toJson
import com.fennonia.net.response.toLiveChat
import com.selvavo.app.agora.AgoraCompatEx
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.isMainLive
import com.selvavo.app.ui.live.compat.isMic
import com.selvavo.app.ui.live.compat.toRtcConnection
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.JoinChatRoomResponse
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus

object LinkPKCompat {

    private const val KV_LINK_SEAT = "LINK_SEAT"
    private const val KV_LIVE_PK = "LIVE_PK"
    private const val KV_PK_INFO = "PK_INFO"

    /**
     * Id of the linked chatroom currently joined; formatKVData ignores data from any other
     * channel, and sendChatroomMessage sends nothing while it is null or empty.
     */
    var channelLink: String? = null

    val kvLinkSeatLiveData = MutableLiveData<List<LinkSeat>>()
    val kvLinkPKLiveData = MutableLiveData<LivePK>()
    val kvPKInfoLiveData = MutableLiveData<List<PKInfo>>()

    /**
     * Channels currently joined through AgoraCompatEx; joinChannelEx diffs against this set, and
     * quitLinkChatroom leaves and clears all of it.
     */
    private val subSeatChannelData = CopyOnWriteArrayList<String>()

    /**
     * Null or empty data, or JSON that fails to parse, changes nothing, so the previous seat list
     * stays posted.
     */
    private fun formatKVLinkSeat(data: String?) {
        LogUtils.d("agora AgoraCompatEx kv live link seat:$data")
        try {
            if (!data.isNullOrEmpty()) {
                val linkSeats = GsonUtils.gson.fromJson(data, Array<LinkSeat>::class.java).toList()
                    .sortedBy { it.seat }

                // move the main live seat to the front
                var index = -1
                // If several seats match the main host, the last match wins; index stays -1 when
                // none does.
                linkSeats.forEachIndexed { i, item ->
                    if (item.user?.id.isMainLive) {
                        index = i
                    }
                }

                // An index of 0 already sits in front, and -1 means there is no main-host seat, so
                // neither case swaps.
                if (index > 0) {
                    Collections.swap(linkSeats, index, 0)
                }

                kvLinkSeatLiveData.postValue(linkSeats)

                ExecutorHelper.getInstance().mainThread().execute {
                    afterLinkSeatFormat(linkSeats)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With fewer than two seats, a fresh key-value query is sent.
     */
    private fun afterLinkSeatFormat(list: List<LinkSeat>) {
        EventBus.getDefault().post(XEvent("live_link_seat"))
        joinChannelEx()
        if (list.size < 2) {
            LiveMessageCompat.queryKVLink()
        }
    }

    private fun formatKVLivePK(data: String?) {
        LogUtils.d("im kv live link pk:$data")
        try {
            if (!data.isNullOrEmpty()) {
                val livePK = GsonUtils.gson.fromJson(data, LivePK::class.java)
                kvLinkPKLiveData.postValue(livePK)

                ExecutorHelper.getInstance().mainThread().execute {
                    afterLivePKFormat()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun afterLivePKFormat() {
        EventBus.getDefault().post(XEvent("live_link_pk"))
    }

    /**
     * Entries are ordered by coin, highest first; getToPkInfo relies on this order.
     */
    private fun formatKVPKInfo(data: String?) {
        LogUtils.d("im kv live link pk info:$data")
        try {
            if (!data.isNullOrEmpty()) {
                val pkInfos = GsonUtils.gson.fromJson(data, Array<PKInfo>::class.java).toList()
                    .sortedByDescending { it.coin }
                kvPKInfoLiveData.postValue(pkInfos)

                ExecutorHelper.getInstance().mainThread().execute {
                    afterPKInfoFormat()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun afterPKInfoFormat() {
        EventBus.getDefault().post(XEvent("live_pk_info"))
    }

    /**
     * Returns the room_id of the first posted seat whose channel equals this string, or null when
     * no seat matches or no seats are posted.
     */
    private fun String.getSeatRoomId(): Int? {
        return kvLinkSeatLiveData.value?.firstOrNull { TextUtils.equals(this, it.channel) }?.room_id
    }

    /**
     * Reads the posted LiveData value through getLinkSeatData, so the current user's seat and the
     * main host's seat are never joined as extra channels. Example: with old {a,b} and new {b,c},
     * the code leaves a, joins c and stores {b,c}. Duplicate channels collapse in the set.
     */
    private fun joinChannelEx() {
        val tempSeat = HashSet<String>()
        getLinkSeatData().forEach {
            it.channel?.let { it1 -> tempSeat.add(it1) }
        }

        LogUtils.d("agora AgoraCompatEx kvSeat newSeat data:$tempSeat")

        val oldSeat = subSeatChannelData.toSet()
        LogUtils.d("agora AgoraCompatEx kvSeat oldSeat data:$oldSeat")

        val intersectSeat = oldSeat.intersect(tempSeat)
        LogUtils.d("agora AgoraCompatEx kvSeat intersectSeat data:$intersectSeat")

        oldSeat.subtract(tempSeat).let {
            LogUtils.d("agora AgoraCompatEx kvSeat old data:$it")
            it.forEach {
                AgoraCompatEx.leveChannelEx(it.toRtcConnection())
            }
        }

        val newSeat = tempSeat.subtract(oldSeat)
        newSeat.let {
            LogUtils.d("agora AgoraCompatEx kvSeat new data:$it")
            it.forEach { it1 ->
                val liveBean = LiveMessageCompat.liveBean
                LogUtils.d("agora AgoraCompatEx kvSeat token:${if (liveBean?.link_rtc_token.isNullOrEmpty()) "empty" else "***"}")
                // The mic flag comes from the room_id of the seat that owns this channel.
                AgoraCompatEx.joinChannelEx(
                    LiveMessageCompat.liveBean?.link_rtc_token,
                    it1.getSeatRoomId().isMic,
                    it1.toRtcConnection()
                )
            }
        }

        // intersectSeat plus newSeat equals tempSeat, so the stored set becomes exactly the
        // current remote channels.
        val result = intersectSeat.union(newSeat)
        subSeatChannelData.apply {
            clear()
            addAll(result)
        }
    }


    fun formatKVData(channel: String?, map: Map<String, String>?) {
        if (TextUtils.equals(channel, channelLink)) {
            formatKVLinkSeat(map?.get(KV_LINK_SEAT))
            formatKVLivePK(map?.get(KV_LIVE_PK))
            formatKVPKInfo(map?.get(KV_PK_INFO))
        }
    }

    /**
     * Returns 0 when not in a link, and null when in a link but no PK record is posted.
     */
    fun getLinkId(): Int? {
        return if (LiveMessageCompat.isLink()) kvLinkPKLiveData.value?.linkId else 0
    }

    fun getPkId(): Int? {
        return kvLinkPKLiveData.value?.pkId
    }

    /**
     * Falls back to 15 * 60 = 900 when no PK record is posted.
     */
    fun getPKTime(): Long {
        return kvLinkPKLiveData.value?.pkTime ?: 15 * 60L
    }

    /**
     * isPk and isNotPk are both false when no record is posted or when type is any other value.
     */
    fun isPk(): Boolean {
        return kvLinkPKLiveData.value?.type == 1
    }

    fun isNotPk(): Boolean {
        return kvLinkPKLiveData.value?.type == 0
    }

    fun isLinkOwner(): Boolean {
        return kvLinkPKLiveData.value?.userId.isOneself()
    }

    fun getLinkSeatData(): List<LinkSeat> {
        return mutableListOf<LinkSeat>().apply {
            kvLinkSeatLiveData.value?.forEach {
                if (!it.user?.id.isOneself() && !it.user?.id.isMainLive) {
                    add(it)
                }
            }
        }
    }

    /**
     * Returns null while the record's type is 0, when userId is null, or when no entry has that
     * userId.
     */
    fun getPkInfo(userId: Int?): PKInfo? {
        if (isNotPk()) return null;
        return kvPKInfoLiveData.value?.firstOrNull { userId != null && it.userId == userId }
    }

    fun getLeftPkInfo(): PKInfo? {
        return kvPKInfoLiveData.value?.firstOrNull { it.userId.isMainLive }
    }

    /**
     * Picks the opponent just ahead of the main host in score. Example: coins sorted [500, 300,
     * 200], with the host at index 2. The two entries ahead are sorted ascending to [300, 500],
     * and 300 > 200, so the 300 entry is returned. If no entry exceeds the host, the highest of
     * them is returned.
     */
    fun getToPkInfo(): PKInfo? {
        val rightPkInfo = kvPKInfoLiveData.value
        rightPkInfo?.run {
            val leftPkInfo = getLeftPkInfo()
            val index = indexOf(leftPkInfo)
            when {
                // The host leads, so the runner-up is returned; a single-entry list returns null.
                index == 0 -> {
                    if (size > 1) {
                        return get(1)
                    }
                }

                // A host that is missing gives index -1 and falls through to null.
                index > 0 -> {
                    val subPkInfos = subList(0, index).sortedBy { it.coin }
                    val size = subPkInfos.size
                    subPkInfos.forEachIndexed { index, pkInfo ->
                        if (index < size - 1) {
                            // A host coin of null counts as 0.0 here.
                            if (pkInfo.coin > (leftPkInfo?.coin ?: 0.0)) {
                                return pkInfo
                            }
                        } else {
                            return pkInfo
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Lists the non-host entries in score order, moves the getToPkInfo entry to the front by
     * swapping it with the first entry, and keeps at most three.
     */
    fun getRightPkInfo(): List<PKInfo> {
        val rightPkInfos = mutableListOf<PKInfo>()

        kvPKInfoLiveData.value?.forEach { item ->
            if (!item.userId.isMainLive) {
                rightPkInfos.add(item)
            }
        }

        val index = rightPkInfos.indexOf(getToPkInfo())
        if (index > 0) {
            Collections.swap(rightPkInfos, index, 0)
        }

        return if (rightPkInfos.size > 3) {
            // subList returns a view of rightPkInfos, not a copy.
            rightPkInfos.subList(0, 3)
        } else {
            rightPkInfos
        }
    }

    /**
     * A call with the channel already stored does nothing. Otherwise channelLink is set before the
     * join result arrives, and join errors are only logged, so channelLink stays set even if the
     * join fails.
     */
    fun joinLinkChatroom(channel: String?) {
        if (!TextUtils.equals(channel, channelLink)) {
            channelLink = channel
            channel?.let {
                RongChatRoomClient.getInstance()
                    .joinExistChatRoom(channel, -1, object :
                        IRongCoreCallback.ResultCallback<JoinChatRoomResponse>() {
                        override fun onError(e: IRongCoreEnum.CoreErrorCode?) {
                            LogUtils.d("im join link chat room error:${e?.code}")
                        }

                        override fun onSuccess(response: JoinChatRoomResponse?) {
                            LogUtils.d("im join link chat room success:$response")
                        }

                    })
            }
        }
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread. The subscription set is
     * cleared so the next joinChannelEx treats every seat channel as new.
     */
    fun quitLinkChatroom() {
        channelLink?.let {
            RongChatRoomClient.getInstance().quitChatRoom(it, null)
        }
        channelLink = null

        kvLinkSeatLiveData.value = null
        kvLinkPKLiveData.value = null
        kvPKInfoLiveData.value = null

        subSeatChannelData.forEach {
            AgoraCompatEx.leveChannelEx(it.toRtcConnection())
        }
        subSeatChannelData.clear()
    }

    fun sendChatroomMessage(content: String?) {
        // Sends only while link_chat is 0 and a linked room is set. The text is converted to the
        // chat model, tagged with the room id and sent as JSON in a TextMessage.
        if (LiveMessageCompat.liveBean?.link_chat == 0 && !channelLink.isNullOrEmpty()) {
            val liveChat = content.toLiveChat()
            liveChat?.channel = channelLink
            val message = TextMessage.obtain(liveChat.toJson())
            val msg = Message.obtain(
                channelLink,
                Conversation.ConversationType.CHATROOM,
                message
            )
            RongIM.getInstance().sendMessage(
                msg,
                null,
                null,
                object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(message: Message?) {
                        LogUtils.d("live send link chatroom onAttached:$message")
                    }

                    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                        LogUtils.d("live send link chatroom onError:$message |$errorCode")
                    }

                    // Callbacks only log; failures are not retried or surfaced.
                    override fun onSuccess(message: Message?) {
                        LogUtils.d("live send link chatroom onSuccess:$message")
                    }
                })
        }
    }

    /**
     * For each remote seat whose room_id appears in mic, the stream is muted exactly when that
     * entry's mic is false. Seats not found there are always unmuted. A seat without a user uses
     * id 0.
     */
    fun updateRemoteAudioStream(mic: List<LinkMic>?) {
        getLinkSeatData().forEach {
            val contain = it.room_id.isContain(mic)
            if (contain != null) {
                AgoraCompatEx.muteRemoteAudioStreamEx(
                    it.user?.id ?: 0, !contain.mic,
                    it.channel.toRtcConnection()
                )
            } else {
                AgoraCompatEx.muteRemoteAudioStreamEx(
                    it.user?.id ?: 0, false,
                    it.channel.toRtcConnection()
                )
            }
        }
    }
}
