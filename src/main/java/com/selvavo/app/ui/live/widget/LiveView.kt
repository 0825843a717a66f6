/*
 * Drives one live-room screen: it inflates the room layout, hands the room data and role to its
 * child views, joins the RTC channel as anchor or audience, and joins the server room and
 * chatroom. RTC engine callbacks and app-wide XEvents then flip the placeholder image, end/offline
 * screen, recommendation view and menu. The state shared across all paths is liveBean, isAnchor
 * and isAnchorJoin. isAnchor and liveBean must be set before joinChannel, because that method
 * picks the join path from them. The RTC handler is bound only while the view is attached, and
 * detaching also reports leaving the room.
 */
package com.selvavo.app.ui.live.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.GsonUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.hideKeyboard
import com.ixteren.wang.common.helper.isShowKeyboard
import com.common.base.common.utils.ToastUtils
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IRtcEventHandler
import com.fennonia.net.ApiEngine
import com.fennonia.net.joinLiveWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toLiveChat
import com.umanch.andzdq.R
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.load
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.call.compat.CallManage
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.LiveMusicCompat
import com.selvavo.app.ui.live.compat.LiveNetCompat
import com.selvavo.app.ui.live.compat.isChannelMessage
import com.selvavo.app.ui.live.link.AgoraDataStreamCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.link.widget.LiveRenderView
import com.selvavo.app.ui.live.stickers.StickersCompat
import app.databinding.LiveRoomBinding3
import org.greenrobot.eventbus.EventBus
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Live-room container whose property setters forward values into the bound child views; a setter
 * only reaches the children when binding already exists, so a value set earlier is kept in the
 * field alone.
 */
class LiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    /**
     * Stays null until initView finds every required child; all uses go through safe calls, so
     * calls made before that are silently skipped.
     */
    private var binding: LiveRoomBinding3? = null

    private var waitTime = 10

    /**
     * Setting true hides the placeholder image at once; setting false does not bring it back,
     * since joinChannel is what makes it visible again. The flag also picks the join path, the
     * token request type and which callbacks act.
     */
    var isAnchor: Boolean = false
        set(value) {
            field = value
            binding?.menuView?.isAnchor = value
            if (value) {
                binding?.image?.visibility = View.GONE
            }
        }

    var fragmentManager: FragmentManager? = null
        set(value) {
            field = value
            binding?.menuView?.fragmentManager = value
        }

    /**
     * Each assignment fans out to the render, menu and end views, hides the recommendation view,
     * and loads the anchor avatar into the placeholder with live_ended_background as the fallback.
     * joinRoom reassigns this from the server reply, which re-runs all of this.
     */
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            binding?.renderView?.liveBean = value
            binding?.menuView?.liveBean = value
            binding?.recommendView?.hide()
            binding?.endView?.liveBean = value
            binding?.image.load(value?.user?.avatar, R.drawable.live_ended_background)
        }

    /**
     * True once the anchor's uid has joined or a local join callback has fired; cleared by
     * joinChannel, reset and a room_type 1 onUserOffline. It gates onRemoteVideoStateChanged and
     * the branch taken in showLiveOffline.
     */
    var isAnchorJoin = false
    var clickCloseCallback: (() -> Unit)? = null
        set(value) {
            field = value
            binding?.menuView?.clickCloseCallback = value
        }

    /**
     * A tap on the video first closes an open keyboard, and only a later tap toggles the menu;
     * taps on the end screen toggle the menu directly.
     */
    override fun initListener() {
        binding?.renderView?.setOnClickListener {
            context.activity {
                if (isShowKeyboard()) {
                    hideKeyboard()
                } else {
                    switchMenuViewShow()
                }
            }
        }
        binding?.endView?.setOnClickListener {
            switchMenuViewShow()
        }
    }

    // 绑定布局中的子视图，缺少时抛出对应的资源名
    override fun initView(attrs: AttributeSet?) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_live, this, false)
        // Inflated without attaching, then added by hand, so the layout's root becomes this view's
        // single child.
        addView(root)
        // missingId always holds the id being looked up, so when a lookup returns null the throw
        // below names that child; for example, a layout without liveMenuView reports
        // R.id.liveMenuView.
        var missingId = R.id.fl_live_net_state
        val frame = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_live_net_state)
        if (frame != null) {
            missingId = R.id.iv_anchor_image
            val image = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_anchor_image)
            if (image != null) {
                missingId = R.id.liveEndView
                val endView = ViewBindings.findChildViewById<LiveEndView>(root, R.id.liveEndView)
                if (endView != null) {
                    missingId = R.id.liveMenuView
                    val menuView = ViewBindings.findChildViewById<LiveMenuView>(root, R.id.liveMenuView)
                    if (menuView != null) {
                        missingId = R.id.liveRecommendView
                        val recommendView =
                            ViewBindings.findChildViewById<LiveRecommendView>(root, R.id.liveRecommendView)
                        if (recommendView != null) {
                            missingId = R.id.liveRenderView
                            val renderView =
                                ViewBindings.findChildViewById<LiveRenderView>(root, R.id.liveRenderView)
                            if (renderView != null) {
                                // The cast requires the layout root to be a RelativeLayout; any
                                // other root fails here with a ClassCastException.
                                binding = LiveRoomBinding3(
                                    root as RelativeLayout, frame, image, endView,
                                    menuView, recommendView, renderView
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Handler bound to the RTC engine while this view is attached; several callbacks wrap view
     * changes in post so they run from this view's message queue.
     */
    private val rtcEventHandler = object : IRtcEventHandler() {

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            super.onAudioMixingStateChanged(state, reason)
            // Mixing states map to LiveMusicCompat codes: playing gives 2, paused gives 3, and
            // every other state gives 0.
            post {
                when (state) {
                    Constants.AUDIO_MIXING_STATE_PLAYING -> {
                        LiveMusicCompat.changeState(2)
                    }

                    Constants.AUDIO_MIXING_STATE_PAUSED -> {
                        LiveMusicCompat.changeState(3)
                    }

                    else -> {
                        LiveMusicCompat.changeState(0)
                    }
                }
            }
        }

        // 被云端封禁频道时，触发该回调
        override fun onBannedByServer(channel: String?, isJoinChannel: Boolean, code: Int, reason: String?) {
            super.onBannedByServer(channel, isJoinChannel, code, reason)
            LogUtils.d("agora live onBannedByServer${channel} |${isJoinChannel} ${liveBean}")
            // Bans for any other channel are ignored. A ban reported while joining finishes the
            // activity; otherwise the recommendation view shows the banned state.
            if (TextUtils.equals(liveBean?.channel, channel)) {
                if (isJoinChannel) {
                    bannedByServer()
                } else {
                    showBannedView()
                }
            }
        }

        // 加入频道 远端
        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            val userId = liveBean?.user?.id
            // Only the anchor's first decoded frame counts, so frames from other remote users
            // leave the end view and placeholder as they are.
            if (userId == uid) {
                binding?.endView?.hide("onFirstRemoteVideoFrame")
                hideAnchorImage()
            }
        }

        // 主播获取网络质量提示
        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            // uid 0 is the local user in this callback, so only an anchor's own uplink (txQuality)
            // drives the poor-network banner held in frame.
            if (uid == 0 && isAnchor) {
                LiveNetCompat.updateNetQuality(txQuality, { // 正常
                    binding?.frame?.post {
                        binding?.frame?.visibility = View.GONE
                    }
                }, { // 网络不佳
                    binding?.frame?.post {
                        binding?.frame?.visibility = View.VISIBLE
                    }
                })
            }
        }

        // 本地或远端视频的状态发生改变时回调该接口。开发者可以通过该接口及时获知视频状态并进行必要的 UI 操作，例如当视频状态发生异常时，添加报错或重试按钮。
        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            val userId = liveBean?.user?.id
            // Both conditions are required: another user's video changing, or the anchor's video
            // before the anchor has joined, changes nothing.
            if (userId == uid && this@LiveView.isAnchorJoin) {
                // 远端视频状态发生改变
                when (state) {
                    // 远端视频停止接收
                    Constants.REMOTE_VIDEO_STATE_STOPPED -> {
                        // 远端用户（用户或主播）调用 disableVideo 方法或 disableLocalVideo 方法停止发送视频流时，会收到该回调
                        // 远端用户从房间内掉线，视频会停止接收。
                        if (reason == 5 || reason == 7 || reason == 8) {
                            runOnUiThread {
                                binding?.endView?.showLiveOffline("REMOTE_VIDEO_STATE_STOPPED")
                                LiveMessageCompat.updateRemoteVideo(liveBean, false)
                            }
                        }
                    }
                    // 远端视频正在接收
                    Constants.REMOTE_VIDEO_STATE_STARTING -> {
                        runOnUiThread {
                            binding?.recommendView?.hide()
                            binding?.endView?.hide("REMOTE_VIDEO_STATE_STARTING")
                            LiveMessageCompat.updateRemoteVideo(liveBean, true)
                        }
                    }
                    // 远端视频接收失败
                    Constants.REMOTE_VIDEO_STATE_FAILED -> {
                        runOnUiThread {
                            binding?.endView?.showLiveOffline("REMOTE_VIDEO_STATE_FAILED")
                            LiveMessageCompat.updateRemoteVideo(liveBean, false)
                        }
                    }
                }
            }
        }

        // 加入频道 远端
        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            val userId = liveBean?.user?.id
            if (userId == uid) {
                // Marks the anchor as present, which enables the remote-video state handling above
                // and the first branch of showLiveOffline.
                isAnchorJoin = true
            }
        }

        // 远端用户（通信场景）/主播（直播场景）退出当前频道。
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            if (liveBean?.user?.id == uid) {
                // Only room_type 1 rooms react; in other rooms the anchor going offline leaves
                // isAnchorJoin true and shows nothing.
                if (liveBean?.room_type == 1) {
                    isAnchorJoin = false
                    binding?.endView?.showLiveOffline("onUserOffline")
                }
            }
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            // Fetches a fresh token from the server, then hands it to the engine without leaving
            // the channel.
            updateRtcToken {
                AgoraCompat.refreshToken(it)
            }
        }

        // An expired token needs a full rejoin through the join for the current role, while the
        // two other token callbacks refresh the token in place.
        override fun onTokenExpired(channel: String?, code: Int) {
            super.onTokenExpired(channel, code)
            if (TextUtils.equals(liveBean?.channel, channel)) {
                updateRtcToken {
                    if (isAnchor) joinChannelAnchor(it) else joinChannelUser(it)
                }
            }
        }

        override fun onRequestToken() {
            super.onRequestToken()
            updateRtcToken {
                AgoraCompat.refreshToken(it)
            }
        }

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onRtcStats(stats)
            // 更新计时
            AgoraDataStreamCompat.updatePkTimeout()
            // Audiences only. totalDuration is in seconds, and the test passes on multiples of 10
            // or 11, so the offline check runs at 10, 11, 20, 22, 30, 33 and so on.
            if (!isAnchor) {
                // 10s 获取一次心跳
                val tempTime = stats?.totalDuration
                if (tempTime != null && (tempTime % 10 == 0 || tempTime % 11 == 0)) {
                    runOnUiThread {
                        showLiveOffline()
                    }
                }
            }
        }

    }


    /**
     * Once the anchor has joined, the offline screen shows only while the placeholder is still
     * visible, meaning no anchor frame has hidden it yet. Before the anchor joins, it always
     * shows.
     */
    fun showLiveOffline() {
        // 判断用户是否离线
        if (isAnchorJoin) {
            if (binding?.image?.visibility == VISIBLE) {
                binding?.endView?.showLiveOffline("fun showLiveOffline 1")
            }
        } else {
            binding?.endView?.showLiveOffline("fun showLiveOffline 2")
        }
    }


    /**
     * Joins as the broadcaster with the room's AI noise settings and the user's sticker flag; the
     * user id falls back to 0 when User.userId is null. The success callback marks the join and
     * hides the placeholder.
     */
    private fun joinChannelAnchor(token: String?) {
        AgoraHelper.getInstance()?.apply {
            val channelId = liveBean?.channel
            val userId = User.userId?.toInt() ?: 0
            val enabled = liveBean?.ai_noise_conf?.enable == true
            val mode = liveBean?.ai_noise_conf?.mode ?: 0
            joinChannel(token, channelId, userId,
                channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING,
                enabled = enabled, mode = mode, isSticker = User.enableLiveSticker) {
                isAnchorJoin = true
                hideAnchorImage()
            }
        }
    }

    /**
     * Joins in the audience role. After a successful join it asks LiveMessageCompat whether remote
     * video exists and shows the offline screen if not. openLowLive is issued right after the join
     * call, without waiting for the callback.
     */
    fun joinChannelUser(token: String?) {
        AgoraHelper.getInstance()?.apply {
            val channelId = liveBean?.channel
            val userId = User.userId?.toInt() ?: 0
            // 普通用户
            val enabled = liveBean?.ai_noise_conf?.enable == true
            val mode = liveBean?.ai_noise_conf?.mode ?: 0
            joinChannel(token, channelId, userId,
                clientRole = Constants.CLIENT_ROLE_AUDIENCE,
                channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING,
                enabled = enabled, mode = mode) {
                isAnchorJoin = true
                hideAnchorImage()
                // 加入频道成功之后判断是否有远端视频可用
                LiveMessageCompat.checkRemoteVideo(liveBean) {
                    if (!it) {
                        binding?.endView?.showLiveOffline("joinChannelUser")
                    }
                }
            }
        }
        AgoraHelper.getInstance()?.openLowLive()
    }


    fun setLocalVideo(isMust: Boolean = false) {
        binding?.renderView?.setLocalVideo(isMust)
    }

    fun setRemoteVideo() {
        LogUtils.d("live room adapter setRemoteVideo")
        val userId = liveBean?.user?.id
        // Binds the anchor's uid as the remote stream on the render view.
        binding?.renderView?.setRemoteVideo(userId, true)
    }

    /**
     * A forced call always shows the menu. Otherwise, when the menu is showing, an open beauty
     * panel is closed first; the menu itself hides only when the room is not in link mode. When
     * the menu is hidden, it shows.
     */
    fun switchMenuViewShow(isMustShow: Boolean = false) {
        if (isMustShow) {
            binding?.menuView?.show()
        } else {
            if (binding?.menuView?.isShowing == true) {
                if (binding?.menuView?.isShowBeautyView() == true) {
                    binding?.menuView?.hideBeautyView()
                } else if (!LiveMessageCompat.isLink(data = liveBean)) {
                    binding?.menuView?.hide()
                }
            } else {
                binding?.menuView?.show()
            }
        }
    }

    private fun formatJoinRoom(liveBean: LiveBean?) {
        if (liveBean != null) {
            // An ended or banned room is tested first, so leave_time is looked at only for a live
            // room. For example, end_time 0, ban_time 0 and leave_time > 0 gives the offline
            // screen.
            if (liveBean.end_time > 0 || liveBean.ban_time > 0) {
                binding?.recommendView?.setData(liveBean)
                binding?.menuView?.reset()
            } else if (liveBean.leave_time > 0) { // 主播离开
                binding?.endView?.showLiveOffline("formatJoinRoom")
            }
        }
    }

    fun joinChannel() {
        LiveMessageCompat.isSameRoom(liveBean)
        // Clears the previous room's message state before the new liveBean is stored in
        // LiveMessageCompat.
        LiveMessageCompat.release()
        LogUtils.d("live message liveBean joinChannel:${liveBean?.id} |${liveBean?.user?.nickname}")
        LiveMessageCompat.liveBean = liveBean
        isAnchorJoin = false
        binding?.endView?.hide("joinChannel")
        // Every join starts with the end view hidden and the placeholder visible; the anchor
        // branch hides the placeholder again at once.
        binding?.image?.visibility = VISIBLE
        liveBean?.also {
            // The anchor joins the chatroom directly. An audience member goes through joinRoom,
            // which joins the chatroom only after the server accepts the room join.
            if (isAnchor) {
                binding?.image?.visibility = GONE
                joinChannelAnchor(it.rtc_token)
                joinChatroom()
            } else {
                joinChannelUser(it.rtc_token)
                joinRoom()
            }
        }
        if (!isAnchor) {
            setRemoteVideo()
        }
    }

    // 预加载Channel
    fun preJoinChannel() {
        liveBean?.also {
            // Preloads with the same token, channel and user-id fallback of 0 that joinChannel
            // uses later.
            AgoraCompat.preloadChannel(it.rtc_token, it.channel,
                User.userId?.toInt() ?: 0)
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when(event.type) {
            "live_message" -> {
                val liveChat = event.value.toLiveChat() ?: return
                // Messages that are not channel messages are dropped before the type switch.
                if (!liveChat.isChannelMessage) return
                when(liveChat.type) {
                    6 -> { // 关闭
                        val roundId = liveBean?.round_id
                        // Close messages from another round are ignored, so a stale close cannot
                        // end a newer broadcast.
                        if (roundId == liveChat.roundId) {
                            if (!isAnchor) {
                                binding?.endView?.showLiveEnd()
                                switchMenuViewShow(true)
                            }
                            // end_time is set on both copies of the bean so later isLink and
                            // formatJoinRoom checks see the room as ended.
                            liveBean?.end_time = System.currentTimeMillis()
                            LiveMessageCompat.liveBean?.end_time = System.currentTimeMillis()
                            EventBus.getDefault().post(XEvent("live_close_room"))
                        }
                    }
                    8 -> { // 打开
                        if (LiveMessageCompat.isSameRoom(liveBean)) {
                            // A round id of 0 or less keeps the current round. joinRoom(false)
                            // re-fetches the room, rejoins the chatroom without the join notice
                            // and skips formatJoinRoom.
                            if (liveChat.roundId > 0) {
                                liveBean?.round_id = liveChat.roundId
                            }
                            liveBean?.end_time = 0
                            LiveMessageCompat.liveBean?.end_time = 0
                            // 主播开播会通知
                            joinRoom(false)
                        }

                    }

                    22 -> { // 连麦退出
                        if (isAnchor) {
                            context.showToast(R.string.str_link_end_hint)
                        }
                    }
                    23 -> { // PK退出
                        if (isAnchor) {
                            context.showToast(R.string.str_pk_end_hint)
                        }
                    }
                    24 -> { // PK/连麦邀请拒绝
                        if (isAnchor) {
                            val user = liveChat.user
                            // A refusal with no user attached still shows the toast; only a
                            // refusal by this user is silent.
                            if (user == null || !user.id.isOneself()) {
                                context.showToast(R.string.str_link_pk_refuse_hint)
                            }
                        }
                    }
                }
            }
            "live_link_change" -> {
                // In the type 1 branch the link chatroom is joined, remote audio is updated and
                // the menu is forced open. Any other type quits the link chatroom and restores
                // this side's own video; the anchor also switches between 360P and 720P encoding.
                val info = LiveMessageCompat.kvLinkLiveData.value
                if (info != null) {
                    if (isAnchor) {
                        if (info.type == 1) {
                            AgoraCompat.switchVideo360P()
                            StickersCompat.closeSticker()
                            LinkPKCompat.joinLinkChatroom(info.channel)
                            LinkPKCompat.updateRemoteAudioStream(info.link)
                            CallManage.postEditLiveCall()
                            switchMenuViewShow(true)
                        } else {
                            AgoraCompat.switchVideo720P()
                            binding?.renderView?.setLocalVideo()
                            LinkPKCompat.quitLinkChatroom()
                        }
                    } else {
                        if (info.type == 1) {
                            LinkPKCompat.joinLinkChatroom(info.channel)
                            LinkPKCompat.updateRemoteAudioStream(info.link)
                            switchMenuViewShow(true)
                        } else {
                            setRemoteVideo()
                            LinkPKCompat.quitLinkChatroom()
                        }
                    }
                }
                // Runs even when no link info is stored: while the room is in link mode, the
                // placeholder and end view are hidden.
                if (LiveMessageCompat.isLink(liveBean)) {
                    hideAnchorImage()
                    binding?.endView?.hide("LIVE_LINK_CHANGE")
                }
            }
        }
    }

    /**
     * Posted, so it takes effect after any visibility change already queued, including a
     * joinChannel that made the image visible.
     */
    private fun hideAnchorImage() {
        post {
            binding?.image?.visibility = View.GONE
        }
    }

    private fun leaveRoom() {
        val liveBean = liveBean ?: return
        // Uses a new main-dispatcher scope that is not tied to this view, so the leave request
        // (type 2) goes on after detach. Its result is not read.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { joinLiveWithDefaults(
                liveId = liveBean.id,
                type = 2,
            )}
        }
    }

    // 开启房间
    private fun sendOpenLiveMessage() {
        // Type 8 is the same type that onHandlerEvent treats as an open message, so receiving
        // clients in the channel take that branch. The round id falls back to 0.
        val liveChat = LiveChat(
            type = 8,
            channel = liveBean?.channel
        )
            .apply {
                roundId = liveBean?.round_id ?: 0
                user = LiveUser(
                    User.userId?.toInt(), User.nickname, User.avatar
                )
            }
        ImLiveRoomCompat.sendChatroomMessage(GsonUtils.gson.toJson(liveChat))
    }


    /**
     * The callback adds the join system message only when isJoin is true. An anchor also
     * broadcasts the open message after every chatroom join.
     */
    fun joinChatroom(isJoin: Boolean = true) {
        ImLiveRoomCompat.joinChatroom(chatroomId = liveBean?.channel) { _ ->
            binding?.menuView?.addSystemMessage(isJoin)
            if (isAnchor) {
                sendOpenLiveMessage()
            }
        }
    }

    private fun joinRoom(isFirst: Boolean = true) {
        liveBean?.also {
            LogUtils.d("live message liveBean joinRoom start:${it.id} |${it.user?.nickname}")
            CoroutineScope(Dispatchers.Main).launch {
                // Type 1 here is the join request, while leaveRoom uses type 2 for the same call.
                val value = ApiEngine.request { _ ->
                    joinLiveWithDefaults(
                        liveId = it.id,
                        type = 1,
                    )
                }
                if (value != null) {
                    if (value.isSuccess) {
                        // Replacing liveBean re-runs its setter fan-out before the copy in
                        // LiveMessageCompat and the User decoration fields (car, bubble, enter,
                        // icons) are refreshed; icons fall back to an empty list.
                        liveBean = value.data
                        LogUtils.d("live message liveBean joinRoom end:${liveBean?.id} |${liveBean?.user?.nickname}")
                        LiveMessageCompat.liveBean = value.data // 保存当前的直播用户
                        User.car = value.data?.car?.anim
                        User.carMP4 = value.data?.car?.anim2
                        User.carIcon = value.data?.car?.icon
                        User.carName = value.data?.car?.name
                        User.carSound = value.data?.car?.audio
                        User.bubble = value.data?.bubble_frame
                        User.enter = value.data?.enter
                        User.icons = value.data?.icons ?: arrayListOf()
                        joinChatroom(isFirst)
                        if (isFirst) {
                            formatJoinRoom(value.data)
                        }
                    }
                    // This is checked apart from isSuccess: any non-zero code shows the server
                    // message and finishes the activity, while a null reply does nothing.
                    if (value.code != 0) {
                        context.showToast(value.msg)
                        context.activity {
                            finish()
                        }
                    }
                }
            }
        }
    }


    /**
     * Prepares the view for reuse by clearing the rendered streams, the menu and the join flag.
     */
    fun reset() {
        waitTime = 10
        isAnchorJoin = false
        binding?.renderView?.clear()
        binding?.menuView?.reset()
    }

    fun updateRtcToken(bloc: (token: String?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val value = ApiEngine.request {
                // The anchor requests token type 1 for its own channel, and an audience member
                // requests type 2 with an empty channel.
                val type = if (isAnchor) 1 else 2
                val channel = if (isAnchor) liveBean?.channel else ""
                refreshRtcToken(type, channel)
            }
            // On failure or a null reply, bloc is never called and the stored token stays
            // unchanged.
            if (value != null && value.isSuccess) {
                liveBean?.rtc_token = value.data?.rtc_token
                bloc(value.data?.rtc_token)
            }
        }
    }

    /**
     * Only queues bloc on this view with post; it is not the Activity method of the same name.
     */
    fun runOnUiThread(bloc: () -> Unit) {
        post {
            bloc()
        }
    }

    override fun onBack(): Boolean {
        // Back is consumed only when the menu view reports that it handled it.
        return binding?.menuView?.onBack() == true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding on attach and unbinding on detach keep RTC callbacks from reaching a view that
        // has left the window.
        AgoraHelper.getInstance()?.bindHandlerEvent(rtcEventHandler)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AgoraHelper.getInstance()?.unBindHandlerEvent(rtcEventHandler)
        // The leave request is sent only when liveBean is non-null.
        leaveRoom()
    }

    private fun showBannedView() {
        post {
            // A nonzero ban_time makes formatJoinRoom treat the room as banned if it runs later.
            liveBean?.ban_time = 1000
            binding?.recommendView?.setData(liveBean)
        }
    }

    private fun bannedByServer() {
        post {
            // Unlike showBannedView, this ends the screen entirely; finish only happens when the
            // context is an Activity.
            ToastUtils.show(context, R.string.live_removed_room_hint)
            (context as? Activity)?.finish()
        }
    }
}
