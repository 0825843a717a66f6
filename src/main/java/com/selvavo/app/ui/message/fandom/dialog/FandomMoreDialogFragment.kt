/*
 * Shows a bottom dialog with up to two labelled action buttons and a cancel button. The companion
 * show() copies labels, callbacks and the hide flag into fields before the dialog is shown, and
 * initView later reads them to set button text and visibility. Tapping an action button runs its
 * callback and then dismisses. Tapping cancel or the area outside the content dismisses with no
 * callback.
 */
package com.selvavo.app.ui.message.fandom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

import app.databinding.FandomMoreDialogBinding

class FandomMoreDialogFragment : BaseDialogFragment() {

    /**
     * Callbacks and labels are plain fields set by show(), not arguments in a Bundle.
     */
    private var btnOneCallback: (() -> Unit)? = null
    private var btnTwoCallback: (() -> Unit)? = null
    private var btnTextOne: String? = null
    private var btnTextTwo: String? = null
    private var isHideOne = false
    private var binding: FandomMoreDialogBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FandomMoreDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_fandom_more,
                container,
                false
            )
        )

        return binding?.root
    }

    override fun initListener() {
        // The root fills the window, so a tap outside contentView lands here and closes the
        // dialog.
        binding?.root?.setOnClickListener {
            dismiss()
        }
        binding?.contentView?.setOnClickListener {
            // Consumes taps on the content so the root's dismiss listener does not fire
        }
        binding?.cancel.setOnTapListener {
            dismiss()
        }
        binding?.btnOne.setOnTapListener {
            // The callback runs before dismiss(), so it still runs while the fragment is attached.
            btnOneCallback?.invoke()
            dismiss()
        }
        binding?.btnTwo.setOnTapListener {
            btnTwoCallback?.invoke()
            dismiss()
        }
    }

    override fun initView() {
        binding?.run {
            // Bottom padding equal to the navigation bar height keeps the buttons from being drawn
            // under the bar.
            contentView.setPadding(0, 0, 0, getNavigationBarHeight(activity))
            if (btnTextOne.isNullOrEmpty()) {
                btnOne.isVisible = false
            } else {
                btnOne.isVisible = true
                btnOne.text = btnTextOne
            }
            // Final visibility of btnOne depends only on isHideOne; the branch above only decides
            // whether text is set. For example, label "Report" with isHideOne true leaves the
            // button hidden.
            btnOne.isVisible = !isHideOne

            // btnTwo has no hide flag, so a null or empty label is the only thing that hides it.
            if (btnTextTwo.isNullOrEmpty()) {
                btnTwo.isVisible = false
            } else {
                btnTwo.isVisible = true
                btnTwo.text = btnTextTwo
            }
        }
    }

    override fun initWindow() {
        super.initWindow()
        openWindowInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_Black)
    }

    companion object {
        private const val TAG = "more_setting_choose"
        fun show(
            fragmentManager: FragmentManager?,
            btnTextOne: String? = null,
            btnTextTwo: String? = null,
            btnOneCallback: (() -> Unit)? = null,
            btnTwoCallback: (() -> Unit)? = null,
            isHideOne: Boolean = false
        ) {
            // With a null manager nothing is shown and neither callback can ever run.
            fragmentManager ?: return

            FandomMoreDialogFragment().apply {
                this.btnTextOne = btnTextOne
                this.btnTextTwo = btnTextTwo
                this.btnOneCallback = btnOneCallback
                this.btnTwoCallback = btnTwoCallback
                this.isHideOne = isHideOne
            }.apply {
                showNowOnly(fragmentManager, TAG)
            }
        }
    }
}
