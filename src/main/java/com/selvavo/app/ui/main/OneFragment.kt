/*
 * Hosts UserHomeFragment as a child inside a FrameLayout root. Top and bottom system bar heights
 * are applied to that root as padding. The child is created in initView and recreated on each
 * "login_success" event. The binding exists only between createView and onDestroyView.
 */
package com.selvavo.app.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.FrameContainerBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.systemBarsHeight
import com.umanch.andzdq.R
import com.selvavo.app.ui.one.UserHomeFragment

class OneFragment : BaseAppFragment() {
    private var binding: FrameContainerBinding? = null

    /**
     * Inflates without attaching to the container. The root of fragment_one must be a FrameLayout
     * for the cast to succeed.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_one, container, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        binding = FrameContainerBinding(layout)
        return layout
    }

    override fun initView() {
        updateUi()
    }

    override fun initViewModel() {
        // x is the top bar height, y the bottom one
        systemBarsHeight.observe(this) { binding?.root?.setPadding(0, it.x, 0, it.y) }
    }

    private fun updateUi() {
        val fragment = UserHomeFragment()
        val transaction = childFragmentManager.beginTransaction()
        // Any earlier UserHomeFragment in oneContainer is swapped out rather than stacked.
        // commitAllowingStateLoss avoids an exception when called after state save.
        transaction.replace(R.id.oneContainer, fragment)
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // A login rebuilds the child from scratch instead of updating the existing instance.
        if (event.type == "login_success") {
            updateUi()
        }
    }
}
