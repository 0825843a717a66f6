/*
 * Shows a centered confirmation dialog with an image, a text resource and two tappable views. One
 * view only dismisses the dialog; the other runs a caller-supplied callback and then dismisses.
 * Callers go through show, which stores imgRes, textRes and the callback on a new instance before
 * it is displayed. createView then builds the binding, and initView and initListener read those
 * fields through it, so the fields must be set before the dialog appears.
 */
package com.selvavo.app.ui.five.family.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.databinding.HeaderBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width

class FamilyConfirmDialogFragment : BaseAppDialogFragment() {
    /**
     * Invoked by onConfirmClick just before dismissal; when null, a confirm tap only dismisses.
     */
    var onClickConfirmCallback: (() -> Unit)? = null
    /**
     * Stays null until createView runs, which is why every later access goes through a safe call.
     */
    private var binding: HeaderBinding? = null
    var imgRes: Int = 0
    var textRes: Int = 0

    @Suppress("unused")
    var type: Int = 1

    /**
     * Each required child is looked up by ID, and a missing one throws NullPointerException naming
     * the resource; the root must be a ConstraintLayout or the cast throws before the binding is
     * built.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view =
            inflater.inflate(R.layout.dialog_family_confirm, container, false)
        val ivFamilyIcon =
            view.findViewById<AppCompatImageView>(R.id.iv_family_icon)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_family_icon)}")
        val tvBtnCancel =
            view.findViewById<TextView>(R.id.tv_btn_cancel)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_btn_cancel)}")
        val tvBtnConfirm =
            view.findViewById<TextView>(R.id.tv_btn_confirm)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_btn_confirm)}")
        val tvFamilyDes =
            view.findViewById<TextView>(R.id.tv_family_des)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_family_des)}")
        val viewLine =
            view.findViewById<View>(R.id.viewLine)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.viewLine)}")
        binding = HeaderBinding(
            view as ConstraintLayout,
            ivFamilyIcon,
            tvBtnCancel,
            tvBtnConfirm,
            tvFamilyDes,
            viewLine,
        )
        return view
    }

    override fun initWindow() {
        super.initWindow()
        // Only the window width is changed here, taken from the width helper with the context and
        // 32f; height and gravity are not touched.
        dialog?.window?.attributes?.apply {
            width = width(context, 32f)
        }
    }

    override fun initListener() {
        super.initListener()
        // Both taps pass this fragment to the companion handlers, which need it to dismiss and to
        // reach the callback.
        binding?.titleText?.setOnTapListener(bloc = {
            onCancelClick(
                this
            )
        })
        binding?.subtitleText?.setOnTapListener(bloc = {
            onConfirmClick(
                this
            )
        })
    }

    override fun initView() {
        super.initView()
        // Uses the values stored by show; an imgRes of 0 leaves the icon with no image.
        binding?.iconView?.setImageResource(imgRes)
        binding?.valueText?.setText(textRes)
    }

    companion object {
        fun show(
            manager: FragmentManager?,
            imgRes: Int,
            textRes: Int,
            bloc: () -> Unit = {},
        ) {
            // The fields are assigned inside apply before showNowOnly, so initView sees them; with
            // a null manager the return skips showing and the new instance is simply dropped.
            FamilyConfirmDialogFragment().apply {
                this.imgRes = imgRes
                this.textRes = textRes
                this.onClickConfirmCallback = bloc
            }.showNowOnly(
                manager ?: return,
                "FamilyConfirmDialogFragment",
                true,
            )
        }

        private fun onCancelClick(fragment: FamilyConfirmDialogFragment) {
            fragment.dismiss()
        }

        private fun onConfirmClick(fragment: FamilyConfirmDialogFragment) {
            // The callback runs before dismiss, while the dialog is still attached; with the
            // default empty bloc, a confirm tap behaves just like cancel.
            fragment.onClickConfirmCallback?.invoke()
            fragment.dismiss()
        }
    }
}
