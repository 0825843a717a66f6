/*
 * Hosts one voice-chat room screen: it inflates the room layout, binds its child views, pushes the
 * current `LiveBean` into them, joins the RTC channel and the IM chatroom, and turns incoming
 * events into UI updates. Room data reaches the view by three routes: the `liveBean` setter,
 * EventBus `XEvent`s handled in `onHandlerEvent` (seat/room snapshots held in `TalkRoomCompat`
 * LiveData, plus raw chat JSON), and RTC callbacks from `rtcEventHandler`. `binding` is the shared
 * state behind all of these, and it is null until `initView` has bound every required child.
 * `liveBean` should be set before `joinChannel` is called, because the join reads the token,
 * channel and noise settings from it.
 */
package com.selvavo.app.ui.talk.room.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.SystemUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.systemBarsHeight
import com.common.base.common.utils.ToastUtils
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IRtcEventHandler
import com.fennonia.net.response.KVRoom
import com.fennonia.net.response.KVSeat
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.UserContribute
import com.fennonia.net.response.getCount
import com.fennonia.net.response.getIcon
import com.fennonia.net.response.getRoomBackpack
import com.fennonia.net.response.isFamilyRoom
import com.fennonia.net.response.toLiveBeanUser
import com.umanch.andzdq.R
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.loadImageBlur
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.helper.toUrl
import com.selvavo.app.ui.helper.BannerHelper
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.contribute.ContributeDialogFragment
import com.selvavo.app.ui.talk.task.TalkTaskView
import com.selvavo.app.ui.talk.viewer.TalkUserDialogFragment
import com.selvavo.app.ui.talk.widget.GameLargeWinView
import com.selvavo.app.ui.talk.widget.LiveBannerView
import com.selvavo.app.ui.talk.widget.LuckyGiftView
import com.selvavo.app.ui.talk.widget.RoomJoinView
import com.selvavo.app.ui.talk.widget.WebHalfScreenView
import app.databinding.TalkRoomBinding2 as TalkRoomBinding
import io.agora.rtc2.IRtcEngineEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * Container view for the talk room, built on BaseEventView, which delivers `XEvent`s to
 * `onHandlerEvent` and calls `initView`, `initListener`, `destroy` and `onBack` overrides.
 */
class TalkRoomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0
) : BaseEventView(context, attrs, defStyleAttr){

    /**
     * Stays null until `initView` finds every required child. Every access goes through `?.`, so
     * any call made before binding, or after a failed bind, does nothing.
     */
    private var binding: TalkRoomBinding? = null

    /**
     * Asked on every ACTION_DOWN. Returning true swallows the down event, so no child becomes the
     * touch target for that gesture, for example to dismiss an input field without also tapping
     * what lies beneath it.
     */
    var onTapInputCallback: (() -> Boolean)? = null

    /**
     * Setting this fans the same bean out to each child that needs it, reloads the banner for
     * `round_id`, and then redraws background, contribution and game from it. Assigning the same
     * bean again repeats all of this, including the banner load.
     */
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            binding?.let {
                it.talkRoomHeadView.liveBean = value
                it.talkRoomSeatView.liveBean = value
                it.talkRoomMenuView.liveBean = value
                it.talkMessageView.liveBean = value
                it.talkRoomMusicView.liveBean = value
                it.talkTaskView.liveBean = value
                it.talkRoomLockView.liveBean = value
                it.liveBannerView.loadLiveBanner(value?.round_id, 7)
                it.luckyGiftView.roomId = value?.id
                it.gameLargeWinView.roomId = value?.id
            }
            updateRoomBg()
        }

    /**
     * Calls the base teardown first, then releases the game view, which is the only child given an
     * explicit destroy here.
     */
    override fun destroy() {
        super.destroy()
        binding?.let {
            it.talkGameView.destroy()
        }
    }

    /**
     * Only the down event is checked. Move and up events always follow the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (onTapInputCallback?.invoke() == true) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Connects sibling child views to each other through their callbacks. It depends on `binding`,
     * so it has no effect if it runs before `initView`.
     */
    override fun initListener() {
        binding?.let {
            it.talkGiftView.onGiftAnimCallback = { gift ->
                it.talkGiftAnimView.addGiftAnim(gift)
            }
            //点击游戏
            it.talkRoomMenuView.onTapGameCallback = {
                binding?.talkGameView?.showGame(liveBean?.id)
            }
            // Closing the half-screen web page also hides the game view, so the two close
            // together.
            it.webHalfScreenView.onTapHideCallback = {
               binding?.talkGameView?.hide()
            }
            it.tvContribute.setOnTapListener {
                showContributeDialog()
            }
            // Animates the local user's own lucky gift once per target, from the local user's seat
            // to the target's seat. A target is skipped when either seat has no location, such as
            // a user who is not seated. A null body is ignored.
            it.luckyGiftView.onSendLuckyGiftCallback = setOnSendLuckyGiftCallback@{ luckyBody ->
                luckyBody ?: return@setOnSendLuckyGiftCallback
                luckyBody.targetIds?.forEach { liveUser ->
                    val startLocation = it.talkRoomSeatView.getSeatLocation(User.getUserId()?.toInt(), true)
                    val endLocation = it.talkRoomSeatView.getSeatLocation(liveUser.id)
                    if (startLocation != null && endLocation != null) {
                        LogUtils.d("talk send lucky gift my")
                        it.luckyGiftView.addData(luckyBody.gift.getIcon(),
                            startLocation, endLocation, luckyBody.gift.getCount())
                    }
                }
            }
            // Banners whose `target_type` is "3" open inside the room's half-screen web view at
            // their `mini_ratio`. Every other type is handed to `BannerHelper`.
            it.liveBannerView.onTapBannerCallBack = { banner ->
                if (banner.target_type == "3") {
                    it.webHalfScreenView.setData(banner.target, banner.mini_ratio)
                } else {
                    BannerHelper.onClickBanner(context, banner)
                }
            }
            // The gift's `anim` field is used as the game URL. The builder keeps its existing
            // query and appends `token` and `lang`, so `?a=1` becomes `?a=1&token=…&lang=…`.
            // `price` is passed as `setData`'s second argument.
            it.talkMessageView.onClickInviteGameListener = { gift ->
                if (gift != null) {
                    val link = Uri.parse(gift.anim).buildUpon()
                        .appendQueryParameter("token", User.getToken())
                        .appendQueryParameter("lang", SystemUtils.getSystemLang())
                        .build().toString()
                    LogUtils.d("talk tap join game link:$link")
                    binding?.webHalfScreenView?.setData(link, gift.price)
                }
            }
        }
    }

    /**
     * Inflates with `attachToRoot = false`, then adds the root by hand so it becomes this view's
     * only direct child. The `run` block looks up each required id in order and returns the first
     * one missing. Only a complete lookup builds `binding` and returns early.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_room, this, false)
        addView(view)
        // binds the layout's child views; yields the id of the first required view that is missing
        val missingId = run {
            val carJoinAnimView = ViewBindings.findChildViewById<CarJoinAnimView>(view, R.id.carJoinAnimView)
                ?: return@run R.id.carJoinAnimView
            // Looked up only to require it in the layout. The binding does not keep it.
            ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_contribute)
                ?: return@run R.id.cv_contribute
            val gameLargeWinView = ViewBindings.findChildViewById<GameLargeWinView>(view, R.id.gameLargeWinView)
                ?: return@run R.id.gameLargeWinView
            val ivRoomBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_room_bg)
                ?: return@run R.id.iv_room_bg
            val liveBannerView = ViewBindings.findChildViewById<LiveBannerView>(view, R.id.liveBannerView)
                ?: return@run R.id.liveBannerView
            val luckyGiftView = ViewBindings.findChildViewById<LuckyGiftView>(view, R.id.luckyGiftView)
                ?: return@run R.id.luckyGiftView
            val roomJoinView = ViewBindings.findChildViewById<RoomJoinView>(view, R.id.roomJoinView)
                ?: return@run R.id.roomJoinView
            // Also required but not kept, like `cv_contribute`.
            ViewBindings.findChildViewById<TalkFirstGuideView>(view, R.id.talkFirstGuideView)
                ?: return@run R.id.talkFirstGuideView
            val talkGameView = ViewBindings.findChildViewById<TalkGameView>(view, R.id.talkGameView)
                ?: return@run R.id.talkGameView
            val talkGiftAnimView = ViewBindings.findChildViewById<TalkGiftAnimView>(view, R.id.talkGiftAnimView)
                ?: return@run R.id.talkGiftAnimView
            val talkGiftView = ViewBindings.findChildViewById<TalkGiftView>(view, R.id.talkGiftView)
                ?: return@run R.id.talkGiftView
            val talkMessageView = ViewBindings.findChildViewById<TalkMessageView>(view, R.id.talkMessageView)
                ?: return@run R.id.talkMessageView
            val talkRoomHeadView = ViewBindings.findChildViewById<TalkRoomHeadView>(view, R.id.talkRoomHeadView)
                ?: return@run R.id.talkRoomHeadView
            val talkRoomLockView = ViewBindings.findChildViewById<TalkRoomLockView>(view, R.id.talkRoomLockView)
                ?: return@run R.id.talkRoomLockView
            val talkRoomMenuView = ViewBindings.findChildViewById<TalkRoomMenuView>(view, R.id.talkRoomMenuView)
                ?: return@run R.id.talkRoomMenuView
            val talkRoomMusicView = ViewBindings.findChildViewById<TalkRoomMusicView>(view, R.id.talkRoomMusicView)
                ?: return@run R.id.talkRoomMusicView
            val talkRoomSeatView = ViewBindings.findChildViewById<TalkRoomSeatView>(view, R.id.talkRoomSeatView)
                ?: return@run R.id.talkRoomSeatView
            val talkTaskView = ViewBindings.findChildViewById<TalkTaskView>(view, R.id.talkTaskView)
                ?: return@run R.id.talkTaskView
            val tvContribute = ViewBindings.findChildViewById<TextView>(view, R.id.tv_contribute)
                ?: return@run R.id.tv_contribute
            val webHalfScreenView = ViewBindings.findChildViewById<WebHalfScreenView>(view, R.id.webHalfScreenView)
                ?: return@run R.id.webHalfScreenView
            binding = TalkRoomBinding(view as ConstraintLayout, carJoinAnimView,
                gameLargeWinView, ivRoomBg, liveBannerView, luckyGiftView, roomJoinView,
                talkGameView, talkGiftAnimView, talkGiftView, talkMessageView, talkRoomHeadView,
                talkRoomLockView, talkRoomMenuView, talkRoomMusicView, talkRoomSeatView, talkTaskView,
                tvContribute, webHalfScreenView)
            // Observes system-bar insets with the activity block's receiver as owner. `x` becomes
            // the top padding of the head and `y` the bottom padding of the menu, game and web
            // views, so they clear the status and navigation bars.
            activity(context) {
                systemBarsHeight.observe(this) { point ->
                    binding?.talkRoomHeadView?.setPadding(0, point.x, 0, 0)
                    binding?.talkRoomMenuView?.setPadding(0, 0, 0, point.y)
                    binding?.talkGameView?.setBottomPadding(point.y)
                    binding?.webHalfScreenView?.setBottomPadding(point.y)
                }
            }
            // Success path. This return is what keeps the throw below from running.
            return
        }
        // Any required id missing from the layout fails here, at inflation, with the resource name
        // in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Type 0 and type 1 both join RTC as client role 2 and then the IM chatroom. Type 1 also
     * passes `channelProfile = 2`. The uid falls back to 0 when there is no user id. Noise
     * suppression is on only when `enable` is exactly true, and the mode defaults to 0. Type 2
     * joins nothing and only redraws from cached seat and room data. Any other value only logs.
     */
    fun joinChannel(type: Int) {
        LogUtils.d("im join chat room channel:$type")
        when (type) {
            0 -> {
                AgoraHelper.getInstance()?.joinChannel(token = liveBean?.rtc_token,
                    channel = liveBean?.channel, uid = User.getUserId()?.toInt() ?: 0, clientRole = 2,
                    enabled = liveBean?.ai_noise_conf?.enable == true,
                    mode = liveBean?.ai_noise_conf?.mode ?: 0)
                joinChatroom()
            }
            1 -> {
                AgoraHelper.getInstance()?.joinChannel(token = liveBean?.rtc_token,
                    channel = liveBean?.channel, uid = User.getUserId()?.toInt() ?: 0, channelProfile = 2, clientRole = 2,
                    enabled = liveBean?.ai_noise_conf?.enable == true,
                    mode = liveBean?.ai_noise_conf?.mode ?: 0)
                joinChatroom()
            }
            2 -> {
                //进入房间聊天室消息
                binding?.talkMessageView?.addSystemMessage()
                //座位麦位
                updateKvSeat(TalkRoomCompat.kvSeatLiveData.value)
                //房间信息
                updateKvRoom(TalkRoomCompat.kvRoomLiveData.value)
            }
        }
    }

    /**
     * The join response is ignored. Inside the `addSystemMessage` lambda, `it` is that lambda's
     * own argument, not the binding, and it is forwarded to both join animations.
     */
    private fun joinChatroom() {
        LogUtils.d("im join chat room start")
        ImLiveRoomCompat.joinChatroom(liveBean?.channel) { response ->
            LogUtils.d("im join chat room end")
            binding?.let {
                it.talkMessageView.addSystemMessage {
                    binding?.carJoinAnimView?.addJoinMessage(it)
                    binding?.roomJoinView?.addJoin(it)
                }
            }
        }
    }

    /**
     * Forms a loop with `showViewerDetailsDialog`: picking another user opens their details, and
     * the details callback reopens this list. Picking yourself does nothing.
     */
    private fun showContributeDialog() {
        activity(context) {
            ContributeDialogFragment.show(supportFragmentManager) { user ->
                if (!user?.id.isOneself()) {
                    showViewerDetailsDialog(user)
                }
            }
        }
    }

    /**
     * Opens the chosen user's details for this room. When it calls back, the contributor list is
     * shown again.
     */
    private fun showViewerDetailsDialog(data: UserContribute?) {
        activity(context) {
            TalkUserDialogFragment.show(supportFragmentManager, data?.id, liveBean) {
                showContributeDialog()
            }
        }
    }

    /**
     * A null `data` still reaches every step. The lock then shows, because `null != 0` is true,
     * and the background falls back to the backpack or a null avatar URL.
     */
    private fun updateKvRoom(data: KVRoom?) {
        binding?.let {
            it.talkRoomHeadView.updateUi(data)
            //贡献值
            it.tvContribute.text = data?.cost.toFormatString()
            //房间状态
            it.talkRoomLockView.setRoomLock(data?.type != 0)
        }
        //房间主页背景
        if (data?.background.isNullOrEmpty()) {
            // Without a custom background, family rooms show the room backpack and other rooms
            // show the owner's avatar, both blurred.
            if (liveBean.isFamilyRoom()) {
                binding?.ivRoomBg.loadImageBlur(liveBean.getRoomBackpack().toUrl())
            } else {
                binding?.ivRoomBg.loadImageBlur(data?.user?.avatar.toUrl())
            }

        } else {
            val background = data?.background.toUrl()
            binding?.ivRoomBg.loadImageBlur(background)
            // Writes the new background into the shared room bean, so screens outside this view
            // show the same image.
            TalkRoomCompat.liveBean?.group?.avatar = background //外面的背景也修改
        }
    }

    /**
     * Passes the seat snapshot to the seat view. A null list is forwarded unchanged.
     */
    private fun updateKvSeat(data: List<KVSeat>?) {
        binding?.let {
            it.talkRoomSeatView.updateKvSeat(data)
        }
    }

    //房间背景
    private fun updateRoomBg() {
        // Initial background and contribution come from the bean. A later `talk_kv_room` update
        // replaces both.
        liveBean?.let { bean ->
            binding?.ivRoomBg.loadImageBlur(bean.getRoomBackpack(), R.drawable.ic_talk_bg_default)
            binding?.tvContribute?.text = bean.cost.toFormatString()
        }

        //设置游戏地址
        liveBean?.game_config?.let {
            // The game page is preloaded only when the game config is enabled and its watch entry
            // has a non-zero id.
            if (it.enable) {
                it.watch?.let { item ->
                    if (item.id != 0) {
                        binding?.let {
                            it.webHalfScreenView.setData(item.link, item.mini_ratio)
                        }
                    }
                }
            }
        }


    }

    /**
     * The RTC handler is bound only while the view is attached, so RTC callbacks stop once the
     * view leaves the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtils.d("TalkRoomView onAttachedToWindow")
        AgoraHelper.getInstance()?.bindHandlerEvent(rtcEventHandler)
    }

    /**
     * Must mirror the bind in `onAttachedToWindow`, or the helper would keep calling into a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.d("TalkRoomView onDetachedFromWindow")
        AgoraHelper.getInstance()?.unBindHandlerEvent(rtcEventHandler)
    }

    /**
     * The seat and room events carry no payload. The view passes its channel to `checkRoomChannel`
     * and redraws from the cached LiveData inside its callback. `live_message` carries chat JSON
     * that is filtered to this room's channel.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            //座位麦位
            "talk_kv_seat" -> {
                TalkRoomCompat.checkRoomChannel(liveBean?.channel) {
                    updateKvSeat(TalkRoomCompat.kvSeatLiveData.value)
                }
            }
            //房间信息
            "talk_kv_room" -> {
                TalkRoomCompat.checkRoomChannel(liveBean?.channel) {
                    updateKvRoom(TalkRoomCompat.kvRoomLiveData.value)
                }
            }
            "live_message" -> {
                // A message without a value is dropped before parsing.
                val json = event.value ?: return
                val liveChat = GsonUtils.gson.fromJson(json, LiveChat::class.java)
                LogUtils.d("im live message:${liveChat?.channel} |${liveBean?.channel}")
                // This uses Kotlin's null-safe `equals`, so a message with no channel also passes
                // when the room has no channel.
                if (liveChat?.channel.equals(liveBean?.channel)) {
                    when (liveChat?.type) {
                        // Gift messages. Each target that is the local user triggers
                        // `talk_receive_gift`. A lucky gift (type 2 with gift type 1) is animated
                        // only when someone else sent it, since the local user's own lucky gifts
                        // are animated in `initListener`. Example: another user sends a lucky gift
                        // to 3 seated users, which gives 3 flights, one gift-bar entry and no chat
                        // line.
                        2, 14 -> {
                            liveChat.targetUser?.forEach {
                                if (it.id.isOneself()) {
                                    EventBus.getDefault().post(XEvent("talk_receive_gift"))
                                }
                                if (liveChat.type == 2 && liveChat.gift?.type == 1) {
                                    if (!liveChat.user?.id.isOneself()) {
                                        val startLocation = binding?.talkRoomSeatView?.getSeatLocation(liveChat.user?.id, true)
                                        val endLocation = binding?.talkRoomSeatView?.getSeatLocation(it.id)
                                        if (startLocation != null && endLocation != null) {
                                            binding?.luckyGiftView?.addData(liveChat.gift?.icon,
                                                startLocation, endLocation, liveChat.gift.getCount())
                                        }
                                    }
                                } else {
                                    val startLocation = binding?.talkRoomSeatView?.getSeatLocation(liveChat.user?.id, true)
                                    val endLocation = binding?.talkRoomSeatView?.getSeatLocation(it.id)
                                    if (startLocation != null && endLocation != null) {
                                        binding?.luckyGiftView?.addData(liveChat.gift?.icon,
                                            startLocation, endLocation, liveChat.gift.getCount())
                                    }
                                }

                            }
                            // Added once per message, not once per target.
                            binding?.talkGiftView?.addGiftMessage(liveChat)
                            // Type 14 always adds a chat line. Type 2 adds one only for non-lucky
                            // gifts.
                            if (liveChat.type == 14) {
                                binding?.talkMessageView?.addMessage(liveChat)
                            } else if (liveChat.type == 2 && liveChat.gift?.type != 1) {
                                binding?.talkMessageView?.addMessage(liveChat)
                            }
                        }
                        // These types are plain chat lines with no extra handling.
                        1, 15, 31, 7 -> {
                            binding?.talkMessageView?.addMessage(liveChat)
                        }
                        // The room was closed on the server: tell the user and leave the room.
                        6 -> {
                            showToast(context, R.string.room_is_closed)
                            TalkRoomCompat.leveQuitRoom("语聊房-消息-房间已关闭")
                        }
                        // Shown only when the local user is one of the targets. Listing yourself
                        // more than once adds the line that many times.
                        30 -> {
                            liveChat.targetUser?.forEach {
                                if (it.id.isOneself()) {
                                    binding?.talkMessageView?.addMessage(liveChat)
                                }
                            }
                        }
                        // A null `level` also counts as non-zero here. The message's targets are
                        // replaced with the room's own user before it is shown.
                        3 -> {
                            if (liveChat.user?.level != 0) { //普通用户不显示 入场提示
                                binding?.talkMessageView?.let {
                                    liveChat.targetUser = arrayListOf(liveBean.toLiveBeanUser())
                                    it.addMessage(liveChat)
                                }
                            }

                            // The entry animations play for every entry, whatever the user's
                            // level.
                            binding?.carJoinAnimView?.addJoinMessage(liveChat)
                            binding?.roomJoinView?.addJoin(liveChat)
                        }
                    }
                }
            }
        }
    }

    /**
     * Invoked from an RTC callback. `post` moves the toast, the room exit and the finish onto the
     * view's UI thread. Only a context that is itself an Activity is finished.
     */
    private fun bannedByServer() {
        this.post {
            ToastUtils.show(context, R.string.live_removed_room_hint)
            TalkRoomCompat.leveQuitRoom("语聊房-被提出房间")
            (context as? Activity)?.finish()
        }
    }

    /**
     * The half-screen web page gets the back press first, then the game view. Returning false lets
     * the caller handle back.
     */
    override fun onBack(): Boolean {
        binding?.let {
            //优先关闭H5
            if (it.webHalfScreenView.onBack()) {
                return true
            }
            if (it.talkGameView.onBack()) return true
        }
        return false
    }

    /**
     * Kept as a single field so the same instance can be both bound and unbound.
     */
    private val rtcEventHandler = object : IRtcEventHandler() {
        override fun onBannedByServer(
            channel: String?,
            isJoinChannel: Boolean,
            code: Int,
            reason: String?
        ) {
            super.onBannedByServer(channel, isJoinChannel, code, reason)
            // `TextUtils.equals` treats two null channels as equal, so a ban with no channel also
            // ends a room that has no channel.
            if (TextUtils.equals(channel, liveBean?.channel)) {
                //被提出房间
                bannedByServer()
            }
        }

        // After a join, remote audio subscription is restored and the encoder size is taken from
        // the room's `dimension`. `talk_join_success` is then posted for other listeners.
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            //恢复订阅
            TalkRoomCompat.initSubRemoteAudioStream()
            //设置编码参数
            liveBean?.dimension?.let {
                AgoraCompat.updateVideoConfig(it.width, it.height)
            }
            EventBus.getDefault().post(XEvent("talk_join_success"))
        }

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onRtcStats(stats)
            // Missing stats count as 0, which passes the check below and loads the tasks.
            val duration = stats?.totalDuration ?: 0; //进入房间时间
            // Reloads tasks when `duration` or `duration + 1` is a multiple of 30. For example,
            // 29, 30, 59 and 60 reload while 31 returns, which gives two chances at each 30-second
            // mark.
            if (duration % 30 != 0 && (duration + 1) % 30 != 0) return;
            binding?.talkTaskView?.loadData()
        }

        // Volume levels are written to the shared seat state first, and then `talk_mic_volume`
        // tells listeners to redraw from it.
        override fun onAudioVolumeIndication(
            speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
            totalVolume: Int
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            TalkRoomCompat.updateKvSeatMicVolume(speakers)
            EventBus.getDefault().post(XEvent("talk_mic_volume"))
        }
    }

}
