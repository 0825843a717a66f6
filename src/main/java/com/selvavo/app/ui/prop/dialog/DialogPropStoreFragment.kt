/*
 * Shows a bottom dialog for buying one prop and then places the order. The static show method
 * creates the dialog, shows it, stores the caller's FragmentManager and calls setProp. createView
 * looks up each child view by hand and wraps them in a PropShopItemBinding. updateUi then picks a
 * preview by prop type and fills the price list, selecting the first price. A purchase tap sends
 * the selected duration and the auto-renew flag through ApiEngine. On success it stores the
 * returned coin balance, posts a wallet_change event and closes the dialog.
 */
package com.selvavo.app.ui.prop.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toUrl
import com.fennonia.net.response.updateUsing
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.prop.widget.BubblePreviewView
import com.selvavo.app.ui.prop.widget.CarPreviewView
import com.selvavo.app.ui.prop.widget.MicPreviewView
import com.selvavo.app.ui.prop.widget.PropPriceView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.PropShopItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

/**
 *
 * 商城 -> 道具购买
 *
 */
class DialogPropStoreFragment : BaseAppDialogFragment() {

    /**
     * Set only through setProp; it stays null until show runs, so every read uses a safe call.
     */
    private var prop: Prop? = null
    /**
     * This is the caller's manager, not this dialog's child manager; the give dialog is shown on
     * it just before this dialog dismisses itself.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Built in createView. It stays null if the view was never created, so every access goes
     * through a safe call.
     */
    private var binding: PropShopItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_Black)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_prop_store_fragment, container, false)
        // 逐个查找子控件，缺失时抛出带资源名的异常
        var id = R.id.avatarFrameView
        // Each lookup that finds no view returns to the missing label, which skips the binding and
        // falls through to the throw. id still holds the failing lookup, so if tv_expired is
        // absent the message names R.id.tv_expired.
        run missing@{
            val avatarFrame = ViewBindings.findChildViewById<AvatarFrameView>(view, id) ?: return@missing
            id = R.id.avatarView
            val avatar = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@missing
            id = R.id.bubblePreviewView
            val bubblePreview = ViewBindings.findChildViewById<BubblePreviewView>(view, id) ?: return@missing
            id = R.id.carPreviewView
            val carPreview = ViewBindings.findChildViewById<CarPreviewView>(view, id) ?: return@missing
            id = R.id.fl_face_view
            val faceContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missing
            id = R.id.iv_give
            val icon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missing
            id = R.id.ll_content_view
            val rowOne = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = R.id.ll_pops_data
            val rowTwo = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = R.id.micPreviewView
            val micPreview = ViewBindings.findChildViewById<MicPreviewView>(view, id) ?: return@missing
            id = R.id.moneyView
            val moneyView = ViewBindings.findChildViewById<MoneyView>(view, id) ?: return@missing
            id = R.id.propPriceView
            val priceView = ViewBindings.findChildViewById<PropPriceView>(view, id) ?: return@missing
            id = R.id.tv_auto_renewal
            val checkedTab = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id) ?: return@missing
            id = R.id.tv_expired
            val nameText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            // This id comes from the imkit library's R class, not the app's own R.
            id = io.rong.imkit.R.id.tv_name
            val descText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.tv_purchase
            val priceText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            // The arguments must match the binding constructor's parameter order. The root cast
            // throws ClassCastException if the layout's root is not a ConstraintLayout.
            binding = PropShopItemBinding(
                view as ConstraintLayout,
                avatarFrame,
                avatar,
                bubblePreview,
                carPreview,
                faceContainer,
                icon,
                rowOne,
                rowTwo,
                micPreview,
                moneyView,
                priceView,
                checkedTab,
                nameText,
                descText,
                priceText
            )
            // run is inline, so this return leaves createView itself and the throw below is never
            // reached on success.
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above the bar, since
        // initWindow opens the window insets.
        binding?.rowOne?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        binding?.avatar?.setAvatar(User.getAvatar())
    }

    override fun onResume() {
        super.onResume()
        // Reads User.getCoin again on every resume, so the shown balance follows the stored user
        // value.
        updateWallet()
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let {
            openWindowInsets(it)
        }
    }

    override fun initListener() {
        // A tap on the root closes the dialog. rowOne gets an empty listener so that taps inside
        // the content are consumed there and do not close it.
        binding?.rootLayout?.setOnClickListener { onCloseClick(it) }
        binding?.rowOne?.setOnClickListener { onNoopClick(it) }
        binding?.checkedTab.setOnTapListener {
            // A null checked state counts as unchecked, so the first tap always checks the box.
            binding?.checkedTab?.isChecked = !(binding?.checkedTab?.isChecked ?: false)
        }
        // The animation preview opens on the child manager, so it stacks on top of this dialog.
        binding?.carPreview?.onTapPreviewCallback = {
            DialogAnimPreviewFragment.show(childFragmentManager, it)
        }
        binding?.priceText.setOnTapListener { onPurchaseClick() }
        binding?.icon.setOnTapListener { onGiveClick() }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onNoopClick(view: View) {}

    private fun onGiveClick() {
        PropGiveDialogFragment.show(fragmentManager, prop)
        dismiss()
    }

    private fun onPurchaseClick() {
        // If no price is selected, nothing is sent.
        binding?.priceView?.getSelectPrice()?.let {
            val autoRenew = getAutoRenew()
            buyProp(it.duration, autoRenew)
        }
    }

    /**
     * autoRenew is 1 when the box is checked and 0 otherwise, as getAutoRenew returns.
     */
    private fun buyProp(duration: Long?, autoRenew: Int = 0) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null result skips the block. A result that is not a success also does nothing
            // here, and the dialog stays open.
            ApiEngine.request(context) {
                buyProp(prop?.id, null, duration, autoRenew, null)
            }?.run {
                if (isSuccess()) {
                    // A missing wallet value stores 0.0 as the coin balance.
                    User.setCoin(this.data?.wallet ?: 0.0)
                    this.data?.car.updateUsing(false)
                    updateWallet()
                    // The event is posted after User.setCoin, so subscribers that read
                    // User.getCoin see the new balance.
                    EventBus.getDefault().post(XEvent("wallet_change"))
                    context.showToast(R.string.purchase_success)
                    dismiss()
                }
            }
        }
    }

    private fun updateWallet() {
        binding?.moneyView?.setText(User.getCoin())
    }

    private fun getAutoRenew(): Int {
        // Returns 0 when the binding or the checkbox is absent.
        return if (binding?.checkedTab != null) {
            if (binding?.checkedTab?.isChecked == true) 1 else 0
        } else {
            0
        }
    }

    private fun setProp(prop: Prop?) {
        // updateUi runs at once, so the views only change if the binding already exists.
        this.prop = prop
        updateUi()
    }

    private fun updateUi() {
        // Types 1 and 6 use the car preview and hide the container. Type 2 shows the avatar frame,
        // 3 the mic animation and 4 the bubble. Any other type leaves the previews unchanged.
        when (prop?.type) {
            1, 6 -> {
                binding?.carPreview?.setData(prop)
                binding?.container?.visibility = View.GONE
            }
            2 -> {
                binding?.carPreview?.hide()
                binding?.container?.visibility = View.VISIBLE
                binding?.avatarFrame?.setData(prop.toUrl())
            }
            3 -> {
                binding?.carPreview?.hide()
                binding?.container?.visibility = View.VISIBLE
                binding?.micPreview?.setData(prop?.anim)
            }
            4 -> {
                binding?.carPreview?.hide()
                binding?.container?.visibility = View.GONE
                binding?.bubblePreview?.setData(prop.toUrl())
            }
            else -> {}
        }
        binding?.descText?.text = prop?.name

        // onEachIndexed changes the price items in place and returns the same list. With three
        // prices, the select flags become true, false, false. A null price list passes null.
        binding?.priceView?.setData(prop?.prices?.onEachIndexed { index, item ->
            //默认第一个选中
            item.select = index == 0
        })

        // For pos 2, rowTwo uses INVISIBLE, so its space stays in the layout while nameText shows.
        // Any other pos keeps the layout's default visibility.
        when (prop?.pos) {
            1 -> {
                binding?.rowTwo?.visibility = View.VISIBLE
                binding?.nameText?.visibility = View.GONE
            }
            2 -> {
                binding?.rowTwo?.visibility = View.INVISIBLE
                binding?.nameText?.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager?, prop: Prop?) {
            // Without a manager, no dialog is created.
            if (fragmentManager == null) return
            val dialogFragment = DialogPropStoreFragment()
            // The dialog is shown before fragmentManager and prop are assigned, so setProp only
            // reaches the views if the view was created during this call.
            dialogFragment.showNowOnly(fragmentManager, "prop_details")
            dialogFragment.fragmentManager = fragmentManager
            dialogFragment.setProp(prop)
        }
    }
}
