/*
 * Shows a bottom dialog inviting the host to a live link or PK match, filled from a LivePKMessage.
 * show() displays the dialog synchronously and then assigns the message, whose setter fills the
 * views and starts a countdown on the refuse button. When the countdown ends, the invite is
 * refused and the dialog closes. Accepting posts a link action through ApiEngine, while refusing
 * goes through LinkMessageCompat. The binding is built in createView, and every UI update reaches
 * the views through it nullably, so an update made before the view exists leaves the views
 * unfilled.
 */
package com.selvavo.app.ui.live.link.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.postActionLinkWithDefaults
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.content.LivePKMessage
import com.selvavo.app.ui.call.compat.CallManage
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.link.LinkMessageCompat
import com.selvavo.app.ui.live.stickers.StickersCompat
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.DialogLiveLinkInviteBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveLinkInviteDialogFragment : BaseAppDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager?, data: LivePKMessage?) {
            if (fragmentManager == null) return
            val fragment = LiveLinkInviteDialogFragment()
            // showNow runs synchronously, so createView has set binding before the message setter
            // calls updateUi; assigning first would leave the views unfilled.
            fragment.showNow(fragmentManager, "live_link_connection_invitation")
            fragment.livePKMessage = data
        }
    }

    /**
     * Each assignment re-renders the dialog and restarts the countdown from the message's timeout.
     */
    private var livePKMessage: LivePKMessage? = null
        set(value) {
            field = value
            updateUi()
        }

    private var countdownTimer: CountDownTimer? = null
    private var binding: DialogLiveLinkInviteBinding? = null
    /**
     * Kept across openings of the settings dialog: passed in when it opens and updated from its
     * callback.
     */
    private var isUserBlock: Boolean = false

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // No dimming, and neither back nor an outside tap closes the dialog, so only accept,
        // refuse or the timeout end it.
        dialog?.window?.attributes?.dimAmount = 0.0f
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_link_invite, container, false)

        // Every child view is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
            ?: missingView(R.id.cl_content_view)
        val ivAvatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.iv_avatar)
            ?: missingView(R.id.iv_avatar)
        val ivConnectionSetting = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_connection_setting)
            ?: missingView(R.id.iv_connection_setting)
        val tvAccept = ViewBindings.findChildViewById<TextView>(view, R.id.tv_accept)
            ?: missingView(R.id.tv_accept)
        val tvName = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
            ?: missingView(io.rong.imkit.R.id.tv_name)
        val tvRefuse = ViewBindings.findChildViewById<TextView>(view, R.id.tv_refuse)
            ?: missingView(R.id.tv_refuse)
        val tvTextTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text_title)
            ?: missingView(R.id.tv_text_title)
        val tvTipText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tip_text)
            ?: missingView(R.id.tv_tip_text)

        // Assumes the layout's root view is a ConstraintLayout; any other root throws here.
        val root = view as ConstraintLayout
        binding = DialogLiveLinkInviteBinding(
            root,
            clContentView,
            ivAvatar,
            ivConnectionSetting,
            tvAccept,
            tvName,
            tvRefuse,
            tvTextTitle,
            tvTipText
        )
        return root
    }

    /**
     * actionTimeout is in seconds, e.g. 10 gives a 10000 ms timer ticking each second. Any running
     * timer is cancelled first, so reassigning the message never leaves two timers racing to
     * refuse.
     */
    private fun startCountdownTimer(actionTimeout: Int) {
        stopCountdownTimer()
        if (actionTimeout > 0) {
            // Sets the label at once, before the timer's first tick.
            updateActionTime(actionTimeout)
            countdownTimer = object : CountDownTimer(actionTimeout * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, e.g. 9980 ms left shows 9.
                    updateActionTime((millisUntilFinished / 1000).toInt())
                }

                override fun onFinish() {
                    LinkMessageCompat.refuse(livePKMessage)
                    dismissAllowingStateLoss()
                }
            }.start()
        } else {
            binding?.tvRefuse?.setText(R.string.refuse)
        }
    }

    private fun stopCountdownTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun updateActionTime(actionTimeout: Int) {
        binding?.tvRefuse?.text = context?.getString(R.string.refuse_timeout_s, actionTimeout.toString())
    }

    private fun updateUi() {
        binding?.ivAvatar?.setAvatar(livePKMessage?.avatar)
        binding?.tvName?.text = livePKMessage?.nickname
        // Type 1 is a link invite with a tip line, 2 a PK invite and 5 a repeated PK invite; other
        // values leave the title and tip as the layout defines them.
        when (livePKMessage?.type) {
            1 -> {
                binding?.tvTextTitle?.setText(R.string.invitation_connection_text)
                binding?.tvTipText?.setText(R.string.connect_pk_data)
                binding?.tvTipText?.visibility = View.VISIBLE
            }

            2 -> {
                binding?.tvTextTitle?.setText(R.string.invitation_pk)
                binding?.tvTipText?.visibility = View.GONE
            }

            5 -> {
                binding?.tvTextTitle?.setText(R.string.again_invitation_pk)
                binding?.tvTipText?.visibility = View.GONE
            }
        }
        // Only hides the settings icon; nothing here shows it again for this dialog instance.
        if (LiveMessageCompat.isLink()) {
            binding?.ivConnectionSetting?.visibility = View.GONE
        }
        livePKMessage?.apply { startCountdownTimer(timeout) }
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above it, since the
        // window opens its insets in initWindow.
        binding?.clContentView?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
    }

    override fun initListener() {
        binding?.tvAccept?.apply {
            setOnTapListener { accept() }
        }
        binding?.tvRefuse?.apply {
            setOnTapListener {
                LinkMessageCompat.refuse(livePKMessage)
                // A tap comes while the fragment is active, so plain dismiss is used here, unlike
                // the timer path.
                dismiss()
            }
        }
        binding?.ivConnectionSetting?.apply {
            setOnTapListener {
                LiveLinkInviteSettingDialogFragment.show(
                    childFragmentManager,
                    livePKMessage,
                    isUserBlock
                ) {
                    // Stores the setting chosen in the child dialog so its next opening starts
                    // from it.
                    this@LiveLinkInviteDialogFragment.isUserBlock = it
                }
            }
        }
    }

    /**
     * Call and sticker state is changed before the request, whatever its outcome. The action code
     * is 1 for type 1 and 2 for any other type, including 5.
     */
    private fun accept() {
        CallManage.postEditLiveCall()
        StickersCompat.closeSticker()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(context) {
                postActionLinkWithDefaults(
                    livePKMessage?.id,
                    if (livePKMessage?.type == 1) 1 else 2,
                    1
                )
            }
            // On a null response the dialog stays open and the countdown keeps running, so it can
            // still auto-refuse.
            if (response != null) {
                response.msg
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Cancelling here keeps onFinish from refusing the invite after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCountdownTimer()
    }
}
