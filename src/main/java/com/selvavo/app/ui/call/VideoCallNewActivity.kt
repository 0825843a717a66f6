/*
 * Runs a one-to-one video call screen that moves between three states: waiting for the callee,
 * answering an incoming call, and the live call. initBindingView reads the intent extras, leaves
 * other rooms and floating windows, and registers RTC and RTM listeners. initView then picks the
 * starting state from isSend and isAnswer. Every hang-up path goes through
 * VideoCallRtcEventHandler.onCallHuangUp, which acts only when the channel matches the current
 * matchData and then calls huangUp. matchData is mutable shared state that a new incoming call can
 * replace, so later channel checks compare against the new call; onDestroy undoes the
 * registrations and posts rejoin events.
 */
package com.selvavo.app.ui.call

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.utils.GsonUtils
import com.common.base.data.AppLiveData
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.AgoraEffectCompat
import com.fennonia.agora.IRtcEventHandler
import com.fennonia.agora.rtm.RGift
import com.fennonia.agora.rtm.RMessage
import com.fennonia.agora.rtm.RUser
import com.fennonia.agora.rtm.RtmManage
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.body.CallChannelBody
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.helper.showToast
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.flutter.ImFlutterCompat
import com.selvavo.app.rtc.RtmCompat
import com.selvavo.app.rtc.SimpleRtmClientListener
import com.selvavo.app.ui.call.compat.CallCompat
import com.selvavo.app.ui.call.compat.CallManage
import com.selvavo.app.ui.call.widget.AnswerCallVideoView
import com.selvavo.app.ui.call.widget.GiftAnimView
import com.selvavo.app.ui.call.widget.ICallMenu
import com.selvavo.app.ui.call.widget.IncomeCountdownView
import com.selvavo.app.ui.call.widget.IncomingCallView
import com.selvavo.app.ui.call.widget.IncomingImView
import com.selvavo.app.ui.call.widget.VideoCallMenuView
import com.selvavo.app.ui.call.widget.VideoFaceView
import com.selvavo.app.ui.call.widget.VideoRenderView
import com.selvavo.app.ui.call.widget.WaitCallVideoView
import com.selvavo.app.ui.dialog.MessageStoreDialogFragment
import com.selvavo.app.ui.gift.GiftDialogFragment
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.window.FloatingCompat
import app.databinding.VideoCallBinding
import org.greenrobot.eventbus.EventBus
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtm.MessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @desc 视频通话
 */
class VideoCallNewActivity : BaseAppActivity() {

    /**
     * Null until initBindingView builds it and never reset to null afterwards; most access uses ?.
     * so a call made before setup does nothing.
     */
    private var binding: VideoCallBinding? = null
    /**
     * Set to true in onCallConnect and back to false in huangUp.
     */
    private var isCalling = false
    private var matchViewModel: MatchViewModel? = null
    /**
     * The call this screen currently handles. switchNewCall and showNewCallAnswerView replace it,
     * which changes which channel every later equality check accepts.
     */
    private var matchData: MatchData? = null
    /**
     * Latest value from onCallTime, in the unit of min_duration, which the hang-up toast divides
     * by 60.
     */
    private var mCallTime = 0
    private var sid: String? = null
    /**
     * True for the caller side. initBindingView defaults it to true when the extra is missing.
     */
    private var isSend = false
    /**
     * When true and isSend is false, initView joins the channel at once instead of showing the
     * answer screen.
     */
    private var isAnswer = false
    /**
     * Start timestamp that onStart subtracts from the current time to get the response duration it
     * sends.
     */
    private var openTime = 0L

    companion object {

        /**
         * Packs the call data under the same keys initBindingView reads back, so a key changed in
         * one place must change in the other. The openTime default is evaluated when the intent is
         * built, not when the activity opens.
         */
        @JvmOverloads
        fun newIntent(
            context: Context?,
            matchData: MatchData?,
            isSend: Boolean,
            isAnswer: Boolean = false,
            sid: String? = null,
            openTime: Long = System.currentTimeMillis(),
        ): Intent {
            return Intent(context, VideoCallNewActivity::class.java)
                .putExtra("intent_data_key", matchData)
                .putExtra("intent_data_key_two", isSend)
                .putExtra("intent_data_key_three", isAnswer)
                .putExtra("intent_data_key_four", sid)
                .putExtra("openTime", openTime)
        }
    }


    /**
     * Inflates the layout by hand and looks up each required child, throwing a
     * NullPointerException with the resource name when one is missing. Only then does it attach
     * the content and start the call-side setup.
     */
    override fun initBindingView() {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_video_call_new, null, false)
        // 布局中缺少必需的子 View 时抛出
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val answerCallVideoView =
            ViewBindings.findChildViewById<AnswerCallVideoView>(view, R.id.answerCallVideoView)
                ?: throw missingView(R.id.answerCallVideoView)
        val giftAnimView = ViewBindings.findChildViewById<GiftAnimView>(view, R.id.giftAnimView)
            ?: throw missingView(R.id.giftAnimView)
        val incomeCountdownView =
            ViewBindings.findChildViewById<IncomeCountdownView>(view, R.id.incomeCountdownView)
                ?: throw missingView(R.id.incomeCountdownView)
        val incomingCallView = ViewBindings.findChildViewById<IncomingCallView>(view, R.id.incomingCallView)
            ?: throw missingView(R.id.incomingCallView)
        val incomingImView = ViewBindings.findChildViewById<IncomingImView>(view, R.id.incomingImView)
            ?: throw missingView(R.id.incomingImView)
        // The layout root must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        val root = view as ConstraintLayout
        val videoCallMenuView = ViewBindings.findChildViewById<VideoCallMenuView>(view, R.id.videoCallMenuView)
            ?: throw missingView(R.id.videoCallMenuView)
        val videoFaceView = ViewBindings.findChildViewById<VideoFaceView>(view, R.id.videoFaceView)
            ?: throw missingView(R.id.videoFaceView)
        val videoRenderView = ViewBindings.findChildViewById<VideoRenderView>(view, R.id.videoRenderView)
            ?: throw missingView(R.id.videoRenderView)
        val waitCallVideoView = ViewBindings.findChildViewById<WaitCallVideoView>(view, R.id.waitCallVideoView)
            ?: throw missingView(R.id.waitCallVideoView)
        binding = VideoCallBinding(
            root, answerCallVideoView, giftAnimView, incomeCountdownView, incomingCallView,
            incomingImView, videoCallMenuView, videoFaceView, videoRenderView, waitCallVideoView
        )
        setContentView(root)

        // Marks the anchor state before matching stops. onDestroy sets it back to 0.
        AnchorCompat.instance?.anchorState = 1001
        EventBus.getDefault().post(XEvent("live_close_room_list"))
        AnchorCompat.getInstance()?.stopMatching()

        LiveMessageCompat.leaveQuitRoom("进入1对1拨打界面")
        // Later steps read these fields, so matchData, sid and the flags stay null or false until
        // this point runs.
        matchData = intent.getParcelableExtra("intent_data_key")
        isSend = intent.getBooleanExtra("intent_data_key_two", true)
        isAnswer = intent.getBooleanExtra("intent_data_key_three", false)
        sid = intent.getStringExtra("intent_data_key_four")
        // With no extra, the current time is used, so onStart reports a duration close to zero.
        openTime = intent.getLongExtra("openTime", System.currentTimeMillis())

        //断开视频悬浮窗
        FloatingCompat.removeTalkFloat()
        TalkRoomCompat.isReJoinRoom = true
        //断开语聊房
        TalkRoomCompat.leaveTalk2Call()

        //连接聊天室
        RtmCompat.connect(matchData?.channel)

        //添加声网监听
        AgoraHelper.getInstance()?.bindHandlerEvent(rtcEventHandler)
        //添加消息监听
        RtmManage.getInstance()?.addRtmClientListener(rtmClientListener)

        //标识calling_video状态
        EventBus.getDefault().post(XEvent("calling_video"))

        CallManage.clear()

        //关闭IM声音
        ImCompat.switchImSound(false)
    }

    override fun initListener() {
        binding?.run {
            // 等待接听界面取消通话
            waitView.onClickCancelCallListener = View.OnClickListener {
                ActCompat.Builder()
                    .setActionCode(1010)
                    .setSid(sid)
                    .setChannel(matchData?.channel)
                    .setPage(103)
                    .setResultCode(13)
                    .send()

                sendCancelCallMessage()
                rtcEventHandler.onCallHuangUp(matchData?.channel, 305, "点击取消电话")
            }
            // 视频聊天界面
            // 拒绝通话
            answerView.onClickHungUpListener = View.OnClickListener {
                ActCompat.Builder()
                    .setActionCode(1014)
                    .setSid(sid)
                    .setChannel(matchData?.channel)
                    .setPage(103)
                    .setResultCode(13)
                    .send()
                CallCompat.hungUp(matchData?.channel, "点击拒绝电话")
                CallCompat.sendCallRefuse(activity, matchData?.otherUser?.id, matchData)
                finish()
            }
            // 接听视频通话
            answerView.onClickAnswerListener = View.OnClickListener { checkAnswerPermission() }
            // 点击画面，切换菜单显示
            renderView.onSwitchMenuListener = View.OnClickListener {
                // binding is non-null here because the listener was set inside binding?.run and
                // binding is never reset. The menu toggles only when neither the wait nor the
                // answer overlay is showing.
                if (!binding!!.waitView.isShowing && !binding!!.answerView.isShowing) {
                    if (binding!!.callMenuView.isShowing) {
                        binding?.callMenuView?.hide()
                    } else {
                        binding?.callMenuView?.show()
                    }
                }
            }
            // 挂断
            callMenuView.onClickHungUpListener = View.OnClickListener {
                // Live calls enforce a minimum duration, with 300 used when no ping has arrived.
                // Example: min_duration 300 and mCallTime 120 shows the toast with "5" and returns
                // before the confirm dialog; at mCallTime 300 the dialog opens.
                if (matchData?.live_call == 1) {
                    val min_duration = matchViewModel?.callPingLiveData?.value?.min_duration ?: 300L
                    if (mCallTime < min_duration) {
                        showToast(
                            getString(
                                R.string.live_call_huang_up_msg,
                                (min_duration / 60).toString()
                            )
                        )
                        return@OnClickListener
                    }
                }
                CustomDialog.Builder(activity)
                    .setTitle(getString(R.string.d_call_end_title))
                    .setConfirmListener {
                        // Confirming routes through onCallHuangUp with code 301, the same path as
                        // remote hang-ups.
                        rtcEventHandler.onCallHuangUp(matchData?.channel, 301, "点击挂断按钮")
                    }
                    .create()
                    .show()
            }
            // 发消息
            callMenuView.setOnSendTextListener(object : ICallMenu.OnSendTextListener {
                override fun onSendText(text: String) {
                    // Text messages use type 1, the same type formatCallMessage displays on
                    // receipt. sendMessage fills the sender and returns the same object, which is
                    // added to the local list.
                    val message = RMessage(1, matchData?.channel)
                    message.text = text
                    binding?.callMenuView?.addRMessage(sendMessage(message))
                }
            })
            // 切换摄像头
            callMenuView.onClickSwitchCameraListener = View.OnClickListener { AgoraCompat.switchCamera() }
            // 点击礼物按钮
            callMenuView.onClickGiftListener = View.OnClickListener {
                // The gift dialog opens only when the other user is known; the callback receives
                // the chosen gift.
                matchData?.otherUser?.let { otherUser ->
                    GiftDialogFragment.show(
                        supportFragmentManager,
                        0,
                        otherUser.id?.toInt(),
                        otherUser.nickname,
                        originId = otherUser.id,
                        originType = 3
                    ) {
                        // 送出了礼物
                        val message = RMessage(8, matchData?.channel)
                        // Outgoing gifts use type 8. The price passes through toInt, so 9.9 is
                        // sent as "9", and a missing id becomes 0.
                        message.gift = RGift(it.id ?: 0, it.name, it.icon, it.price.toInt().toString(), it.anim)
                        binding?.giftAnimView?.addWantRMessage(sendMessage(message))
                    }?.updateSendView(binding?.giftAnimView?.isWantingGift() == false)
                }
            }
            // 点击消息按钮
            callMenuView.onClickMessageListener = View.OnClickListener { showMessageDialog() }
            // 人脸监测
            faceView.onFaceUploadWarnListener = object : ICallMenu.OnFaceUploadWarnListener {
                override fun onFaceWarn(type: Int) {
                    // Forwards the warning type from faceView to the view model together with the
                    // current call data.
                    matchViewModel?.postFaceData(matchData, type)
                }
            }
            // 点击选中新来电
            incomingCallView.onAnswerCallListener = object : ICallMenu.OnAnswerCallListener {
                override fun onAnswerCall(matchData: MatchData?) {
                    // Passes the selected incoming call's data to switchNewCall, which may hang up
                    // the current channel.
                    switchNewCall(matchData)
                }
            }
        }
    }


    /**
     * Binds the call data into the views and starts the local preview before choosing the starting
     * state. The caller and already-answered cases join right away, while the callee joins only
     * after answer gets a server confirmation.
     */
    override fun initView() {
        binding?.run {
            callMenuView.setData(matchData)
            answerView.setData(matchData?.otherUser)
            waitView.setData(matchData?.otherUser)
        }
        // 开启本地视频预览
        AgoraCompat.setupLocalVideo(binding?.renderView?.renderLocalView(true))
        if (isSend) {
            joinChannel()
            showWaitCallView()
        } else if (isAnswer) {
            joinChannel()
            showCallingView()
        } else {
            showAnswerCallView()
        }
    }

    override fun initViewModel() {
        matchViewModel = ViewModelProvider(this).get(MatchViewModel::class.java)
        // 接受到通话维持数据，水印，价格，消息变化
        matchViewModel?.callPingLiveData?.observe(this) { ping ->
            binding?.run {
                callMenuView.setCallKeeping(ping)
                // The countdown takes its maximum duration and price from each ping, so a later
                // ping overrides the earlier values.
                incomeCountdownView.setMaxTime(ping.in_price_duration)
                incomeCountdownView.setInPrice(ping.in_price)
                // The newbie message is added on every ping that has newer set, not just the first
                // one.
                if (ping.newer) {
                    callMenuView.addNewbieMessage()
                }
            }
        }
        // 礼物收益钻石变化
        matchViewModel?.receiveGiftDiamond?.observe(this) { binding?.callMenuView?.setGiftDiamond(it) }
        // 查询到通话状态变化
        matchViewModel?.status?.observe(this) {
            // Status 14 from the view model ends the call through onCallHuangUp with code 304.
            if (it == 14) {
                //需要挂断电话
                rtcEventHandler.onCallHuangUp(matchData?.channel, 304, "通话保持，检查通话状态已结束")
            }
        }
    }

    override fun onDestroy() {
        // The action code depends on is_match: 2012 for matched calls, 1021 otherwise.
        ActCompat.Builder()
            .setActionCode(if (matchData?.is_match() == true) 2012 else 1021)
            .setChannel(matchData?.channel)
            .setPage(103)
            .setResultCode(13)
            .send()
        // Teardown order: leave the channel, unbind the handler, then release the helper. After
        // that the RTM listener is removed and the hang-up is sent, with super.onDestroy called
        // last.
        AgoraHelper.getInstance()?.leaveChannel("通话界面销毁")
        AgoraHelper.getInstance()?.unBindHandlerEvent(rtcEventHandler)
        AgoraHelper.getInstance()?.release()

        RtmManage.getInstance()?.removeRtmClientListener(rtmClientListener)
        CallCompat.hungUp(matchData?.channel, "通话界面销毁")
        binding?.run {
            giftAnimView.destroy()
            incomingImView.destroy()
            incomingCallView.destroy()
        }
        AnchorCompat.instance?.anchorState = 0
        //重连聊天室
        EventBus.getDefault().post(XEvent("match_re_join"))
        // Together with the two EventBus posts, this signals other screens to rejoin the rooms
        // this screen left in initBindingView.
        AppLiveData.liveReOpenLiveData.value = true
        EventBus.getDefault().post(XEvent("talk_re_join"))
        ImCompat.switchImSound()
        RtmCompat.logout()
        super.onDestroy()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Events arrive by EventBus type; each branch compares event.value against the current
        // matchData, so a switched call changes what matches.
        when (event.type) {
            "calling_message" -> {
                if (!TextUtils.isEmpty(event.value)) {
                    // The JSON is parsed into an RMessage, and formatCallMessage then drops it
                    // unless its channel is the current one.
                    formatCallMessage(GsonUtils.gson.fromJson(event.value, RMessage::class.java))
                }
            }
            "calling_refuse" -> {
                // Only a refusal from the current peer's id ends the call, with code 306; refusals
                // from anyone else are ignored.
                if (TextUtils.equals(event.value, matchData?.otherUser?.id)) {
                    ActCompat.Builder()
                        .setActionCode(1009)
                        .setChannel(matchData?.channel)
                        .setPage(103)
                        .setResultCode(12)
                        .send()
                    rtcEventHandler.onCallHuangUp(matchData?.channel, 306, "对方拒绝电话")
                }
            }
            "calling_cancel" -> {
                // Any cancel is passed to incomingCallView so a pending incoming call from that
                // user is removed. Only the current peer's cancel ends this call, with code 307.
                binding?.incomingCallView?.cancelCall(event.value)
                if (TextUtils.equals(event.value, matchData?.otherUser?.id)) {
                    rtcEventHandler.onCallHuangUp(matchData?.channel, 307, "对方取消电话")
                }
            }
            "calling" -> {
                // A new incoming call is shown in incomingCallView only when its channel differs
                // from the current one, so a duplicate notice for this call is ignored.
                if (!TextUtils.isEmpty(event.value)) {
                    val data = GsonUtils.gson.fromJson(event.value, MatchData::class.java)
                    if (!TextUtils.equals(data.channel, matchData?.channel)) {
                        binding?.incomingCallView?.setData(data)
                    }
                }
            }
            "im_receive" -> binding?.incomingImView?.setData(event.value)
        }
    }

    /**
     * Preview, face detection and the ringing effect stop while paused. onResume restarts only the
     * preview.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.d("anchor call onPause")

        AgoraCompat.stopPreview()
        stopFaceCheck()
        AgoraEffectCompat.stopCallEffect()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("anchor call onResume")
        AgoraCompat.startPreview()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so later sends measure from
        // the original openTime.
        val dur = System.currentTimeMillis() - openTime
        ActCompat.Builder()
            .setActionCode(1004)
            .setSid(sid)
            .setPage(103)
            .setChannel(matchData?.channel)
            .setResultCode(11)
            .setRespDuration(dur.toInt())
            .send()
    }

    /**
     * @desc 重写此方法，拦截返回按键
     * @return true 拦截
     */
    override fun onBackDispatcher(): Boolean {
        // The back key never closes this screen; it closes through finish in the refuse and
        // hang-up paths.
        return true
    }

    //region code

    /**
     * 检查权限
     */
    private fun checkAnswerPermission() {
        // Sends event 1015 before the permission request, then 1016 with result 11 when granted or
        // 12 when denied. Only the granted branch goes on to answer.
        ActCompat.Builder()
            .setActionCode(1015)
            .setChannel(matchData?.channel)
            .setPage(103)
            .setResultCode(10)
            .send()
        requestCameraAudio(
            {
                // 获取到了权限
                ActCompat.Builder()
                    .setActionCode(1016)
                    .setChannel(matchData?.channel)
                    .setPage(103)
                    .setResultCode(11)
                    .send()
                answer(matchData?.channel)
            },
            {
                ActCompat.Builder()
                    .setActionCode(1016)
                    .setChannel(matchData?.channel)
                    .setPage(103)
                    .setResultCode(12)
                    .send()
                // This denial callback gives false back to requestCameraAudio.
                false
            }
        )
    }

    /**
     * 接听电话
     */
    private fun answer(channel: String?) {
        // startTime measures the answer request's round trip. Example: a response 350 ms later
        // sends respDuration 350.
        val startTime = System.currentTimeMillis()
        ActCompat.Builder()
            .setActionCode(1017)
            .setChannel(matchData?.channel)
            .setResultCode(10)
            .setPage(103)
            .send()
        // Launched in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // before the response arrives.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity) {
                answerCall(CallChannelBody(channel))
            }?.let {
                if (it.isSuccess()) {
                    val info = it.data
                    val dur = System.currentTimeMillis() - startTime
                    // Only a successful response with state 1 joins the channel. Any other state
                    // ends the call with code 303.
                    if (info != null && info.state == 1) {
                        ActCompat.Builder()
                            .setActionCode(1017)
                            .setChannel(matchData?.channel)
                            .setResultCode(11)
                            .setPage(103)
                            .setRespDuration(dur.toInt())
                            .send()

                        joinChannel()
                        showCallingView()
                    } else {
                        ActCompat.Builder()
                            .setActionCode(1017)
                            .setChannel(matchData?.channel)
                            .setResultCode(12)
                            .setPage(103)
                            .setRespDuration(dur.toInt())
                            .setResultMsgCode(303)
                            .send()
                        rtcEventHandler.onCallHuangUp(matchData?.channel, 303, "通话已结束")
                    }
                }
                // Checked on its own, outside the isSuccess branch. A nonzero code ends the call
                // with that code, or 1 when it is null, and passes the server message as the
                // reason.
                if (it.code != 0) {
                    val dur2 = System.currentTimeMillis() - startTime
                    ActCompat.Builder()
                        .setActionCode(1017)
                        .setChannel(matchData?.channel)
                        .setResultCode(12)
                        .setPage(103)
                        .setResultMsgCode(it.code ?: 1)
                        .setRespDuration(dur2.toInt())
                        .send()
                    rtcEventHandler.onCallHuangUp(matchData?.channel, it.code ?: 1, it.msg)
                }
            }
        }
    }

    /**
     * @desc 展示通话中界面
     */
    private fun showCallingView() {
        // Switches to the live call: overlays hidden, messages from earlier states cleared, and
        // the ringing effect stopped.
        binding?.run {
            answerView.hide()
            waitView.hide()
            callMenuView.clearMessages()
            renderView.show(true)
            callMenuView.show()
            faceView.show()
        }
        AgoraEffectCompat.stopCallEffect()

        ActCompat.Builder()
            .setActionCode(1033)
            .setSid(sid)
            .setChannel(matchData?.channel)
            .setPage(103)
            .setResultCode(11)
            .send()
    }

    /**
     * @desc 展示接听界面
     */
    private fun showAnswerCallView() {
        // incomingCallView is also hidden, because showNewCallAnswerView reuses this screen for
        // the call it was displaying. The ringing effect plays.
        binding?.run {
            incomingCallView.hide()
            callMenuView.hide()
            renderView.hide()
            waitView.hide()
            answerView.show()
        }
        AgoraEffectCompat.playCallEffect()
        ActCompat.Builder()
            .setActionCode(1032)
            .setSid(sid)
            .setChannel(matchData?.channel)
            .setPage(103)
            .setResultCode(11)
            .send()
    }

    /**
     * @desc 展示等待中界面
     */
    private fun showWaitCallView() {
        // renderView.show is called without the true argument that showCallingView passes, and
        // incomingCallView is left untouched.
        binding?.run {
            answerView.hide()
            callMenuView.hide()
            renderView.show()
            waitView.show()
        }
        AgoraEffectCompat.playCallEffect()
    }

    /**
     * 格式化通话消息Content
     */
    private fun formatCallMessage(message: RMessage?) {
        // Messages are dropped unless their channel matches the current call. Only types 1 and 4
        // are handled; any other type is ignored, including the 8 this screen uses for outgoing
        // gifts.
        if (message != null && matchData != null) {
            if (TextUtils.equals(message.channel, matchData!!.channel)) {
                when (message.type) {
                    // The RTM listener also calls this method, so view updates are posted to the
                    // main thread.
                    1 -> runOnUiThread {
                        // 展示消息
                        binding?.callMenuView?.addRMessage(message)
                    }
                    4 -> runOnUiThread {
                        // 接收到送礼消息，展示礼物赠送动画
                        binding?.giftAnimView?.addRMessage(message)
                        binding?.callMenuView?.addRMessage(message)
                        matchViewModel?.addGift(message.gift)
                        // A received gift also counts as a keep-alive for the current channel.
                        matchViewModel?.keepCall(matchData!!.channel)
                    }
                }
            }
        }
    }

    /**
     * 挂断通话，有新来电时切换到新来电的接听界面
     */
    private fun huangUp(reason: String?) {
        // If an incoming call is showing, the screen switches to answering it instead of closing;
        // otherwise the activity finishes.
        isCalling = false
        CallCompat.hungUp(matchData?.channel, reason)
        if (binding?.incomingCallView?.isShowing == true) {
            runOnUiThread { showNewCallAnswerView(reason) }
            return
        }
        finish()
    }

    /**
     * @desc 发送取消消息给对方
     */
    private fun sendCancelCallMessage() {
        // Sends the cancel to the peer's id, including the peer's device value from the call data.
        CallCompat.sendCallCancel(
            activity,
            matchData?.otherUser?.id,
            matchData,
            matchData?.otherUser?.device
        )
    }

    /**
     * Sets the sender from myUser, then sends through the Flutter IM path when is_flutter is true
     * and through RTM as JSON otherwise. Any exception, including a null myUser or otherUser hit
     * by !!, is caught, so the caller still shows the message locally.
     */
    private fun sendMessage(message: RMessage): RMessage {
        try {
            message.user = RUser(
                matchData!!.myUser!!.id,
                matchData!!.myUser!!.nickname,
                matchData?.myUser?.avatar,
                matchData!!.myUser!!.vip
            )
            if (matchData?.is_flutter() == true) {
                ImFlutterCompat.sendCallMessage(matchData?.otherUser?.id, message)
                return message
            }
            RtmManage.getInstance()?.sendMessageToPeer(
                matchData!!.otherUser!!.id,
                GsonUtils.gson.toJson(message)
            )
            return message
        } catch (e: Exception) {
            e.printStackTrace()
            return message
        }
    }

    /**
     * 加入通话频道
     */
    private fun joinChannel() {
        // The uid falls back to 0 when the id is null. Role 1 and profile 0 are passed to
        // AgoraHelper unchanged.
        AgoraHelper.getInstance()?.joinChannel(
            token = matchData?.myUser?.rtc_token,
            channel = matchData?.channel,
            uid = matchData?.myUser?.id?.toInt() ?: 0,
            clientRole = 1,
            channelProfile = 0
        )
        // The remote view is built for the peer's numeric id, so after a call switch it follows
        // the new matchData.
        binding?.renderView?.addRemoteView(
            AgoraCompat.setupRemoteVideo(
                this,
                matchData?.otherUser?.id?.toInt() ?: 0
            )
        )
        // Unmutes the local stream on every join, including a switched call.
        AgoraCompat.muteLocalStream(false)
    }

    /**
     * 展示消息弹框
     */
    private fun showMessageDialog() {
        // The input view is disabled while the dialog is open, and onDismiss turns it back on.
        binding?.callMenuView?.resetInputView(false)
        MessageStoreDialogFragment.show(
            supportFragmentManager,
            object : MessageStoreDialogFragment.OnSelectMessageListener {
                override fun onSelectMessage(text: String?) {
                    val message = RMessage(1, matchData?.channel)
                    message.text = text
                    binding?.callMenuView?.addRMessage(sendMessage(message))
                }
            },
            object : MessageStoreDialogFragment.OnDismissListener {
                override fun onDismiss() {
                    binding?.callMenuView?.resetInputView(true)
                }
            }, true
        )
    }

    /**
     * @desc 展示新来电的接听界面
     */
    private fun showNewCallAnswerView(msg: String?) {
        // matchData is replaced before the old channel is left, so later channel checks accept
        // only the new call. A null msg reaches leaveChannel as the string "null".
        matchData = binding?.incomingCallView?.matchData
        binding?.callMenuView?.setData(matchData)
        binding?.answerView?.setData(matchData?.otherUser)
        AgoraHelper.getInstance()?.leaveChannel(msg.toString())
        showAnswerCallView()
    }

    /**
     * 新来电，切换新的通话
     */
    private fun switchNewCall(matchData: MatchData?) {
        // Hangs up the current channel only when the selected call has a different one. Picking
        // the same channel just rejoins it.
        if (!TextUtils.equals(this.matchData?.channel, matchData?.channel)) {
            CallCompat.hungUp(this.matchData?.channel, "匹配通话中接听拨打电话挂断")
        }
        // A null selection leaves the current call data in place and does not rejoin.
        if (matchData != null) {
            this.matchData = matchData
            binding?.callMenuView?.setData(matchData)
            joinChannel()
        }
    }

    /******************************************** rtm event handler **************************************************/

    private val rtmClientListener: SimpleRtmClientListener =
        object : SimpleRtmClientListener() {
            override fun onMessageEvent(messageEvent: MessageEvent?) {
                super.onMessageEvent(messageEvent)
                LogUtils.d("rtm call message:${messageEvent?.toString()}")
                // A null event still yields the text "null", which is not empty. Gson parses that
                // JSON null to null, and formatCallMessage ignores a null message.
                val data = messageEvent?.message?.data.toString()
                if (!TextUtils.isEmpty(data)) {
                    formatCallMessage(
                        GsonUtils.gson.fromJson(data, RMessage::class.java)
                    )
                }
            }
        }

    /******************************************** rtc event handler **************************************************/

    private val rtcEventHandler: VideoCallRtcEventHandler = VideoCallRtcEventHandler(this)

    /**
     * @desc rtc 事件处理
     */
    class VideoCallRtcEventHandler constructor(private val activity: VideoCallNewActivity) :
        IRtcEventHandler() {

        /**
         * 接受到远端视频首帧数据
         */
        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            LogUtils.d("agora onFirstRemoteVideoFrame:w:$width h:$height")
            // The first remote frame hides the loading indicator and sends a keep-alive for the
            // current channel.
            activity.runOnUiThread {
                // 远端画面更新
                activity.binding?.renderView?.hideRemoteProgress()
                activity.matchViewModel?.keepCall(activity.matchData?.channel)
            }
        }

        // The stats callbacks only log the encoded or received frame size.
        override fun onLocalVideoStats(
            source: Constants.VideoSourceType?,
            stats: IRtcEngineEventHandler.LocalVideoStats?
        ) {
            super.onLocalVideoStats(source, stats)
            LogUtils.d("agora onLocalVideoStats:w:${stats?.encodedFrameWidth} h:${stats?.encodedFrameHeight}")
        }

        override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {
            super.onRemoteVideoStats(stats)
            LogUtils.d("agora onRemoteVideoStats:w:${stats?.width} h:${stats?.height}")
        }

        /**
         * @desc 解析人脸信息
         * @param faceRectArr 人脸的具体信息，当这个值为空时，表示未检测到人脸。
         */
        override fun onFacePositionChanged(imageWidth: Int, imageHeight: Int, faceRectArr: Array<out IRtcEngineEventHandler.AgoraFacePositionInfo>?) {
            super.onFacePositionChanged(imageWidth, imageHeight, faceRectArr)
            // Each face rectangle becomes left, top, right, bottom. Example: x 100, y 50, width
            // 200, height 300 gives (100, 50, 300, 350). An empty array shows the failure state,
            // while a null array changes nothing.
            activity.runOnUiThread {
                faceRectArr?.forEach {
                    LogUtils.d("agora face position:${it.x} |${it.y} |${it.width} |${it.height}")
                    activity.binding?.faceView?.setFaceInfoData(
                        it.x.toFloat(),
                        it.y.toFloat(),
                        (it.x + it.width).toFloat(),
                        (it.y + it.height).toFloat()
                    )
                }

                if (faceRectArr?.isEmpty() == true) {
                    //未检测到人脸
                    activity.binding?.faceView?.showFaceFail()
                }
            }
        }

        override fun onCallWaitTimeout(channel: String?) {
            if (TextUtils.equals(channel, activity.matchData?.channel)) {
                // Only non-match calls send the timeout event and the cancel message to the peer;
                // both kinds then hang up with code 302.
                if (activity.matchData?.is_match() == false) {
                    ActCompat.Builder()
                        .setActionCode(1008)
                        .setChannel(channel)
                        .setSid(activity.sid)
                        .setPage(103)
                        .setResultCode(12)
                        .send()
                    activity.sendCancelCallMessage()
                }
                onCallHuangUp(channel, 302, "等待超时，自动挂断")
            }
        }

        // Every hang-up path passes through here. A stale channel after a switch is ignored, and
        // the action code is 2011 for matched calls and 1020 otherwise.
        override fun onCallHuangUp(channel: String?, code: Int, reason: String?) {
            LogUtils.d("agora huangUp reason:$reason")
            if (TextUtils.equals(channel, activity.matchData?.channel)) {
                ActCompat.Builder()
                    .setActionCode(if (activity.matchData?.is_match() == true) 2011 else 1020)
                    .setChannel(channel)
                    .setSid(activity.sid)
                    .setPage(103)
                    .setResultMsgCode(code)
                    .setResultCode(12)
                    .send()
                activity.huangUp(reason)
            }
        }

        // A keep-alive is forwarded only for the current channel.
        override fun onCallKeep(channel: String?) {
            if (TextUtils.equals(channel, activity.matchData?.channel)) {
                activity.matchViewModel?.keepCall(channel)
            }
        }

        // The time is stored and pushed to three views. Face checking starts when the tick equals
        // exactly 5 and stops at exactly 30, so a skipped tick would miss that boundary.
        override fun onCallTime(channel: String?, callTime: Int) {
            if (TextUtils.equals(channel, activity.matchData?.channel)) {
                activity.mCallTime = callTime
                activity.runOnUiThread {
                    // 处理通话时间变化
                    activity.binding?.run {
                        callMenuView.setCallTime(callTime.toLong())
                        faceView.showFaceTime(callTime.toLong())
                        incomeCountdownView.setCallTime(callTime.toLong())
                    }
                    when (callTime) {
                        5 -> activity.startFaceCheck()
                        30 -> activity.stopFaceCheck()
                    }
                }
            }
        }

        // Connection marks the call as active and switches to the live call view, which also stops
        // the ringing effect.
        override fun onCallConnect(channel: String?, uid: Int) {
            if (TextUtils.equals(channel, activity.matchData?.channel)) {
                activity.isCalling = true
                // 通话建立，展示通话中View
                activity.runOnUiThread { activity.showCallingView() }
            }
        }
    }

    /**
     * 开启人脸检测
     */
    private fun startFaceCheck() {
        // When faceEnable is true, face detection is turned on and type 1 is posted. Otherwise
        // detection is turned off and faceView is hidden for the rest of the call.
        if (matchViewModel?.faceEnable == true) {
            AgoraCompat.enableFaceDetection(true, "通话中，开始检查")
            matchViewModel?.postFaceData(matchData, 1)
        } else {
            stopFaceCheck()
            binding?.faceView?.hide()
        }
    }

    private fun stopFaceCheck() {
        // Also called from onPause and from the 30 tick, so turning detection off when it is
        // already off must be harmless.
        AgoraCompat.enableFaceDetection(false, "通话中，停止检查")
    }

    //endregion

}
