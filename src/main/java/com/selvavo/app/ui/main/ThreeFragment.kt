/*
 * Embeds ThreeAnchorFragment inside a FrameLayout and pads its frameLayout field by the system bar
 * heights. The binding is set in createView and cleared in onDestroyView. The child fragment is
 * replaced in initView and again after every "login_success" event.
 */
package com.selvavo.app.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.FrameContainerBinding2
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.systemBarsHeight
import com.umanch.andzdq.R
import com.selvavo.app.ui.moment.ThreeAnchorFragment

class ThreeFragment : BaseAppFragment() {
    private var binding: FrameContainerBinding2? = null
    /**
     * The inflated root must be a FrameLayout; it is wrapped in FrameContainerBinding2 before
     * being returned unattached.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_three, container, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        binding = FrameContainerBinding2(layout)
        return layout
    }

    override fun initView() {
        updateUi()
    }

    override fun initViewModel() {
        // x is the top bar height, y the bottom one
        systemBarsHeight.observe(this) {
            // The observer is tied to the fragment's lifecycle rather than the view's. It can
            // therefore fire while binding is null, and the safe-call chain then skips the
            // padding.
            binding?.frameLayout?.setPadding(0, it.x, 0, it.y)
        }
    }

    private fun updateUi() {
        val fragment = ThreeAnchorFragment()
        val transaction = childFragmentManager.beginTransaction()
        // replace leaves a single child in threeContainer; commitAllowingStateLoss permits
        // committing after onSaveInstanceState, though the change may not survive recreation.
        transaction.replace(R.id.threeContainer, fragment)
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "login_success") {
            updateUi()
        }
    }
}
