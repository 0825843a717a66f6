/*
 * Shows a gift-sending confirmation dialog that displays the price as a negative amount and runs
 * the caller's callback only on confirm. show builds the fragment, stores the callback and shows
 * the dialog at once. It then writes the price into the binding that createView assembles by hand
 * from looked-up child views. Both cards dismiss the dialog.
 */
package com.selvavo.app.im.pop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.utils.StringUtil
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import app.databinding.DualCardBinding

class DialogGiftConfirmFragment : BaseAppDialogFragment() {

    private var binding: DualCardBinding? = null
    private var bloc: (() -> Unit)? = null

    companion object {
        fun show(fragmentManager: FragmentManager?, price: Double?, bloc: () -> Unit) {
            fragmentManager?.let {
                val dialog = DialogGiftConfirmFragment().apply {
                    this.bloc = bloc
                }
                dialog.showNowOnly(it, "gift_send_confirm")
                // This comes after showNowOnly because binding stays null until createView has
                // run. With a null binding the price text is skipped.
                dialog.setData(price)
            }
        }
    }

    private fun setData(price: Double?) {
        binding?.leftText?.run {
            // A null price makes the safe call yield null, so the template produces the text
            // -null.
            text = "-${price?.formatDouble(0)}"
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_gift_confirm_fragment, container, false)
        // id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.btCancel
        val leftCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.btCancel)
        if (leftCard != null) {
            missingId = R.id.btConfirm
            val rightCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.btConfirm)
            if (rightCard != null) {
                // The icon ID comes from the io.rong.imkit R class rather than the app's. The
                // ImageView is required to exist but is not stored in the binding.
                missingId = io.rong.imkit.R.id.iv_icon
                if (ViewBindings.findChildViewById<ImageView>(view, io.rong.imkit.R.id.iv_icon) != null) {
                    missingId = R.id.tv_diamond
                    val leftText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_diamond)
                    if (leftText != null) {
                        missingId = R.id.tv_msg
                        val rightText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg)
                        if (rightText != null) {
                            // The cast requires the layout root to be a ConstraintLayout, and any
                            // other root throws ClassCastException.
                            val root = view as ConstraintLayout
                            binding = DualCardBinding(root, leftCard, rightCard, leftText, rightText)
                            return root
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. The ID recorded last names the first
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.apply {
            width = context.width(64f)
        }
    }

    override fun initView() {
        super.initView()
        // The message is built from two segments, each with its own colour, the second starting
        // with a space. getString2Value joins them, and with no attached activity the text becomes
        // null.
        val list = arrayListOf<StringUtil.TextString>()
        list.add(StringUtil.TextString(getString(R.string.send_gift_confirm_msg1), "#404040"))
        list.add(StringUtil.TextString(" ${getString(R.string.cost_your_coins)}", "#FF375D"))
        binding?.rightText?.text = activity?.let { StringUtil.getString2Value(it, list) }
    }

    override fun initListener() {
        super.initListener()
        binding?.leftCard.setOnTapListener { onCancelTapped() }
        binding?.rightCard.setOnTapListener { onConfirmTapped() }
    }

    private fun onCancelTapped() {
        dismiss()
    }

    private fun onConfirmTapped() {
        // The callback runs before dismiss. A null bloc only dismisses.
        bloc?.invoke()
        dismiss()
    }
}
