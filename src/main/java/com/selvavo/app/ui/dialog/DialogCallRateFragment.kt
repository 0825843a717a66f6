/*
 * A dialog that the user cannot cancel by tapping outside or pressing back, which tells them their
 * call rate is below a given value. createView binds the close icon and the message text.
 * initListener makes the icon dismiss the dialog. setData builds a message in two colours from
 * string resources around the rate. setData writes through binding, which is assigned only in
 * createView, so it has an effect only once the view exists.
 */
package com.selvavo.app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.FrameTextBinding
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.utils.StringUtil
import com.umanch.andzdq.R
import com.selvavo.app.helper.width

class DialogCallRateFragment : BaseDialogFragment() {
    private var binding: FrameTextBinding? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_call_rate_fragment, container, false)
        // missingId tracks the current lookup: if iv_close is found but tv_call_rate is not, the
        // exception names tv_call_rate.
        var missingId = R.id.iv_close
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (icon != null) {
            missingId = R.id.tv_call_rate
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_call_rate)
            if (titleText != null) {
                // The root must be a FrameLayout; any other layout root makes this cast throw.
                val root = view as FrameLayout
                binding = FrameTextBinding(root, icon, titleText)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.icon?.setOnClickListener { dismiss() }
    }

    override fun initWindow() {
        super.initWindow()
        // Outside touches and the back key are both disabled, leaving the close icon as the
        // control in this dialog that closes it.
        dialog?.window?.attributes?.width = width(context, 24f)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    fun setData(rate: Int) {
        try {
            // This returns quietly when the fragment has no context. Any exception while
            // formatting or setting the text is caught and printed, and the text stays as it was.
            context ?: return
            val stringList = mutableListOf<StringUtil.TextString>()
            stringList.add(StringUtil.TextString(getString(R.string.call_rate_msg_1), "#313131"))
            stringList.add(StringUtil.TextString(" ", "#313131"))
            // Only this segment gets the second colour; rate 30 is turned into the string "30" and
            // filled into lower_than_s.
            stringList.add(StringUtil.TextString(getString(R.string.lower_than_s).format(rate.toString()), "#FF0060"))
            stringList.add(StringUtil.TextString(getString(R.string.call_rate_msg_2), "#313131"))
            binding?.titleText?.text = StringUtil.getString2Value(requireActivity(), stringList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
