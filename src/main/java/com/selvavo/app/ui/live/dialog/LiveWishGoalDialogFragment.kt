/*
 * Shows a bottom dialog where the host can see their coin wish goal and turn it on or off. The
 * opening state is read from `LiveMessageCompat.kvWishLiveData`, and the goal amount and title
 * come from `User`. Turning the goal on or off goes through `switchLiveGoal`, then `setLiveGoal`,
 * which sends `setLiveWish` and closes the dialog when the request succeeds. `createView` looks up
 * every required child view and stores them in `binding`; the other methods reach views only
 * through safe calls on that nullable field.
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
import com.fennonia.net.response.KVWish
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.switchIcon
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.MoneyRowBinding as DialogLiveWishGoalFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveWishGoalDialogFragment : BaseAppDialogFragment() {

    companion object {
        /**
         * A null manager does nothing, so the dialog is not shown.
         */
        fun show(fragmentManager: FragmentManager?) {
            if (fragmentManager != null) {
                LiveWishGoalDialogFragment().showNowOnly(
                    fragmentManager, "live_wish_gift"
                )
            }
        }
    }

    /**
     * Stays null until `createView` finds every required view; each later access uses `?.`, so
     * calls made before that do nothing.
     */
    private var binding: DialogLiveWishGoalFragmentBinding? = null
    override fun initWindow() {
        super.initWindow()
        openWindowInsets(this)
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun initListener() {
        // The root fills the dialog, so a tap outside the content area dismisses it.
        binding?.root?.setOnClickListener { dismiss() }
        binding?.ivClose?.setOnClickListener { dismiss() }
        // Consume clicks on the content so they don't reach the root and dismiss the dialog
        binding?.clContentView?.setOnClickListener {
        }
        binding?.tvSetGoal.setOnTapListener {
            onSetGoal()
        }
        binding?.llSwitchGoal.setOnTapListener {
            // The current state is read from the icon's tag. Any value other than Boolean `true`,
            // including null, counts as off, so the tap asks to turn the goal on.
            val isSwitch = binding?.ivSwitchGoal?.tag == true
            if (isSwitch) {
                switchLiveGoal(false)
            } else {
                switchLiveGoal(true)
            }
        }

    }

    override fun initView() {
        // The goal shows as on only when a wish exists and its `goldWish` is non-null. A null wish
        // or a null `goldWish` both show it as off.
        val wish: KVWish? = LiveMessageCompat.kvWishLiveData.value
        wish?.let {
            if (it.goldWish != null) {
                updateWishGoalUi(true)
            } else {
                updateWishGoalUi()
            }
        } ?: run {
            updateWishGoalUi()
        }
    }

    private fun onSetGoal() {
        // After a goal is set, this sends the enable request and marks the UI as on straight away,
        // without waiting for the response.
        LiveSetGoalDialogFragment.show(childFragmentManager) {
            switchLiveGoal(true)
            updateWishGoalUi(true)
        }
    }

    /**
     * The default coin of 0 is what `switchLiveGoal(false)` sends to turn the goal off. Any
     * positive coin turns it on with that amount.
     */
    private fun setLiveGoal(
        coin: Int = 0,
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) { api ->
                api.setLiveWish(
                    LiveMessageCompat.liveBean?.round_id,
                    0,
                    User.liveWishCoinTitle,
                    coin
                )
            }
            // Only a successful response closes the dialog. On failure, or a null response, it
            // stays open and this method shows nothing.
            if (response?.isSuccess() == true) {
                dismiss()
            }
        }
    }

    /**
     * Example: with `liveWishCoin` 500, turning on sends 500. With 0, turning on only shows the
     * `need_set_content` toast and sends no request. Turning off always sends 0, whatever the
     * stored amount.
     */
    private fun switchLiveGoal(isOpen: Boolean = false) {
        val liveWishCoin = User.liveWishCoin
        if (isOpen) {
            if (liveWishCoin > 0) {
                setLiveGoal(liveWishCoin)
            } else {
                showToast(context, R.string.need_set_content)
            }
        } else {
            setLiveGoal()
        }
    }

    private fun updateWishGoalUi(isOpen: Boolean = false) {
        // The amount is written even when the next branch hides the money view.
        binding?.moneyView?.setText(User.liveWishCoin.toDouble())
        // With no amount set, the switch is drawn off whatever `isOpen` says, and the title and
        // amount are hidden.
        if (User.liveWishCoin == 0) {
            binding?.ivSwitchGoal.switchIcon(false)
            binding?.tvTitleLeft?.visibility = View.GONE
            binding?.tvGoalTitle?.visibility = View.GONE
            binding?.moneyView?.visibility = View.GONE
        } else {
            binding?.tvGoalTitle?.text = User.liveWishCoinTitle
            binding?.tvTitleLeft?.visibility = View.VISIBLE
            binding?.tvGoalTitle?.visibility = View.VISIBLE
            binding?.moneyView?.visibility = View.VISIBLE
            binding?.ivSwitchGoal.switchIcon(isOpen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom white dialog theme taken from the `io.rong.imkit` resources.
        this.setStyle(
            STYLE_NORMAL,
            io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White
        )
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_wish_goal_fragment, container, false)
        // `id` always holds the last id looked up. If a lookup fails, the error at the end
        // therefore names the view that was missing.
        var id = R.id.cl_content_view
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (clContentView != null) {
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivClose != null) {
                id = R.id.iv_switch_goal
                val ivSwitchGoal = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivSwitchGoal != null) {
                    id = R.id.ll_switch_goal
                    val llSwitchGoal = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (llSwitchGoal != null) {
                        id = R.id.moneyView
                        val moneyView = ViewBindings.findChildViewById<MoneyView>(view, id)
                        if (moneyView != null) {
                            id = R.id.tv_goal_title
                            val tvGoalTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvGoalTitle != null) {
                                id = R.id.tv_set_goal
                                val tvSetGoal = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvSetGoal != null) {
                                    id = R.id.tv_title_left
                                    val tvTitleLeft = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvTitleLeft != null) {
                                        // This cast throws `ClassCastException` if the layout's
                                        // root is not a `ConstraintLayout`.
                                        val root = view as ConstraintLayout
                                        binding = DialogLiveWishGoalFragmentBinding(
                                            root, clContentView, ivClose, ivSwitchGoal,
                                            llSwitchGoal, moneyView, tvGoalTitle, tvSetGoal, tvTitleLeft
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The dialog then fails with a
        // `NullPointerException` naming the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


}
