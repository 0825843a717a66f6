/*
 * Renders the talk room's bottom menu of six image buttons and sends their taps to chat input, mic
 * toggling, emoji and gift dialogs, voice playback muting and a game callback. initView inflates
 * and binds the buttons, then syncs the mic state. Setting liveBean refreshes the game button and
 * reapplies the stored voice state. Mic and voice changes go to AgoraCompat, and a mic change is
 * also requested through ApiEngine by actMic. Seat update events arriving in onHandlerEvent
 * re-sync the mic state.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.gift.GiftDialogFragment
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.dialog.TalkEmojiDialogFragment
import app.databinding.TalkRoomMenuBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkRoomMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    /**
     * The setter calls updateUi on every assignment, null included. While binding is null the view
     * updates are skipped, but switchVoice still sets playback volumes.
     */
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            updateUi()
        }
    /**
     * Stays null until initView finds all six children, so every use goes through safe calls.
     */
    private var binding: TalkRoomMenuBinding? = null
    /**
     * Invoked by a tap on the game button; the tap does nothing while this is unset.
     */
    var onTapGameCallback: (() -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_talk_room_menu, this, false)
        addView(rootView)

        // Bind the child views; the id of the first missing one is reported
        var missingId = R.id.iv_emoji
        // missingId is advanced before each lookup, so on failure it holds the first id not found.
        // For example, if iv_gift is absent, the nesting falls through with missingId equal to
        // R.id.iv_gift.
        val ivEmoji = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_emoji)
        if (ivEmoji != null) {
            missingId = R.id.iv_game
            val ivGame = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_game)
            if (ivGame != null) {
                missingId = R.id.iv_gift
                val ivGift = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_gift)
                if (ivGift != null) {
                    missingId = R.id.iv_message
                    val ivMessage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_message)
                    if (ivMessage != null) {
                        missingId = R.id.iv_mic
                        val ivMic = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_mic)
                        if (ivMic != null) {
                            missingId = R.id.iv_voice
                            val ivVoice = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_voice)
                            if (ivVoice != null) {
                                binding = TalkRoomMenuBinding(
                                    rootView as ConstraintLayout,
                                    ivEmoji,
                                    ivGame,
                                    ivGift,
                                    ivMessage,
                                    ivMic,
                                    ivVoice
                                )
                                // The mic is synced only after binding exists, because
                                // applyMicState writes to the bound views.
                                updateMic()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so initialization stops with an exception
        // naming that resource.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.ivMessage.setOnTapListener { openChatInput() }

        binding?.ivMic.setOnTapListener { switchMic() }

        binding?.ivEmoji.setOnTapListener {
            activity(context, ::onEmojiTapped)
        }

        binding?.ivVoice.setOnTapListener {
            // switchVoice marks this button selected while voice is closed. A tap on a selected
            // button therefore passes true and reopens voice, and a tap on an unselected one
            // closes it.
            switchVoice(binding?.ivVoice?.isSelected == true)
        }

        binding?.ivGame.setOnTapListener {
            onTapGameCallback?.invoke()
        }

        binding?.ivGift.setOnTapListener {
            activity(context, ::onGiftTapped)
        }
    }

    private fun switchMic() {
        // Selected means the mic is on. Each branch flips the selection and the local audio mute,
        // then sends code 6 when turning off or 5 when turning on.
        if (binding?.ivMic?.isSelected == true) {
            // Mic is on: mute it
            binding?.ivMic?.isSelected = false
            AgoraCompat.muteLocalAudioStream(true)
            actMic(6)
        } else {
            // Mic is off: unmute it
            binding?.ivMic?.isSelected = true
            AgoraCompat.muteLocalAudioStream(false)
            actMic(5)
        }
    }

    /**
     * Called back by TalkRoomCompat.updateMic. isOn shows or hides the emoji and mic buttons
     * together, and isMine sets the mic's selected state.
     */
    private fun applyMicState(isMine: Boolean, isOn: Boolean) {
        binding?.ivEmoji?.visibility = if (isOn) VISIBLE else GONE
        binding?.ivMic?.isVisible = isOn
        binding?.ivMic?.isSelected = isMine
    }

    private fun onGiftTapped(activity: FragmentActivity) {
        // page and originType are fixed, while the ids taken from liveBean may each be null.
        GiftDialogFragment.show(
            activity.supportFragmentManager,
            page = 4,
            roundId = liveBean?.round_id,
            channel = liveBean?.channel,
            originId = liveBean?.id?.toString(),
            originType = 2
        )
    }

    private fun updateUi() {
        // Hidden unless enable is exactly true, so a null liveBean or config hides the button.
        binding?.ivGame?.isGone = liveBean?.game_config?.enable != true

        switchVoice(TalkRoomCompat.voiceStatus)
    }

    /**
     * The shared flag is written first. Then uid 1 and every seat user are set to volume 100 when
     * open or 0 when closed, and a seat with no user uses id 0.
     */
    private fun switchVoice(isOpen: Boolean) {
        TalkRoomCompat.voiceStatus = isOpen
        if (isOpen) {
            AgoraCompat.adjustUserPlaybackSignalVolume(1, 100)
            TalkRoomCompat.getKvSeatListData(false).forEach {
                AgoraCompat.adjustUserPlaybackSignalVolume(
                    it.user?.id ?: 0,
                    100
                )
            }
            binding?.ivVoice?.isSelected = false
        } else {
            AgoraCompat.adjustUserPlaybackSignalVolume(1, 0)
            TalkRoomCompat.getKvSeatListData(false).forEach {
                AgoraCompat.adjustUserPlaybackSignalVolume(
                    it.user?.id ?: 0,
                    0
                )
            }
            binding?.ivVoice?.isSelected = true
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only seat updates re-sync the mic; other events go no further than the base handler.
        if (event.type == "talk_kv_seat_update") {
            updateMic()
        }
    }

    private fun updateMic() {
        TalkRoomCompat.updateMic(context, ::applyMicState)
    }

    private fun onEmojiTapped(activity: FragmentActivity) {
        TalkEmojiDialogFragment.show(activity.supportFragmentManager)
    }

    private fun openChatInput() {
        // This view only posts the event on the default bus and does not open any input itself.
        EventBus.getDefault().post(XEvent("talk_open_input"))
    }

    private fun actMic(act: Int) {
        // Blocks repeated taps while a request is pending. It is re-enabled inside apply, so only
        // when the request returns a non-null result.
        binding?.ivMic?.isEnabled = false
        // Running on Main keeps the button update after the request on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                actTalkRoom(act, liveBean?.id)
            }?.apply {
                msg
                binding?.ivMic?.isEnabled = true
            }
        }
    }
}
