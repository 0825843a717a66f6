/*
 * Bottom dialog for setting the title of a wish gift, showing the chosen gift's icon and price.
 * show assigns gift and the callback before the dialog appears. initView reads gift and the stored
 * title, and confirm writes the title and the gift's JSON to User. Confirm then runs the callback
 * and dismisses. Taps outside the content hide the keyboard first and dismiss only when it is
 * closed.
 */
package com.selvavo.app.ui.live.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.DialogLiveSetWishBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.isShowKeyboard
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.response.Gift
import com.fennonia.net.response.toJson
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.loadLocal
import com.selvavo.app.helper.setOnTapListener

class LiveSetWishDialogFragment : BaseAppDialogFragment() {

    private var binding: DialogLiveSetWishBinding? = null
    private var onConfirmCallback: (() -> Unit)? = null
    /**
     * Public and set by show before display. It is read by initView to fill the preview and by
     * confirm to save the gift.
     */
    var gift: Gift? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogLiveSetWishBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Unlike the goal dialog, there is no validation here. Only a blank title is replaced, by
        // the wish string resource.
        binding?.tvConfirm?.setOnTapListener {
            var content = binding?.etContent?.text.toString().trim()
            if (content.isEmpty()) {
                content = getString(R.string.wish)
            }
            binding?.etContent.closeInput()
            User.liveWishGiftTitle = content
            // The gift is stored as JSON text in User next to its title, so the callback can read
            // both.
            User.liveWishGift = gift.toJson()
            onConfirmCallback?.invoke()
            dismiss()
        }
        // While the keyboard is open, a tap only closes it. Otherwise the tap dismisses the
        // dialog.
        binding?.root?.setOnClickListener {
            if (requireActivity().isShowKeyboard()) {
                binding?.etContent.closeInput()
            } else {
                dismiss()
            }
        }
        binding?.ivBack?.setOnClickListener {
            binding?.etContent.closeInput()
            dismiss()
        }
        // Swallows clicks so they don't reach the root's dismiss handler
        binding?.llContentView?.setOnClickListener {}
        // Returning false lets the touch continue to the views after the keyboard is closed.
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            binding?.etContent?.closeInput()
            false
        }
    }

    override fun initView() {
        super.initView()
        binding?.viewBottom?.layoutParams?.height = getNavigationBarHeight(activity)
        binding?.etContent?.setText(User.liveWishGiftTitle)
        binding?.ivSelectItem?.loadLocal(gift?.icon)
        // The price is converted with toInt before it is interpolated into the text.
        binding?.tvSelectPrice?.text = "${gift?.price?.toInt()}"
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        val attributes = dialog?.window?.attributes
        attributes?.dimAmount = 0.0f
    }

    companion object {
        /**
         * gift and bloc are assigned before showNowOnly, so initView already sees the gift. A null
         * manager shows nothing.
         */
        fun show(fragmentManager: FragmentManager?, gift: Gift? = null, bloc: (() -> Unit)? = null) {
            fragmentManager?.let {
                val dialog = LiveSetWishDialogFragment()
                dialog.gift = gift
                dialog.onConfirmCallback = bloc
                dialog.showNowOnly(fragmentManager, "live_set_wish_dialog")
            }
        }
    }
}
