/*
 * Shows the in-call menu overlay for a video call. It inflates its layout, forwards button taps to
 * listeners set from outside, and displays the call mode, elapsed time, free-call notice and chat
 * messages. setData stores the match data, setCallKeeping takes ping data, and setCallTime drives
 * a countdown. Together these set isCanHangUp, which both the hang-up button and the back key
 * check. Call setData before the first setCallKeeping, because the free-call UI is evaluated only
 * once, on the first ping, and needs matchData to be present.
 */
package com.selvavo.app.ui.call.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.TimeUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.agora.rtm.RMessage
import com.fennonia.net.response.CallPing
import com.fennonia.net.response.MatchData
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadStringData
import app.databinding.VideoCallMenuBinding

class VideoCallMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    var callPing: CallPing? = null
    private var binding: VideoCallMenuBinding? = null
    private var matchData: MatchData? = null
    var onClickGiftListener: View.OnClickListener? = null
    var onClickHungUpListener: View.OnClickListener? = null
    var onClickSwitchCameraListener: View.OnClickListener? = null
    var onClickMessageListener: View.OnClickListener? = null
    /**
     * Starts true. The free-call rules clear it until the ping's min_duration has elapsed, and
     * while it is false, hang-up requests are dropped.
     */
    private var isCanHangUp = true
    /**
     * Copied from each ping's show_target_wallet. It gates both the wallet display and
     * setGiftDiamond.
     */
    private var isShowGiftDiamond = false
    /**
     * Shows the free notice only when matchData is set, live_call is 0, the ping has free == 1 and
     * info3 is non-empty. In every other case both free cards are hidden. With min_duration > 0,
     * for example 30, the countdown card appears and hang-up stays blocked until setCallTime
     * reaches 30.
     */
    private fun updateFreeUi(callPing: CallPing) {
        if (matchData != null && matchData!!.live_call == 0 && callPing.free == 1) {
            if (callPing.info3?.isNotEmpty() == true) {
                binding?.cvFreeMsg?.visibility = VISIBLE
                binding?.webViewFree.loadStringData(callPing.info3)
                if (callPing.min_duration > 0) {
                    binding?.cvFreeTime?.visibility = VISIBLE
                    isCanHangUp = false
                } else {
                    binding?.cvFreeTime?.visibility = GONE
                    isCanHangUp = true
                }
                return
            }
        }
        binding?.cvFreeMsg?.visibility = GONE
        binding?.cvFreeTime?.visibility = GONE
    }
    /**
     * Holds the last value passed to setCallTime.
     */
    var time: Long = 0

    /**
     * Ensures the two seed messages are added only once, until clearMessages resets it.
     */
    private var isNewbieAdd = false

    fun addNewbieMessage() {

        if (isNewbieAdd) return
        isNewbieAdd = true

        // The two messages are added in this order.
        binding?.messageCallView?.addRMessage(RMessage(0))
        binding?.messageCallView?.addRMessage(RMessage(-1))

    }
    fun addRMessage(message: RMessage?) {
        binding?.messageCallView?.addRMessage(message)
    }

    /**
     * Resetting the flag lets addNewbieMessage seed again. The 0.0 reaches the gift view only
     * while isShowGiftDiamond is true.
     */
    fun clearMessages() {
        binding?.messageCallView?.clear()
        isNewbieAdd = false
        setGiftDiamond(0.0)
    }

    /**
     * Also closes the message view's key input, so it does not stay open while the menu is hidden.
     */
    override fun hide() {
        super.hide()
        binding?.messageCallView?.hideKeyInput()
    }

    /**
     * Each button forwards through OnFastClickListener to its matching public listener. A tap does
     * nothing if that listener is null.
     */
    override fun initListener() {
        binding?.ivHangUp?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                if (isCanHangUp) onClickHungUpListener?.onClick(v)
            }
        })

        binding?.ivGift?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                onClickGiftListener?.onClick(v)
            }
        })

        binding?.ivSwitchCamera?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                onClickSwitchCameraListener?.onClick(v)
            }
        })

        binding?.ivMessage?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                onClickMessageListener?.onClick(v)
            }
        })

        // Consumes clicks on the free-time label without doing anything
        binding?.tvFreeTime?.setOnClickListener { }
    }

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated without attaching, then added explicitly as this view's only
        // inflated child.
        val mRootView = LayoutInflater.from(context).inflate(R.layout.c_view_video_call_menu, this, false)
        addView(mRootView)

        // Looks up a required child view, failing with the resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(mRootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + mRootView.resources.getResourceName(id))

        val callReceiveGiftView: CallReceiveGiftView = requireChild(R.id.callReceiveGiftView)
        val callTargetWalletView: CallTargetWalletView = requireChild(R.id.callTargetWalletView)
        val callUserInfoView: CallUserInfoView = requireChild(R.id.callUserInfoView)
        val cvFreeMsg: MaterialCardView = requireChild(R.id.cv_free_msg)
        val cvFreeTime: MaterialCardView = requireChild(R.id.cv_free_time)
        // Children that are not kept are still looked up, so a missing ID fails here with its
        // resource name.
        requireChild<ImageView>(R.id.iv_friend)
        val ivGift: ImageView = requireChild(R.id.iv_gift)
        val ivHangUp: ImageView = requireChild(R.id.iv_hang_up)
        val ivMessage: ImageView = requireChild(R.id.iv_message)
        val ivSwitchCamera: ImageView = requireChild(R.id.iv_switch_camera)
        requireChild<LinearLayout>(R.id.ll_content_view)
        requireChild<LinearLayout>(R.id.ll_menu_view)
        val messageCallView: MessageCallView = requireChild(R.id.messageCallView)
        val tvCallMode: TextView = requireChild(R.id.tv_call_mode)
        val tvCallTime: TextView = requireChild(R.id.tv_call_time)
        val tvFreeTime: TextView = requireChild(R.id.tv_free_time)
        requireChild<AppCompatCheckedTextView>(R.id.tv_microphone)
        val tvShowSexy: TextView = requireChild(R.id.tv_show_sexy)
        requireChild<AppCompatCheckedTextView>(R.id.tv_speaker)
        requireChild<AppCompatCheckedTextView>(R.id.tv_translation)
        val webViewFree: WebView = requireChild(R.id.webViewFree)

        // The binding is built by hand from the looked-up views. The cast fails if the layout root
        // is not a RelativeLayout.
        binding = VideoCallMenuBinding(
            mRootView as RelativeLayout, callReceiveGiftView, callTargetWalletView, callUserInfoView,
            cvFreeMsg, cvFreeTime, ivGift, ivHangUp, ivMessage, ivSwitchCamera, messageCallView,
            tvCallMode, tvCallTime, tvFreeTime, tvShowSexy, webViewFree
        )

        // The menu starts hidden until shown from outside.
        hide()
    }

    /**
     * While showing, the back key is always consumed, even when hang-up is blocked, so it never
     * falls through to super.
     */
    override fun onBack(): Boolean {
        if (isShowing()) {
            if (isCanHangUp) onClickHungUpListener?.onClick(this) // 返回键挂断
            return true
        }
        return super.onBack()
    }

    fun resetInputView(isShow: Boolean) {
        binding?.messageCallView?.resetInputView(isShow)
    }

    /**
     * Only the first ping, when callPing is still null, runs updateFreeUi. Later pings only
     * replace callPing, recompute isShowGiftDiamond and refresh the wallet.
     */
    fun setCallKeeping(callPing: CallPing) {
        if (this.callPing == null) updateFreeUi(callPing)
        this.callPing = callPing
        isShowGiftDiamond = this.callPing!!.show_target_wallet
        if (isShowGiftDiamond) binding?.callTargetWalletView?.setData(callPing.target_wallet_amount)

    }

    @SuppressLint("SetTextI18n")
    fun setCallTime(time: Long) {
        this.time = time
        binding?.tvCallTime?.text = TimeUtils.formatLong2String(time)
        // After 60 seconds the free message is hidden, whatever the free state.
        if (time >= 60L) binding?.cvFreeMsg?.visibility = GONE

        if (matchData != null && matchData!!.live_call == 0) {
            if (callPing != null && callPing!!.free == 1) {
                // For example, with min_duration 30 and time 12, the distance is 18, so the view
                // shows "18s" and blocks hang-up. At time 30 the distance is 0, so the card hides
                // and hang-up is allowed.
                val distance: Long = callPing!!.min_duration - time
                if (distance <= 0) {
                    binding?.cvFreeTime?.visibility = GONE
                    isCanHangUp = true
                } else {
                    binding?.tvFreeTime?.text = "${Math.max(0L, distance)}s"
                    isCanHangUp = false
                }
            }
        }


    }

    /**
     * matchData may be null. Call time is always made visible.
     */
    fun setData(matchData: MatchData?) {
        this.matchData = matchData
        binding?.tvCallTime?.visibility = VISIBLE
        // The sexy notice appears only when no_sexy is true.
        binding?.tvShowSexy?.visibility = if (this.matchData != null && this.matchData!!.no_sexy) VISIBLE else GONE
        binding?.callUserInfoView?.setData(matchData?.otherUser)
        // The mode is chosen in order: match first, then live_call == 1, otherwise 1v1. A null
        // matchData falls through to 1v1.
        if (matchData?.is_match() == true) {
            binding?.tvCallMode?.setText(R.string.match_call)
            binding?.tvCallMode?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.match_call_icon)
        } else if (matchData?.live_call == 1) {
            binding?.tvCallMode?.setText(R.string.live_call)
            binding?.tvCallMode?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.call_gift_icon)
        } else {
            binding?.tvCallMode?.setText(R.string.call_mode_1v1)
            binding?.tvCallMode?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.call_icon_1v1)
        }
    }

    /**
     * Text sending is delegated to the message view's listener.
     */
    fun setOnSendTextListener(onSendTextListener: ICallMenu.OnSendTextListener?) {
        binding?.messageCallView?.onSendTextListener = onSendTextListener
    }

    /**
     * Does nothing unless the latest ping set show_target_wallet.
     */
    fun setGiftDiamond(diamond: Double) {
        if (isShowGiftDiamond) binding?.callReceiveGiftView?.setData(diamond)
    }
}
