/*
 * Shows the anchor center screen. createView builds a view binding over the required anchor
 * widgets and throws if any is missing. The root is padded for the system bars, and the widgets
 * are filled from AnchorCenter data in an activity-scoped AnchorViewModel. ViewModel updates and a
 * "login_success" event both refresh the widgets through the binding. The binding is cleared in
 * onDestroyView, so updates that arrive with no view do nothing.
 */
package com.selvavo.app.ui.five

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.AnchorDetailBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.fennonia.net.response.AnchorCenter
import com.umanch.andzdq.R
import com.selvavo.app.ui.five.widget.AnchorBalanceView
import com.selvavo.app.ui.five.widget.AnchorCallRatingView
import com.selvavo.app.ui.five.widget.AnchorInfoView
import com.selvavo.app.ui.five.widget.AnchorInteractView
import com.selvavo.app.ui.five.widget.AnchorLevelView
import com.selvavo.app.ui.five.widget.AnchorMenuListView
import com.selvavo.app.ui.five.widget.AnchorMenuView
import com.selvavo.app.ui.model.AnchorViewModel

class FiveFragment : BaseAppFragment() {

    /**
     * It comes from the activity's ViewModelProvider, so the same AnchorViewModel instance is
     * shared with anything else in that activity that asks for it.
     */
    private var anchorViewModel: AnchorViewModel? = null
    private var binding: AnchorDetailBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_five, container, false)
        // 查找必需的子控件，缺少时抛出异常
        var id = R.id.anchorBalanceView
        // Each lookup runs only if the one before it found its view, and id is moved ahead before
        // each lookup. So when a lookup fails, id still names that view; for example, if
        // anchorInfoView is absent, the exception names anchorInfoView.
        val balanceView = ViewBindings.findChildViewById<AnchorBalanceView>(view, id)
        if (balanceView != null) {
            id = R.id.anchorCallRatingView
            val callRatingView = ViewBindings.findChildViewById<AnchorCallRatingView>(view, id)
            if (callRatingView != null) {
                id = R.id.anchorInfoView
                val infoView = ViewBindings.findChildViewById<AnchorInfoView>(view, id)
                if (infoView != null) {
                    id = R.id.anchorInteractView
                    val interactView = ViewBindings.findChildViewById<AnchorInteractView>(view, id)
                    if (interactView != null) {
                        id = R.id.anchorLevelView
                        val levelView = ViewBindings.findChildViewById<AnchorLevelView>(view, id)
                        if (levelView != null) {
                            id = R.id.anchorMenuListView
                            val menuListView = ViewBindings.findChildViewById<AnchorMenuListView>(view, id)
                            if (menuListView != null) {
                                id = R.id.anchorMenuView
                                // AnchorMenuView must be present but is not kept in the binding.
                                // The cast below expects the root of fragment_five to be a
                                // ConstraintLayout and throws ClassCastException if it is not.
                                if (ViewBindings.findChildViewById<AnchorMenuView>(view, id) != null) {
                                    val layout = view as ConstraintLayout
                                    binding = AnchorDetailBinding(
                                        layout, balanceView, callRatingView, infoView,
                                        interactView, levelView, menuListView
                                    )
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        getSystemBarsHeight().observe(this) { onSystemBarsHeightChanged(it) }
    }

    override fun initViewModel() {
        anchorViewModel = ViewModelProvider(requireActivity()).get(AnchorViewModel::class.java)
        // The activity is the lifecycle owner here, so this observer outlives the fragment's view.
        // updateUi skips such updates only because binding is null after onDestroyView.
        anchorViewModel?.anchorCenterLiveData?.observe(requireActivity()) { onAnchorCenterChanged(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        anchorViewModel = null
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only "login_success" is handled. It refreshes the menu list, interact, balance and call
        // rating widgets and leaves the info and level views as they are.
        when (event.type) {
            "login_success" -> {
                binding?.menuListView?.updateUi()
                binding?.interactView?.updateUi()
                binding?.balanceView?.updateUi()
                binding?.callRatingView?.updateUi()
            }
        }
    }

    private fun onSystemBarsHeightChanged(point: Point) {
        // point.x becomes the top padding and point.y the bottom padding. For example, Point(60,
        // 120) pads 60 at the top and 120 at the bottom, with no side padding.
        binding?.rootLayout?.setPadding(0, point.x, 0, point.y)
    }

    private fun onAnchorCenterChanged(data: AnchorCenter) {
        updateUi(data)
    }

    private fun updateUi(data: AnchorCenter) {
        // The info, interact and call rating views take the AnchorCenter data. The level and
        // balance views refresh through updateUi() without it.
        binding?.infoView?.setData(data)
        binding?.interactView?.setData(data)
        binding?.levelView?.updateUi()
        binding?.balanceView?.updateUi()
        binding?.callRatingView?.setData(data)
    }
}
