/*
 * Shows a bottom-sheet style dialog with a live room's income totals and a gift income list,
 * closing it when the backdrop or close icon is tapped. The static show() builds the fragment,
 * stores an optional callback and shows it, then hands over the LiveBean, which a property setter
 * forwards to the gift income view. createView binds the layout by hand. initView fills the coin
 * and diamond totals from the current value of LiveMessageCompat.kvRoomLiveData. Tapping an income
 * entry passes that entry's user id to the callback and then dismisses the dialog.
 */
package com.selvavo.app.ui.live.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.GiftIncomeBinding as DialogLiveIncomeFragmentBinding
class LiveIncomeDialogFragment : BaseAppDialogFragment() {
    companion object {
        /**
         * Does nothing when fragmentManager is null. The callback is stored before the dialog is
         * shown, so it is already in place when initListener wires the income list.
         */
        fun show(
            fragmentManager: FragmentManager?,
            liveBean: LiveBean? = null,
            bloc: ((userId: Int?) -> Unit)? = null,
        ) {
            fragmentManager?.let { manager ->
                val fragment = LiveIncomeDialogFragment().apply {
                    onTapUserDetailsCallback = bloc
                }
                fragment.showNowOnly(manager, "live_income")
                // Assigned after showNowOnly so that, if the view exists by then, the setter
                // pushes the bean straight into liveGiftIncomeView.
                fragment.liveBean = liveBean
            }
        }
    }

    /**
     * Null until createView succeeds. Every later access uses ?., so calls made before that point
     * do nothing.
     */
    private var binding: DialogLiveIncomeFragmentBinding? = null

    /**
     * The setter keeps the value and forwards it to the gift income view only when the binding
     * already exists.
     */
    private var liveBean: LiveBean? = null
        set(value) {
            field = value
            binding?.liveGiftIncomeView?.liveBean = value
        }

    private var onTapUserDetailsCallback: ((userId: Int?) -> Unit)? = null

    /**
     * Hand-written view binding. Each required child is looked up in turn, and id records the one
     * being checked, so a missing view ends in an exception naming that resource. For example, if
     * moneyViewCoin is absent, the loop stops with id = R.id.moneyViewCoin. ll_income_data,
     * tabLayoutIncome and tv_gift_income_tag only have to exist; they are not passed into the
     * binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_income_fragment, container, false)
        var id = R.id.cl_content_view
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (clContentView != null) {
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (ivClose != null) {
                id = R.id.liveGiftIncomeView
                val liveGiftIncomeView = ViewBindings.findChildViewById<LiveGiftIncomeView>(view, R.id.liveGiftIncomeView)
                if (liveGiftIncomeView != null) {
                    id = R.id.ll_income_data
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_income_data) != null) {
                        id = R.id.moneyViewCoin
                        val moneyViewCoin = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyViewCoin)
                        if (moneyViewCoin != null) {
                            id = R.id.moneyViewDiamond
                            val moneyViewDiamond = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyViewDiamond)
                            if (moneyViewDiamond != null) {
                                id = R.id.tabLayoutIncome
                                if (ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayoutIncome) != null) {
                                    id = R.id.tv_gift_income_tag
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_gift_income_tag) != null) {
                                        // The layout's root is assumed to be a ConstraintLayout;
                                        // this cast fails if it is not.
                                        val root = view as ConstraintLayout
                                        binding = DialogLiveIncomeFragmentBinding(
                                            root,
                                            clContentView,
                                            ivClose,
                                            liveGiftIncomeView,
                                            moneyViewCoin,
                                            moneyViewDiamond,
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dimAmount of 0 means the screen behind the dialog is not darkened.
        dialog?.window?.attributes?.dimAmount = 0.0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White,
        )
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above that bar.
        binding?.clContentView?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        // Reads the LiveData value once and does not observe it, so the totals stay fixed while
        // the dialog is open. If there is no value yet, the labels keep their layout defaults.
        LiveMessageCompat.kvRoomLiveData.value?.let { kvRoom ->
            binding?.moneyViewDiamond?.text = kvRoom.income2.toFormatString()
            binding?.moneyViewCoin?.text = kvRoom.income1.toFormatString()
        }
    }

    override fun initListener() {
        // The root fills the area around the content, so a tap outside the content dismisses the
        // dialog.
        binding?.root?.setOnClickListener {
            dismiss()
        }
        // Swallow clicks on the content so they don't reach the dismissing root
        binding?.clContentView?.setOnClickListener {
        }
        binding?.ivClose.setOnTapListener {
            dismiss()
        }
        // The user id may be null when the entry has no user. The callback runs before dismiss().
        binding?.liveGiftIncomeView?.incomeClickListener = {
            onTapUserDetailsCallback?.invoke(it.user?.id)
            dismiss()
        }
    }
}
