/*
 * Runs a voice chat room screen. It builds its view binding by hand, reads the room and join type
 * from the launch intent, stores them on TalkRoomCompat and has the room view join the channel.
 * Audio volume indication, IM sound and a mic foreground service are set up at creation, and the
 * first two are switched back on destroy. Later updates come as TalkRoomCompat LiveData, filtered
 * to this room's channel, and as XEvent types routed to the call, IM message and input views.
 * initView reads the binding, type and liveBean that initBindingView sets.
 */
package com.selvavo.app.ui.talk.room

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.utils.GsonUtils
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.registerSystemBarsHeight
import com.ixteren.wang.common.helper.setKeyboardListener
import com.ixteren.wang.common.helper.setNavigationBarsColor
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.toJson
import com.fennonia.net.response.toLiveBean
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.receiver.MicForegroundService
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.dialog.TalkInviteSeatDialogFragment
import com.selvavo.app.ui.talk.room.widget.TalkCallView
import com.selvavo.app.ui.talk.room.widget.TalkImMessageView
import com.selvavo.app.ui.talk.room.widget.TalkRoomView
import com.selvavo.app.ui.talk.widget.TalkInputView
import com.selvavo.app.window.FloatingCompat
import app.databinding.TalkRoomBinding
import org.greenrobot.eventbus.EventBus

class TalkRoomActivity : BaseAppActivity() {

    private var binding: TalkRoomBinding? = null
    /**
     * Join mode from the intent, 0 when the extra is absent; a 3 is rewritten to 2 before initView
     * reads it.
     */
    private var type = 0
    private var liveBean: LiveBean? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_talk_room, null, false)
        // The cast needs the layout root to be a RelativeLayout, or a ClassCastException is thrown
        // here.
        val root = view as RelativeLayout
        // Each child is required: a missing id throws a NullPointerException naming the resource,
        // so the screen fails at startup instead of holding a partial binding.
        val callView = ViewBindings.findChildViewById<TalkCallView>(view, R.id.talkCallView)
            ?: throw missingView(view, R.id.talkCallView)
        val imMessageView = ViewBindings.findChildViewById<TalkImMessageView>(view, R.id.talkImMessageView)
            ?: throw missingView(view, R.id.talkImMessageView)
        val inputView = ViewBindings.findChildViewById<TalkInputView>(view, R.id.talkInputView)
            ?: throw missingView(view, R.id.talkInputView)
        val roomView = ViewBindings.findChildViewById<TalkRoomView>(view, R.id.talkRoomView)
            ?: throw missingView(view, R.id.talkRoomView)
        binding = TalkRoomBinding(root, callView, imMessageView, inputView, roomView)
        setContentView(root)
        LiveMessageCompat.leaveQuitRoom("进入语聊房")
        // The extra holds the JSON that newIntent writes with liveBean.toJson().
        liveBean = (intent.getStringExtra("intent_data_key")).toLiveBean()
        type = intent.getIntExtra("intent_data_key_two", 0)
        // Type 3 reuses the room held by TalkRoomCompat and joins it as type 2
        if (type == 3) {
            liveBean = TalkRoomCompat.liveBean
            type = 2
        }
        // The chosen room goes onto the shared TalkRoomCompat, which a later type 3 launch reads
        // back.
        TalkRoomCompat.liveBean = liveBean
        TalkRoomCompat.isReJoinRoom = false
        AgoraCompat.setSubscribeAudioAllowlist(1)
        ImCompat.switchImSound(false)
        setStatusBarsColor()
        setNavigationBarsColor()
        MicForegroundService.startService(this)
        // Switched off with false in onDestroy.
        AgoraCompat.enableAudioVolumeIndication()
    }

    /**
     * Returns the exception rather than throwing it, so callers can throw it after ?:.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // handleInputBack hides the input view and returns true only when it was showing.
        binding?.roomView?.onTapInputCallback = { handleInputBack(this) }

        registerSystemBarsHeight(this)

        // The flag is keyboard visibility; the input view is hidden when the keyboard closes.
        setKeyboardListener(this) {
            if (!it) {
                binding?.inputView?.hide()
            }
        }
    }

    override fun initView() {
        // Type 2 joins, including those rewritten from 3, leave voiceStatus as it was.
        if (type != 2) {
            TalkRoomCompat.voiceStatus = true
        }
        binding?.roomView?.liveBean = liveBean
        binding?.roomView?.joinChannel(type)
    }

    override fun initViewModel() {
        // Both observers follow this activity's lifecycle, and their handlers do nothing unless
        // TalkRoomCompat.roomId equals this room's channel.
        TalkRoomCompat.kvSeatLiveData.observe(this) { handleKvSeatUpdate(this, it) }
        TalkRoomCompat.inviteSeatLiveData.observe(this) { handleInviteSeat(this, it) }
    }

    override fun onBackDispatcher(): Boolean {
        // The room view gets the back press first; otherwise the talk float is shown and false
        // reports the press as not consumed.
        if (binding?.roomView?.onBack() == true) return true
        TalkRoomCompat.showTalkFloat()
        return false
    }

    override fun onDestroy() {
        binding?.callView?.destroy()
        binding?.roomView?.destroy()
        binding?.imMessageView?.destroy()
        AgoraCompat.enableAudioVolumeIndication(false)
        // Called without the false passed at creation.
        ImCompat.switchImSound()
        super.onDestroy()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "keyboard_closed" -> {
                LogUtils.d("talk room receive onHandlerEvent KEYBOARD_CLOSED")
                binding?.inputView?.hide()
            }
            "talk_kv_room" -> {
                val data = TalkRoomCompat.kvRoomLiveData.value
                // A positive end_time on the latest value makes the screen leave the room; a null
                // value or an end_time of zero leaves it open.
                if (data != null && data.end_time > 0) {
                    TalkRoomCompat.leveQuitRoom("语聊房-监听房间已关闭")
                }
            }
            "talk_open_input" -> {
                binding?.inputView?.setData(event.value)
            }
            "calling_talk" -> {
                val matchData: MatchData? = GsonUtils.gson.fromJson(event.value, MatchData::class.java)
                // A null parse result is skipped, and a call the view already shows is not set
                // again.
                if (matchData != null && binding?.callView?.isSameCalling(matchData) == false) {
                    binding?.callView?.setData(matchData)
                }
            }
            "calling_cancel" -> {
                binding?.callView?.hide()
            }
            "im_receive" -> binding?.imMessageView?.setData(event.value)
            "live_close_room_list", "switch_live" -> finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Same setup as initBindingView, then initView joins the new channel; a null intent gives
        // type 0.
        liveBean = (intent?.getStringExtra("intent_data_key")).toLiveBean()
        type = intent?.getIntExtra("intent_data_key_two", 0) ?: 0
        if (type == 3) {
            liveBean = TalkRoomCompat
                .liveBean
            type = 2
        }
        TalkRoomCompat.liveBean = liveBean
        TalkRoomCompat.isReJoinRoom = false
        initView()
    }

    override fun onPause() {
        super.onPause()
        // anchorState is set to 0 on pause and 1003 in onResume.
        AnchorCompat.instance?.anchorState = 0
    }

    override fun onResume() {
        super.onResume()
        // Clears the float that onBackDispatcher may have shown.
        FloatingCompat.removeTalkFloat()
        TalkRoomCompat.initSubRemoteAudioStream()
        AnchorCompat.instance?.anchorState = 1003
    }

    private fun showInviteSeatDialog(data: LiveChat?) {
        // A null LiveChat shows nothing; otherwise the dialog gets this activity's liveBean, not
        // the chat.
        data ?: return
        TalkInviteSeatDialogFragment.show(supportFragmentManager, liveBean)
    }

    companion object {
        private fun handleKvSeatUpdate(activity: TalkRoomActivity, data: List<*>?) {
            if (TextUtils.equals(TalkRoomCompat.roomId, activity.liveBean?.channel)) {
                // The event carries no payload.
                EventBus.getDefault().post(XEvent("talk_kv_seat_update"))
            }
        }

        private fun handleInviteSeat(activity: TalkRoomActivity, liveChat: LiveChat?) {
            if (TextUtils.equals(TalkRoomCompat.roomId, activity.liveBean?.channel)) {
                activity.showInviteSeatDialog(liveChat)
            }
        }

        private fun handleInputBack(activity: TalkRoomActivity): Boolean {
            if (activity.binding?.inputView?.isShowing() == true) {
                activity.binding?.inputView?.hide()
                return true
            }
            return false
        }

        /**
         * type defaults to 0, and a null liveBean is still passed through toJson.
         */
        fun newIntent(context: Context?, liveBean: LiveBean? = null, type: Int = 0): Intent {
            return Intent(context, TalkRoomActivity::class.java)
                .putExtra("intent_data_key", liveBean.toJson())
                .putExtra("intent_data_key_two", type)
        }
    }
}
