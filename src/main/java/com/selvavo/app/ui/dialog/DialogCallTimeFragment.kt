/*
 * A dialog that the user cannot cancel by tapping outside or pressing back, which tells them their
 * call time is below a given duration. createView binds the close image and the message text, and
 * initListener makes the image dismiss the dialog. setData turns a number of seconds into a
 * minutes-and-seconds string and places it, in a second colour, between two message resources.
 * setData writes through binding, which is set only in createView, so it needs the view to exist
 * first.
 */
package com.selvavo.app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.FrameImageTextBinding
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.utils.StringUtil
import com.umanch.andzdq.R
import com.selvavo.app.helper.width

class DialogCallTimeFragment : BaseDialogFragment() {
    private var binding: FrameImageTextBinding? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_call_time_fragment, container, false)
        // missingId always names the lookup in progress, so the exception reports the first child
        // missing from the layout.
        var missingId = R.id.iv_close
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (image != null) {
            missingId = R.id.tv_call_time
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_call_time)
            if (text != null) {
                val root = view as FrameLayout
                binding = FrameImageTextBinding(root, image, text)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.image?.setOnClickListener { dismiss() }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.width = width(context, 24f)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    fun setData(time: Int) {
        // Seconds are split into minutes and seconds. For example, 125 gives minute 2 and second
        // 5, and 60 gives minute 1 and second 0. Values below 60 keep minute 0 and second equal to
        // the input.
        var minute: Int = 0
        var second: Int = time
        if (second >= 60) {
            minute = time / 60
            second = time % 60
        }
        val timeValue: String = StringBuilder().apply {
            // A zero part is left out, so 60 gives only the minute text. An input of 0, or a
            // negative one, gives an empty time string.
            if (minute > 0) {
                append(minute)
                append(getString(R.string.unit_minute))
            }
            if (second > 0) {
                append(second)
                append(getString(R.string.unit_s))
            }
        }.toString()
        val stringList = mutableListOf<StringUtil.TextString>()
        stringList.add(StringUtil.TextString(getString(R.string.call_time_msg_1), "#313131"))
        stringList.add(StringUtil.TextString(" ", "#313131"))
        // After the time is filled in, every '%' character is removed from this segment.
        stringList.add(StringUtil.TextString(getString(R.string.lower_than_s).format(timeValue).replace("%", ""), "#FF0060"))
        stringList.add(StringUtil.TextString(getString(R.string.call_time_msg_2), "#313131"))
        // requireActivity throws if the fragment is not attached to an activity, and unlike the
        // rate dialog, nothing here catches it.
        binding?.text?.text = StringUtil.getString2Value(requireActivity(), stringList)
    }

}
