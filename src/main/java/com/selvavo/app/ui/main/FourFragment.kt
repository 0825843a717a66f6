/*
 * Shows AnchorImFragment as a child fragment inside a FrameLayout root, which is padded by the
 * current system bar heights. createView inflates the layout and keeps a binding until
 * onDestroyView clears it. initView and each "login_success" event place a new child instance into
 * fourContainer.
 */
package com.selvavo.app.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.FrameLayoutBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.systemBarsHeight
import com.umanch.andzdq.R
import com.selvavo.app.ui.message.AnchorImFragment

class FourFragment : BaseAppFragment() {
    private var binding: FrameLayoutBinding? = null
    /**
     * attachToRoot is false, so the caller attaches the returned view. The root of fragment_four
     * must be a FrameLayout or the cast throws ClassCastException.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_four, container, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        binding = FrameLayoutBinding(layout)
        return layout
    }

    override fun initView() {
        updateUi()
    }

    override fun initViewModel() {
        // x is the top bar height, y the bottom one
        systemBarsHeight.observe(this) {
            binding?.root?.setPadding(0, it.x, 0, it.y)
        }
    }

    private fun updateUi() {
        val fragment = AnchorImFragment()
        val transaction = childFragmentManager.beginTransaction()
        // replace removes any child already in fourContainer, so repeated calls leave exactly one.
        // commitAllowingStateLoss also runs after state is saved, so that change can be lost on
        // restore.
        transaction.replace(R.id.fourContainer, fragment)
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
