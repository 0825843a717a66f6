/*
 * Shows a bottom dialog where the user can view, set and turn on or off a live-room wish gift.
 * createView builds a WalletBinding by hand from the inflated layout, initView draws the current
 * state from LiveMessageCompat.kvWishLiveData, and initListener wires the taps. Setting a wish
 * goes through the gift picker, then LiveSetWishDialogFragment, then switchLiveWish(true), while
 * the switch row flips the state read from the icon tag. Both paths end in setLiveWish, which
 * sends the request and closes the dialog on success. The gift and its title are read from the
 * shared User.liveWishGift and User.liveWishGiftTitle.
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
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.WalletBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.KVWish
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGift
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.switchIcon
import com.selvavo.app.ui.gift.GiftDialogFragment
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.widget.MoneyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveWishGiftDialogFragment : BaseAppDialogFragment() {

    companion object {
        /**
         * A null manager means nothing is shown.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                LiveWishGiftDialogFragment().showNowOnly(it, "live_wish_gift")
            }
        }
    }

    /**
     * Set in createView; every use goes through ?. so calls made before inflation do nothing.
     */
    private var binding: WalletBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because a DialogFragment style must be set before its dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun initWindow() {
        super.initWindow()
        openWindowInsets()
        // A dim amount of zero keeps the content behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0F
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val rootView =
            inflater.inflate(R.layout.dialog_live_wish_gift_fragment, container, false)
        // Each required child is looked up by id, and a missing one throws with the resource name,
        // so a layout mismatch fails right at inflation.
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_content_view)
            ?: throw missingViewException(rootView, R.id.cl_content_view)
        val ivClose = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_close)
            ?: throw missingViewException(rootView, R.id.iv_close)
        val ivGiftIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_gift_icon)
            ?: throw missingViewException(rootView, R.id.iv_gift_icon)
        val ivSwitchWish = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_switch_wish)
            ?: throw missingViewException(rootView, R.id.iv_switch_wish)
        val llSwitchWish = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_switch_wish)
            ?: throw missingViewException(rootView, R.id.ll_switch_wish)
        val moneyView = ViewBindings.findChildViewById<MoneyView>(rootView, R.id.moneyView)
            ?: throw missingViewException(rootView, R.id.moneyView)
        val tvSetWish = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_set_wish)
            ?: throw missingViewException(rootView, R.id.tv_set_wish)
        val tvTitleLeft = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title_left)
            ?: throw missingViewException(rootView, R.id.tv_title_left)
        val tvWishTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_wish_title)
            ?: throw missingViewException(rootView, R.id.tv_wish_title)
        // Arguments must follow the WalletBinding constructor order, and the cast needs the layout
        // root to be a ConstraintLayout.
        binding = WalletBinding(
            rootView as ConstraintLayout,
            clContentView,
            ivClose,
            ivGiftIcon,
            ivSwitchWish,
            llSwitchWish,
            moneyView,
            tvSetWish,
            tvTitleLeft,
            tvWishTitle
        )
        return rootView
    }

    // 缺少必需的子 View 时抛出异常
    private fun missingViewException(rootView: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    override fun initView() {
        // The switch shows on only when a KVWish exists and its giftWish is non-null; a null value
        // or a null giftWish both show it off.
        val wishValue: KVWish? = LiveMessageCompat.kvWishLiveData.value
        wishValue?.let { data ->
            updateWishGiftUi(data.giftWish != null)
        } ?: updateWishGiftUi(false)
    }

    override fun initListener() {
        binding?.rootLayout?.setOnClickListener {
            // 点击阴影隐藏弹窗
            dismiss()
        }
        binding?.ivClose?.setOnClickListener {
            // 点击X关闭弹窗
            dismiss()
        }
        // 拦截内容区域的点击，避免关闭弹窗
        binding?.clContentView?.setOnClickListener { }
        binding?.tvSetWish.setOnTapListener {
            onSetWish()
        }
        binding?.llSwitchWish.setOnTapListener {
            // Only a tag equal to Boolean true counts as on, so a null or other tag makes the tap
            // ask to turn the wish on.
            val isEnable = binding?.ivSwitchWish?.tag == true
            switchLiveWish(!isEnable)
        }
    }

    private fun onSetWish() {
        GiftDialogFragment.show(
            childFragmentManager,
            5,
            originType = 1
        ) {
            // The callback turns the wish on and redraws the UI at once, without waiting for the
            // request to finish.
            LiveSetWishDialogFragment.show(childFragmentManager, it) {
                switchLiveWish(true)
                updateWishGiftUi(true)
            }
        }
    }

    private fun setLiveWish(type: Int = 1, id: Int = 0) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null round_id is passed through as is; type and id come from switchLiveWish, or
            // the defaults 1 and 0.
            val response = ApiEngine.request(activity) {
                setLiveWish(LiveMessageCompat.liveBean?.round_id, type, User.liveWishGiftTitle, id)
            }
            // The dialog closes only on success; a failed or null response leaves it open.
            if (response?.isSuccess() == true) {
                dismiss()
            }
        }
    }

    private fun switchLiveWish(isOpen: Boolean = false) {
        val gift = User.liveWishGift
        var id = 0
        var type = 1
        // A stored gift of type 10 with id 42 becomes setLiveWish(2, 42); any other type gives
        // type 1, and a null id gives 0.
        gift.toGift()?.let { balanceInfo ->
            id = balanceInfo.id ?: 0
            // 礼物类型为 10 时按心愿类型 2 设置
            type = when (balanceInfo.type) {
                10 -> 2
                else -> 1
            }
        }
        if (isOpen) {
            // Turning on needs a positive id, so with no stored gift only a toast is shown and no
            // request is sent.
            if (id > 0) {
                setLiveWish(type, id)
            } else {
                context.showToast(R.string.need_set_content)
            }
        } else {
            // Turning off always sends id 0, keeping the type derived above.
            setLiveWish(type, 0)
        }
    }

    private fun updateWishGiftUi(isOpen: Boolean = false) {
        // A parsed gift fills in the icon, price and title and sets the switch from isOpen.
        val gift = User.liveWishGift.toGift()
        gift?.let { balanceInfo ->
            binding?.ivSwitchWish.switchIcon(isOpen)
            binding?.tvWishTitle?.text = User.liveWishGiftTitle
            binding?.ivGiftIcon.load(balanceInfo.icon, R.drawable.ic_live_gift_gray_default)
            binding?.moneyView?.setText(balanceInfo.price)
            binding?.tvWishTitle?.text = User.liveWishGiftTitle
            binding?.moneyView?.isVisible = true
            binding?.tvTitleLeft?.isVisible = true
            binding?.tvWishTitle?.isVisible = true
        } ?: run {
            binding?.ivSwitchWish.switchIcon(false)
            binding?.ivGiftIcon?.setImageResource(R.drawable.ic_live_gift_gray_default)
            binding?.moneyView?.isVisible = false
            binding?.tvTitleLeft?.isVisible = false
            binding?.tvWishTitle?.isVisible = false
        }
    }
}
