/*
 * Full-width dialog that cannot be cancelled and asks the user to apply as an anchor. Its view is
 * inflated by hand and wrapped in SingleTextBinding. Tapping the text opens ApplyAnchorActivity.
 * The back key goes to backDispatcher instead of closing the dialog, because setCancelable(false)
 * turns off the default dismissal.
 */
package com.selvavo.app.ui

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.databinding.SingleTextBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.compat.AppCompat
import com.umanch.andzdq.R
import com.selvavo.app.helper.backDispatcher
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.apply.ApplyAnchorActivity

/**
 * 请申请主播
 */
class DearGirlDialogFragment : BaseAppDialogFragment() {
    /**
     * Stays null until createView runs, so initListener uses safe calls.
     */
    private var binding: SingleTextBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_dear_girl_fragment, container, false)
        // If the layout has no tv_apply_anchor, this throws right away and names the missing
        // resource.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_apply_anchor)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_apply_anchor)
            )
        // The layout root must be a ConstraintLayout; any other root throws a ClassCastException.
        val layout = view as ConstraintLayout
        binding = SingleTextBinding(layout, textView)
        return layout
    }


    override fun initListener() {
        binding?.textView.setOnTapListener(true) {
            onApplyAnchorClick()
        }
        dialog?.setOnKeyListener(::onKeyBack)
    }

    /**
     * 跳转至 申请页面
     */
    private fun onApplyAnchorClick() {
        AppCompat.startActivity(activity, ApplyAnchorActivity.newIntent(activity))
    }

    override fun initWindow() {
        super.initWindow()
        val lp = dialog?.window?.attributes
        lp?.width = context.width()
        // With both flags off, only onKeyBack reacts to the back key.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }


    /**
     * 按键监听
     */
    private fun onKeyBack(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        // Only the back key's down event is consumed; the up event returns false. A null event
        // would throw here.
        if (i == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
            backDispatcher(context)
            return true
        }
        return false
    }
}
