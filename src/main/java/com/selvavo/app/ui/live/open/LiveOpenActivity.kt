/*
 * Runs the anchor's side of a live broadcast. It builds the screen by hand and starts the camera
 * preview, then joins the channel through LiveView, unless a continue dialog must first decide
 * which LiveBean to use. App events arriving in onHandlerEvent drive the input panel, incoming
 * calls, link and PK invites, sticker sending, and closing triggered by the server or the network.
 * A stream ends either through closeLive, which asks the server to close and opens
 * LiveEndActivity, or through an accepted call, which hands off to VideoCallNewActivity and leaves
 * the room. AnchorCompat's anchorState is shared state: it is 1002 while live and 0 after closing
 * or destroy, and onPause and the remote-close event check it.
 */
package com.selvavo.app.ui.live.open

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.LiveRoomBinding as ActivityLiveOpenBinding
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.utils.GsonUtils
import com.common.base.data.AppLiveData
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.fennonia.net.act.ActCompat
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.registerSystemBarsHeight
import com.ixteren.wang.common.helper.setKeyboardListener
import com.ixteren.wang.common.helper.setNavigationBarsColor
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.CallChannelBody
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveStatus
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toJson
import com.fennonia.net.response.toLiveBean
import com.umanch.andzdq.R
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.helper.showToast
import com.selvavo.app.im.content.LivePKMessage
import com.selvavo.app.im.content.toLivePKMessage
import com.selvavo.app.ui.call.VideoCallNewActivity
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.LiveMusicCompat
import com.selvavo.app.ui.live.compat.LiveNetCompat
import com.selvavo.app.ui.live.dialog.LiveAutoCloseDialogFragment
import com.selvavo.app.ui.live.dialog.show
import com.selvavo.app.ui.live.link.AgoraDataStreamCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.link.dialog.LiveLinkInviteDialogFragment
import com.selvavo.app.ui.live.stickers.StickersCompat
import com.selvavo.app.ui.live.stickers.StickersView
import com.selvavo.app.ui.live.widget.LiveCallingView
import com.selvavo.app.ui.live.widget.LiveInputView
import com.selvavo.app.ui.live.widget.LiveView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveOpenActivity : BaseAppActivity() {
    /**
     * Set while a close request is in flight, so repeated confirm taps send only one request. It
     * is cleared only when a response object comes back.
     */
    private var isApiClose = false
    /**
     * Read from the intent. While true, initView skips joining the channel. The continue dialog's
     * confirm callback clears it.
     */
    private var isContinue = false
    var binding: ActivityLiveOpenBinding? = null

    var liveBean: LiveBean? = null
    private var volumeChangeReceiver: VolumeChangeReceiver? = null
    /**
     * Lazy, so repeated network-close events reuse one dialog instance.
     */
    private val liveAutoCloseDialogFragment by lazy { LiveAutoCloseDialogFragment() }

    companion object {
        /**
         * The bean travels as JSON under "intent_data_key" and is parsed back in initBindingView.
         * The continue flag travels under "intent_data_key_two".
         */
        fun newIntent(context: Context?, liveBean: LiveBean? = null, isContinue: Boolean = false): Intent {
            val intent = Intent(context, LiveOpenActivity::class.java)
            intent.putExtra("intent_data_key", liveBean.toJson())
            intent.putExtra("intent_data_key_two", isContinue)
            return intent
        }
    }

    /**
     * Reports action 1200 with result 10 before asking the server to answer the call. Success with
     * call state 1 reports 11 and hands the anchor over to the video call. A success with another
     * state reports 12 with message code 303. A non-zero response code reports 12 with that code.
     * The calling view is hidden in each reported outcome.
     */
    private fun autoAnswerCalling(data: MatchData) {
        val startTime = System.currentTimeMillis()
        ActCompat.Builder().setActionCode(1200).setChannel(data.channel).setPage(104).setResultCode(10).send()
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request {
                answerCall(CallChannelBody(data.channel))
            }?.let { resp ->
                if (resp.isSuccess) {
                    val callData = resp.data
                    // Elapsed milliseconds since the call was answered, narrowed to Int for the
                    // report. For example, a 350 ms round trip reports 350.
                    val respDuration = System.currentTimeMillis() - startTime
                    if (callData != null && callData.state == 1) {
                        ActCompat.Builder().setActionCode(1200).setChannel(data.channel).setPage(104).setResultCode(11)
                            .setRespDuration(respDuration.toInt()).send()
                        StickersCompat.stop()
                        // Uses the default isCloseInvite = true, so link invite dialogs are closed
                        // as well before the call screen opens.
                        dismissAllDialogFragment()
                        val intent = VideoCallNewActivity.newIntent(activity, data, false, true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        AppCompat.startActivity(activity, intent)
                        LinkPKCompat.quitLinkChatroom()
                        LiveMessageCompat.clear()
                        // Runs after the call screen has started, so the server is told the anchor
                        // left the live room.
                        leaveRoom()
                    } else {
                        ActCompat.Builder().setActionCode(1200).setChannel(data.channel).setPage(104).setResultCode(12)
                            .setRespDuration(respDuration.toInt()).setResultMsgCode(303).send()
                    }
                    binding?.callingView?.hide()
                }
                if (resp.code != 0) {
                    val respDuration = System.currentTimeMillis() - startTime
                    ActCompat.Builder().setActionCode(1200).setChannel(data.channel).setPage(104).setResultCode(12)
                        .setRespDuration(respDuration.toInt()).setResultMsgCode(resp.code ?: 0).send()
                    binding?.callingView?.hide()
                }
            }
        }
    }

    /**
     * The reason is passed to the server unchanged; a null reason is used for a user-initiated
     * close. On success, anchorState is reset before the end screen opens and this activity
     * finishes. On failure, the activity stays and the guard is released.
     */
    private fun closeLive(reason: String? = null) {
        if (isApiClose) return
        isApiClose = true
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity) {
                // Without a bean, id 0 is sent.
                closeLive(liveBean?.id ?: 0, reason)
            }?.let {
                if (it.isSuccess) {
                    AnchorCompat.instance?.anchorState = 0
                    LiveEndActivity.start(activity, it.data)
                    finish()
                }
                isApiClose = false
            }
        }
    }

    /**
     * Closes every BaseAppDialogFragment currently attached. Passing false keeps any
     * LiveLinkInviteDialogFragment open, so a new invite does not wipe one already on screen.
     */
    private fun dismissAllDialogFragment(isCloseInvite: Boolean = true) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BaseAppDialogFragment) {
                if (fragment is LiveLinkInviteDialogFragment) {
                    if (isCloseInvite) fragment.onDismiss(false)
                } else {
                    fragment.onDismiss(false)
                }
            }
        }
    }

    /**
     * Types 1, 2 and 5 open the invite dialog. Types 3, 4 and 6 only show a toast. Any other type
     * is ignored.
     */
    private fun formatLinkInvite(data: LivePKMessage) {
        LogUtils.d("im live pk invite:$data")
        when (data.type) {
            1, 2, 5 -> {
                // Other dialogs are dismissed first, but existing invites are kept.
                dismissAllDialogFragment(false)
                LiveLinkInviteDialogFragment.show(supportFragmentManager, data)
            }
            3 -> {
                showToast(R.string.str_invite_link_refuse)
            }
            4 -> {
                showToast(R.string.str_invite_pk_refuse)
            }
            6 -> {
                showToast(R.string.str_link_out_hint)
            }
        }
    }

    /**
     * The activity stays open only when the server reports a room with id > 0 and room_type 1. For
     * example, id 0, room_type 2 or a null status all finish it.
     */
    private fun formatLiveStatus(data: LiveStatus?) {
        if (data != null) {
            if (data.id > 0 && data.room_type == 1) return else finish()
        } else {
            finish()
        }
    }

    /**
     * Each required child is looked up by id. A missing one throws with the resource name, so a
     * changed layout fails at once instead of leaving null views.
     */
    override fun initBindingView() {
        val inflate = layoutInflater.inflate(R.layout.activity_live_open, null, false)
        val callingView = ViewBindings.findChildViewById<LiveCallingView>(inflate, R.id.liveCallingView)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.liveCallingView))
        val inputView = ViewBindings.findChildViewById<LiveInputView>(inflate, R.id.liveInputView)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.liveInputView))
        val liveView = ViewBindings.findChildViewById<LiveView>(inflate, R.id.liveView)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.liveView))
        val root = inflate as RelativeLayout
        val stickersView = ViewBindings.findChildViewById<StickersView>(inflate, R.id.stickersView)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.stickersView))
        // The binding is built before setContentView, so later callbacks can reach the child views
        // through it.
        binding = ActivityLiveOpenBinding(root, callingView, inputView, liveView, stickersView)
        setContentView(root)
        liveBean = intent.getStringExtra("intent_data_key").toLiveBean()
        isContinue = intent.getBooleanExtra("intent_data_key_two", false)
        // The flag is cleared before initViewModel observes it. LiveData delivers its current
        // value to a new observer, so a stale true would reopen the continue dialog at once.
        AppLiveData.liveReOpenLiveData.value = false
        LiveMusicCompat.release()
        setStatusBarsColor()
        setNavigationBarsColor()
        if (isContinue) {
            // Confirm supplies the bean to continue with and reruns initView, which now joins.
            // Cancel closes the stream through the server.
            LiveContinueDialogFragment.show(supportFragmentManager, {
                liveBean = it
                isContinue = false
                initView()
            }, {
                closeLive()
            })
        }
        StickersCompat.init(this)
        // The preview starts here, ahead of the channel join in initView.
        AgoraCompat.startPreview(true)
    }

    override fun initListener() {
        registerSystemBarsHeight()
        // When the keyboard reports hidden, the chat input is hidden too.
        setKeyboardListener {
            if (!it) binding?.inputView?.hide()
        }
        binding?.liveView?.clickCloseCallback = {
            showCloseLive()
        }

        // Null call data is ignored.
        binding?.callingView?.onAutoAnswerCallback = {
            if (it != null) {
                autoAnswerCalling(it)
            }
        }
    }

    /**
     * With isContinue still true, only local video and the data stream are set up. Joining waits
     * for the continue dialog.
     */
    override fun initView() {
        binding?.liveView?.setLocalVideo(true)
        AgoraDataStreamCompat.create()
        if (!isContinue) {
            liveBean?.let {
                LiveMessageCompat.liveBean = it
                // 1002 marks the anchor as live. onPause and the live_close_room event depend on
                // this value.
                AnchorCompat.instance?.anchorState = 1002
                binding?.liveView?.fragmentManager = supportFragmentManager
                binding?.liveView?.isAnchor = true
                binding?.liveView?.liveBean = liveBean
                LiveNetCompat.netConfig = liveBean?.network_conf
                binding?.liveView?.joinChannel()
                LiveMusicCompat.initVolume(it)
                setAudioLocalVolume()
            }
        }

    }

    /**
     * A true reopen signal runs the same continue flow as at start, after dismissing every dialog
     * and reinitializing stickers. False values do nothing.
     */
    override fun initViewModel() {
        AppLiveData.liveReOpenLiveData.observe(this) {
            if (it) {
                dismissAllDialogFragment()
                LiveContinueDialogFragment.show(supportFragmentManager, {
                    liveBean = it
                    isContinue = false
                    StickersCompat.init(activity)
                    initView()
                }, {
                    closeLive()
                })
            }
        }
        // Sticker data from StickersCompat is forwarded to the left and right sides of the
        // stickers view.
        StickersCompat.stickerLeftLiveData.observe(this) {
            binding?.stickersView?.addLeftData(it)
        }
        StickersCompat.stickerRightLiveData.observe(this) {
            binding?.stickersView?.addRightData(it)
        }
    }

    /**
     * LiveView gets the first chance to consume back. Otherwise the close confirmation is shown.
     * Returning true always means back never finishes the activity directly.
     */
    override fun onBackDispatcher(): Boolean {
        if (binding?.liveView?.onBack() == true) return true
        showCloseLive()
        return true
    }

    private fun showCloseLive() {
        CustomDialog.Builder(this).setTitle(getString(R.string.live_end_live_stream_hint))
            .setConfirmListener {
                closeLive()
            }.create().show()
    }

    /**
     * Live state is cleared and the Agora channel is left and released before the superclass
     * teardown. Chatroom, messages and the transcoder are cleaned up after it.
     */
    override fun onDestroy() {
        AnchorCompat.instance?.anchorState = 0
        AgoraHelper.getInstance()?.leaveChannel("直播界面销毁")
        AgoraHelper.getInstance()?.release()
        LiveMusicCompat.release()
        // The reopen flag is reset so a stale true is not left for the next screen that observes
        // it.
        AppLiveData.liveReOpenLiveData.value = false
        super.onDestroy()
        LinkPKCompat.quitLinkChatroom()
        LiveMessageCompat.clear()
        StickersCompat.stopLocalVideoTranscoder()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_open_input", "live_open_input" -> event.value?.let { binding?.inputView?.setData(it) }
            "live_close_input", "keyboard_closed" -> binding?.inputView?.hide()
            //用户切回前台
            "app_foreground" -> {
                loadLiveStatus()
            }
            //主播接收calling
            "calling_live" -> {
                // A call already shown is not set again, so repeated events do not reset the
                // calling view.
                val data = GsonUtils.gson.fromJson(event.value, MatchData::class.java)
                if (data != null && binding?.callingView?.isSameCalling(data) == false) {
                    LogUtils.d("live calling :$data")
                    binding?.callingView?.setData(data)
                }
            }
            "live_close_room" -> {
                // A remote close is honored only while anchorState says the anchor is live.
                if (AnchorCompat.instance?.anchorState == 1002) {
                    closeLive()
                }
            }
            "live_net_close" -> {
                // The dialog's callback closes the stream with the reason "auto_net_error".
                liveAutoCloseDialogFragment.show(supportFragmentManager) {
                    closeLive("auto_net_error")
                }
            }
            "live_link_invite" -> {
                LogUtils.d("im live pk invite event:LIVE_LINK_INVITE")
                // Messages that do not parse are dropped.
                event.value.toLivePKMessage()?.let {
                    formatLinkInvite(it)
                }
            }
            "live_sticker_save" -> {
                binding?.stickersView?.startSendSticker()
            }
        }
    }

    /**
     * 退出直播间
     */
    private fun leaveRoom() {
        // Uses a standalone scope instead of lifecycleScope, so the request still runs after this
        // activity finishes.
        liveBean?.let {
            CoroutineScope(Dispatchers.Main).launch {
                ApiEngine.request { _ -> joinLive(it.id, 2) }
            }
        }
    }

    /**
     * Rechecks the user's live status when the app returns to the foreground. Failed or null
     * responses leave the screen as is.
     */
    private fun loadLiveStatus() {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request {
                getLiveStatus(null, User.userId)
            }?.let {
                if (it.isSuccess) {
                    formatLiveStatus(it.data)
                }
            }
        }
    }


    /**
     * Undoes what onResume sets up. The local stream is muted only while live, so a paused
     * broadcast sends no picture or sound.
     */
    override fun onPause() {
        super.onPause()

        unRegisterReceiver()
        StickersCompat.pause()
        AgoraCompat.stopPreview()
        if (AnchorCompat.instance?.anchorState == 1002) {
            AgoraCompat.muteLocalStream(true)
        }
        LogUtils.d("live page onPause")
    }


    /**
     * Unmutes unconditionally and restarts preview and stickers paused in onPause.
     */
    override fun onResume() {
        super.onResume()
        registerReceiver()
        binding?.liveView?.setLocalVideo()
        StickersCompat.resume()
        AgoraCompat.resumePreview()
        AgoraCompat.muteLocalStream(false)
        LogUtils.d("live page onResume")
    }


    /**
     * A fresh receiver is created on every resume, replacing the one unregistered in onPause.
     */
    private fun registerReceiver() {
        volumeChangeReceiver = VolumeChangeReceiver()
        val volumeFilter = IntentFilter()
        volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(volumeChangeReceiver, volumeFilter)
    }

    /**
     * Must pair with registerReceiver. Unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private fun unRegisterReceiver() {
        unregisterReceiver(volumeChangeReceiver)
    }
}
