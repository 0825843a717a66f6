/*
 * Holds the one live room currently joined as a process-wide singleton: its LiveBean, a
 * remote-video flag and four LiveData streams fed from chatroom key-value entries. KV maps arrive
 * through formatKVData, or through queryKVLink for the link key alone; each JSON value is parsed
 * with Gson, posted to its LiveData and followed by an EventBus event on the main thread. Setting
 * liveBean prefetches its PK animations and resources. leaveQuitRoom tears down the floating
 * window, the Agora channel and the link chatroom before clearing the room, while release empties
 * the LiveData separately.
 */
package com.selvavo.app.ui.live.compat

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.net.response.KVLiveCall
import com.fennonia.net.response.KVRoom
import com.fennonia.net.response.KVWish
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveLink
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.window.FloatingCompat
import org.greenrobot.eventbus.EventBus
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.chatroom.base.RongChatRoomClient
import com.common.base.event.XEvent

object LiveMessageCompat {
    private const val KV_ROOM = "ROOM"
    private const val KV_WISH = "WISH"
    private const val KV_LINK = "LIVE_LINK"
    private const val KV_LIVE_CALL = "LIVE_CALL"

    /**
     * Changed only through updateRemoteVideo for the same room, read only through
     * checkRemoteVideo, and reset to false by clear.
     */
    var isRemoteVideoShow: Boolean = false

    val kvWishLiveData = MutableLiveData<KVWish>()
    val kvRoomLiveData = MutableLiveData<KVRoom>()
    val kvLinkLiveData = MutableLiveData<LiveLink>()
    val kvLiveCallLiveData = MutableLiveData<KVLiveCall>()

    var liveBean: LiveBean? = null
        set(value) {
            // Every assignment, including null from clear, logs and runs cacheLiveAnim; with null
            // the prefetch does nothing.
            field = value
            LogUtils.d("live message liveBean init:${value?.id} |${value?.user?.nickname}")
            cacheLiveAnim()
        }

    /**
     * 预先下载PK动画和直播间资源
     */
    private fun cacheLiveAnim() {
        // Each URL goes to DownloadCompat.getLocalOrNet; a null pk_anim or resources skips only
        // that group.
        liveBean?.apply {
            pk_anim?.apply {
                DownloadCompat.getLocalOrNet(start)
                DownloadCompat.getLocalOrNet(win)
                DownloadCompat.getLocalOrNet(draw)
                DownloadCompat.getLocalOrNet(lose)
            }

            resources?.apply {
                forEach { url ->
                    DownloadCompat.getLocalOrNet(url)
                }
            }
        }
    }

    private fun formatKVLink(data: String?) {
        LogUtils.d("im kv live link formatKVLink:$data")
        // A null or empty value leaves the previous LiveData value in place; malformed JSON is
        // caught and printed, so neither a value nor an event is posted.
        if (!data.isNullOrEmpty())
            try {
                val liveLink = GsonUtils.gson.fromJson(data, LiveLink::class.java)
                kvLinkLiveData.postValue(liveLink)
                ExecutorHelper.getInstance().mainThread()
                    .execute { EventBus.getDefault().post(XEvent("live_link_change")) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    private fun formatKVLiveCall(data: String?) {
        LogUtils.d("im kv live call:$data")
        if (!data.isNullOrEmpty())
            try {
                val kvLiveCall = GsonUtils.gson.fromJson(data, KVLiveCall::class.java)
                kvLiveCallLiveData.postValue(kvLiveCall)
                ExecutorHelper.getInstance().mainThread()
                    .execute { EventBus.getDefault().post(XEvent("live_call_gift")) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    private fun formatKVRoom(room: String?) {
        LogUtils.d("im kv live room:$room")
        if (!room.isNullOrEmpty())
            try {
                val kvRoom = GsonUtils.gson.fromJson(room, KVRoom::class.java)
                kvRoomLiveData.postValue(kvRoom)
                ExecutorHelper.getInstance().mainThread()
                    .execute { EventBus.getDefault().post(XEvent("LIVE_KV_ROOM")) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    private fun formatKVWish(room: String?) {
        LogUtils.d("im kv live Wish:$room")
        if (!room.isNullOrEmpty())
            try {
                val kvWish = GsonUtils.gson.fromJson(room, KVWish::class.java)
                kvWishLiveData.postValue(kvWish)
                ExecutorHelper.getInstance().mainThread()
                    .execute { EventBus.getDefault().post(XEvent("LIVE_WISH_CHANG")) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * bloc runs only when the bean has the current room's id; otherwise it is never called.
     */
    fun checkRemoteVideo(data: LiveBean?, bloc: (Boolean) -> Unit) {
        if (isSameRoom(data))
            bloc(isRemoteVideoShow)
    }

    fun clear() {
        liveBean = null
        isRemoteVideoShow = false
    }

    fun formatKVData(liveId: String?, map: Map<String, String>?) {
        // TextUtils.equals treats two nulls as equal, so a null liveId still passes when the
        // current channel is null. Each of the four keys is handled on its own, and absent keys
        // are skipped.
        if (TextUtils.equals(liveId, liveBean?.channel)) {
            formatKVWish(map?.get(KV_WISH))
            formatKVRoom(map?.get(KV_ROOM))
            formatKVLink(map?.get(KV_LINK))
            formatKVLiveCall(map?.get(KV_LIVE_CALL))
        }
    }

    fun isAnchorLive(): Boolean {
        return liveBean?.user?.id.isOneself()
    }

    fun isLink(data: LiveBean? = null): Boolean {
        return if (data != null)
            // A link counts as active when the latest LiveLink type is non-zero; a null value or
            // null type counts as 0.
            isSameRoom(data) && (kvLinkLiveData.value?.type ?: 0) != 0
        else
            (kvLinkLiveData.value?.type ?: 0) != 0
    }

    fun isSameRoom(data: LiveBean?): Boolean {
        // Ids are compared with nulls equal, so with no room set and a null argument this returns
        // true.
        return liveBean?.id == data?.id
    }

    fun leaveQuitRoom(msg: String = "") {
        // Does nothing when no room is set. The LiveData values are not reset here; release does
        // that.
        if (liveBean != null) {
            FloatingCompat.removeLiveFloat()

            AgoraHelper.getInstance()?.leaveChannel(msg)
            AgoraHelper.getInstance()?.release()
            LinkPKCompat.quitLinkChatroom()

            clear()
        }
    }

    fun queryKVLink() {
        // Onlyps the link entry for the current channel is fetched, and errors are ignored, so
        // kvLinkLiveData keeps its prior value. onSuccess calls formatKVLink directly, without the
        // channel check that formatKVData applies.
        RongChatRoomClient.getInstance().getChatRoomEntry(
            liveBean?.channel,
            KV_LINK,
            object : IRongCoreCallback.ResultCallback<MutableMap<String, String>>() {
                override fun onSuccess(p0: MutableMap<String, String>?) {
                    formatKVLink(p0?.get(KV_LINK))
                }

                override fun onError(p0: IRongCoreEnum.CoreErrorCode?) {
                }
            })
    }

    fun release() {
        // Uses setValue, so this must run on the main thread; observers see null at once.
        kvWishLiveData.value = null
        kvRoomLiveData.value = null
        kvLinkLiveData.value = null
        kvLiveCallLiveData.value = null
    }

    fun showFloatingLiveView() {
        liveBean?.apply {
            // A positive end_time marks the room as ended, so the room is left instead of showing
            // the floating window; with no liveBean nothing happens.
            if (end_time > 0) {
                leaveQuitRoom("检查显示小窗时，房间已关闭")
            } else {
                FloatingCompat.showLiveFloat()
            }
        }
    }

    fun updateRemoteVideo(data: LiveBean?, isShow: Boolean = false) {
        if (isSameRoom(data))
            // isShow defaults to false, so passing only the bean hides the remote video.
            isRemoteVideoShow = isShow
    }
}
