/*
 * Renders one talk-room seat: initView inflates the seat layout, checks that each required child
 * view exists and wraps them in a SeatItemBinding, then setData fills that binding from a KVSeat.
 * An occupied seat shows the user's avatar, frames, income, offline marker and a role badge, and
 * is labelled by name, or by seat number in video mode. An empty seat shows its number and an open
 * or locked seat image, or in video mode hides the whole view. Until initView has built the
 * binding, every call in setData does nothing, because all access goes through binding?.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.SeatItemBinding
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.KVSeat
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toUrl
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.prop.widget.MicPreviewView
import com.selvavo.app.ui.widget.MoneyView

class TalkVoiceSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: SeatItemBinding? = null

    /**
     * Invoked with the seat from the most recent setData call when the seat face image is tapped.
     */
    var onTapVoiceSeatCallback: ((KVSeat) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        // Inflated with attachToRoot false and then added by hand, so root is the layout's own
        // root view, which the binding later casts to ConstraintLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.item_talk_room_seat, this, false)
        addView(root)

        // Every child view is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val avatarFrameView = ViewBindings.findChildViewById<AvatarFrameView>(root, R.id.avatarFrameView)
            ?: missingView(R.id.avatarFrameView)
        // This frame is only checked for presence; it is not passed to the binding.
        ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_seat_view)
            ?: missingView(R.id.fl_seat_view)
        val ivSeatFace = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_seat_face)
            ?: missingView(R.id.iv_seat_face)
        val ivSeatLeave = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_seat_leave)
            ?: missingView(R.id.iv_seat_leave)
        val micPreviewView = ViewBindings.findChildViewById<MicPreviewView>(root, R.id.micPreviewView)
            ?: missingView(R.id.micPreviewView)
        val moneyView = ViewBindings.findChildViewById<MoneyView>(root, R.id.moneyView)
            ?: missingView(R.id.moneyView)
        val seatEmojiView = ViewBindings.findChildViewById<SeatEmojiView>(root, R.id.seatEmojiView)
            ?: missingView(R.id.seatEmojiView)
        val micVolumeView = ViewBindings.findChildViewById<SeatMicVolumeView>(root, R.id.seatMicVolumeView)
            ?: missingView(R.id.seatMicVolumeView)
        val tvSeatName = ViewBindings.findChildViewById<TextView>(root, R.id.tv_seat_name)
            ?: missingView(R.id.tv_seat_name)

        // Arguments are positional and must follow the SeatItemBinding constructor order; the cast
        // throws if the layout root is not a ConstraintLayout.
        binding = SeatItemBinding(
            root as ConstraintLayout,
            avatarFrameView,
            ivSeatFace,
            ivSeatLeave,
            micPreviewView,
            moneyView,
            seatEmojiView,
            micVolumeView,
            tvSeatName
        )
    }

    /**
     * count only sizes the mic preview. isVideo switches labels to seat numbers, hides the income
     * view, skips the role badge, and hides empty seats entirely.
     */
    fun setData(data: KVSeat, isVideo: Boolean = false, count: Int = 0) {
        binding?.micVolumeView?.setData(data)
        // The handler is replaced on each call, so only the latest one is active: true shows the
        // mic preview and false hides it.
        binding?.micVolumeView?.onMicStatusCallback = {
            if (it)
                binding?.micPreviewView?.show()
            else
                binding?.micPreviewView?.hide()
        }

        // With 13 seats the preview is 75dp square; any other count, including the default 0,
        // gives 80dp.
        binding?.micPreviewView?.layoutParams?.let {
            it.width =
                dp2px(context, if (count == 13) 75f else 80f)
            it.height =
                dp2px(context, if (count == 13) 75f else 80f)
        }

        binding?.seatEmojiView?.kvSeat = data
        data.user?.let { user ->
            binding?.tvSeatName?.text = if (isVideo) data.seat.toString() else user.nickname
            // The open-seat drawable is passed to load together with the avatar URL.
            binding?.ivSeatFace.load(user.avatar, R.drawable.ic_talk_seat_safa_open)

            // When the seated user is the current user, the global User.level is updated from the
            // seat data, and a missing level becomes 0.
            if (data.user?.id.isOneself()) {
                User.level = data.user?.level ?: 0
            }

            binding?.avatarFrameView?.setData(user.avatar_frame.toUrl())
            // If toUrl returns null for mic_frame, the preview is given "anim_mic.svga" instead.
            binding?.micPreviewView?.setData(user.mic_frame.toUrl() ?: "anim_mic.svga", false)

            binding?.moneyView?.setText(user.income2)
            binding?.moneyView?.visibility = if (isVideo) View.INVISIBLE else View.VISIBLE

            // The owner badge takes priority over the admin badge, and neither role clears the
            // drawables. In video mode the drawables stay as an earlier call left them.
            if (!isVideo) {
                if (data.master)
                    binding?.tvSeatName?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_talk_seat_home,
                        0
                    )
                else if (data.user?.admin == true) {
                    binding?.tvSeatName?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_barrage_manage,
                        0
                    )

                } else
                    binding?.tvSeatName?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )

            }

            if (data.offline) {
                binding?.ivSeatLeave?.visibility = View.VISIBLE
            } else
                binding?.ivSeatLeave?.visibility = View.GONE
        } ?: run {
            // Only hide() is called here, so the child views keep whatever state an earlier call
            // gave them.
            if (isVideo) {
                hide()
            } else {
                // The badge, frames and income are reset because this view may have shown an
                // occupied seat before.
                binding?.tvSeatName?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

                binding?.tvSeatName?.text = data.seat.toString()
                binding?.avatarFrameView?.hide()
                binding?.micPreviewView?.hide()
                binding?.moneyView?.visibility = View.INVISIBLE

                // A locked empty seat shows the closed seat image, and an unlocked one shows the
                // open image.
                if (data.locked) {
                    binding?.ivSeatFace?.setImageResource(R.drawable.ic_talk_seat_safa_close)
                } else {
                    binding?.ivSeatFace?.setImageResource(R.drawable.ic_talk_seat_safa_open)
                }

                binding?.ivSeatLeave?.visibility = View.GONE
            }
        }

        // The listener is set again on each call, so a tap reports the data from the latest call.
        binding?.ivSeatFace.setOnTapListener {
            onTapVoiceSeatCallback?.invoke(data)
        }
    }
}
