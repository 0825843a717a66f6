/*
 * Shows a bottom dialog where the user switches the live call on or off and chooses the gift that
 * sets its price. createView binds the views by hand, initView draws the saved state from User,
 * and initListener wires the taps. Turning the call on goes through postSetLiveCall, which sends
 * the gift id to the server and redraws only when the request succeeds, while turning it off is
 * drawn at once. Each redraw reads the gift, price and call time again from the shared User
 * fields.
 */
package com.selvavo.app.ui.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGift
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.switchIcon
import com.selvavo.app.ui.live.open.LiveCallGiftDialogFragment
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.MoneyItemBinding as DialogLiveCallSetFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveCallSetDialogFragment : BaseAppDialogFragment() {

    companion object {

        /**
         * A null manager shows nothing, so callers may pass a possibly-absent manager directly.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                LiveCallSetDialogFragment().showNowOnly(it, "live_wish_gift")
            }
        }
    }

    /**
     * Set only by a successful createView and read null-safely everywhere else, so later calls on
     * a missing binding do nothing.
     */
    private var binding: DialogLiveCallSetFragmentBinding? = null

    /**
     * Views are looked up in a fixed order, and missingId is updated before each lookup, so the
     * exception names the first required child that the layout lacks.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_call_set_fragment, container, false)
        // Tracks the id of the child view being looked up, for the error message
        var missingId = R.id.cl_content_view
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (clContentView != null) {
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (ivClose != null) {
                missingId = R.id.iv_gift_icon
                val ivGiftIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift_icon)
                if (ivGiftIcon != null) {
                    missingId = R.id.iv_switch_live_call
                    val ivSwitchLiveCall = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_switch_live_call)
                    if (ivSwitchLiveCall != null) {
                        missingId = R.id.ll_switch_live_call
                        val llSwitchLiveCall =
                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_switch_live_call)
                        if (llSwitchLiveCall != null) {
                            missingId = R.id.moneyView
                            val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                            if (moneyView != null) {
                                missingId = R.id.tv_set_live_call
                                val tvSetLiveCall =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_set_live_call)
                                if (tvSetLiveCall != null) {
                                    // The binding needs a ConstraintLayout root, so this cast
                                    // fails if the layout's top element changes type.
                                    val root = view as ConstraintLayout
                                    binding = DialogLiveCallSetFragmentBinding(
                                        root, clContentView, ivClose, ivGiftIcon, ivSwitchLiveCall,
                                        llSwitchLiveCall, moneyView, tvSetLiveCall
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {

        // Starts from the stored open flag; no server request is made until the user acts.
        updateLiveCallUi(User.liveCallOpen)
    }

    override fun initListener() {

        // Tapping outside the content closes the dialog; the empty listener on clContentView below
        // keeps inner taps from doing the same.
        binding?.rootView?.setOnClickListener {
            dismiss()
        }

        binding?.ivClose?.setOnClickListener {
            dismiss()
        }

        // Consumes clicks on the content so they don't reach the dismissing root
        binding?.clContentView?.setOnClickListener {}

        binding?.tvSetLiveCall.setOnTapListener() {
            onSetLiveCall()
        }

        binding?.llSwitchLiveCall.setOnTapListener() {
            onSwitchLiveCall()
        }
    }

    private fun onSetLiveCall() {
        // The callback runs after the gift dialog reports back; the result is then read from User
        // rather than passed in.
        LiveCallGiftDialogFragment.show(childFragmentManager) {
            // With callSwitch off, the UI is shown as closed and nothing is sent.
            if (User.callSwitch) {
                val gift = User.liveCallGift.toGift()
                postSetLiveCall(gift?.id, true)
            } else {
                updateLiveCallUi(false)
            }
        }
    }

    private fun onSwitchLiveCall() {
        // Open state is read from the switch icon's tag; this method never sets that tag itself.
        val isOpen = binding?.ivSwitchLiveCall?.tag == true
        if (isOpen) {
            // Sends gift id 0 and draws the closed state before the response arrives, so a failed
            // request still shows the call as off.
            postSetLiveCall(0)
            updateLiveCallUi(false)
        } else if (User.callSwitch) {
            val gift = User.liveCallGift.toGift()
            if (gift != null) {
                postSetLiveCall(gift.id, true)
            } else {
                context.showToast(R.string.need_set_content)
            }
        }
    }

    /**
     * Both defaults describe closing: gift id 0 and a closed UI on success.
     */
    private fun postSetLiveCall(giftId: Int? = 0, isOpen: Boolean = false) {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                // The id is sent as text, so a null giftId is sent as the string "null".
                postEditInfo(EditBody("1", "$giftId"))
            }
            // A failed or null response leaves the UI as it was.
            if (response?.isSuccess() == true) {
                updateLiveCallUi(isOpen)
            }
        }
    }

    /**
     * A missing gift always forces the closed look, whatever isOpen says.
     */
    private fun updateLiveCallUi(isOpen: Boolean = false) {
        val gift = User.liveCallGift.toGift()
        if (gift != null) {
            binding?.moneyView?.apply {
                setText(
                    gift.price.formatDouble() +
                            " / " + getString(R.string.first_s_mins, "${User.liveCallTime / 60}")
                )
            }
            binding?.ivGiftIcon.load(gift.icon, R.drawable.ic_live_gift_gray_default)
            binding?.ivSwitchLiveCall.switchIcon(isOpen)
            binding?.moneyView?.visibility = View.VISIBLE
        } else {
            binding?.ivSwitchLiveCall.switchIcon(false)
            binding?.ivGiftIcon?.setImageResource(R.drawable.ic_live_gift_gray_default)
            binding?.moneyView?.visibility = View.GONE
        }
    }

    override fun initWindow() {
        super.initWindow()
        openWindowInsets()
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        this.dialog?.window?.attributes?.dimAmount = 0.0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which happens after onCreate, so it
        // is set here.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

}
