/*
 * Shows a dialog where the user picks a day, then hands the picked day back as text. `show`
 * creates the fragment, attaches the callback, shows it and only then passes the starting time, so
 * the picker calls in `initDatePicker` run after `createView` has filled `binding`. Each picker
 * change, and the initial value, rewrites `chooseTime`. The confirm button sends `chooseTime` to
 * the callback and closes the dialog, while the close icon closes it without calling back.
 */
package com.selvavo.app.ui.talk.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.DatePickerBinding2
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.utils.LogUtils
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatTime2Data
import com.selvavo.app.helper.width
import com.selvavo.app.helper.setOnTapListener
import java.util.Calendar

/**
 * 日期选择弹框
 */
class TalkDataChooseDialogFragment : BaseAppDialogFragment() {


    /**
     * Filled only by `createView`; before that, every `binding?.` call is skipped.
     */
    private var binding: DatePickerBinding2? = null

    private var onTapChooseCallback: ((String?) -> Unit)? = null
    private var selectTime: String? = null
    /**
     * The text handed to the callback on confirm, in the form month/day-year.
     */
    private var chooseTime: String? = null

    companion object {

        fun show(
            fragmentManager: FragmentManager?,
            selectTime: String?,
            bloc: (time: String?) -> Unit
        ) {
            fragmentManager?.let {
                val dialog = TalkDataChooseDialogFragment()
                dialog.onTapChooseCallback = bloc
                // Must come before `setSelectTime`: that call reads `binding`, which is null until
                // the view has been created.
                dialog.showNowOnly(it, "talk_game_data_choose")
                dialog.setSelectTime(selectTime)

            }
        }

    }


    private fun formatData(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        LogUtils.d("$year/$monthOfYear/$dayOfMonth")
        // The picker's month is zero-based, so `monthOfYear` 0 with day 5 gives text starting
        // "1/5-". No zero padding is added.
        chooseTime = "${(monthOfYear + 1)}/${dayOfMonth}-${year}"
    }

    private fun initDatePicker(selectTime: String?) {
        // Overwritten by the `formatData` call below with the normalised form of the parsed time.
        chooseTime = selectTime
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // The allowed range is built from the current day, not from `selectTime`.
        initDateTimeRange(year, month, day)
        calendar.time = selectTime.formatTime2Data()
        val curYear = calendar.get(Calendar.YEAR)
        val curMonth = calendar.get(Calendar.MONTH)
        val curDay = calendar.get(Calendar.DAY_OF_MONTH)
        formatData(curYear, curMonth, curDay)
        // The listener keeps `chooseTime` in step with every later change the user makes.
        binding?.datePicker?.init(
            curYear,
            curMonth,
            curDay
        ) { _, year1, monthOfYear, dayOfMonth ->
            run {
                formatData(year1, monthOfYear, dayOfMonth)
            }
        }

    }

    private fun initDateTimeRange(year: Int, month: Int, day: Int) {
        binding?.datePicker?.let {

            // The upper limit is the current day, keeping the current time of day, since only
            // year, month and day are set.
            it.maxDate = Calendar.getInstance().apply {
                this[year, month] = day
            }.timeInMillis
        }
        binding?.datePicker?.let {

            // The lower limit is the same day one year earlier, so at most one year back can be
            // picked.
            it.minDate = Calendar.getInstance().apply {
                this[year - 1, month] = day
            }.timeInMillis
        }

    }


    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_talk_data_choose_fragment, container, false)
        // Bind the required child views; report the first one that is missing
        var missingId = R.id.datePicker
        val datePicker = ViewBindings.findChildViewById<DatePicker>(view, R.id.datePicker)
        if (datePicker != null) {
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (ivClose != null) {
                missingId = io.rong.sight.R.id.tv_confirm
                val tvConfirm = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_confirm)
                if (tvConfirm != null) {
                    val root = view as ConstraintLayout
                    binding = DatePickerBinding2(root, datePicker, ivClose, tvConfirm)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun initListener() {
        // Closes without invoking the callback, so the caller hears nothing on cancel.
        binding?.imageView.setOnTapListener {
            dismiss()
        }
        binding?.textView.setOnTapListener {
            onTapChooseCallback?.invoke(chooseTime)
            dismiss()
        }

    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.apply {

            width = context.width(64f)
        }
    }

    private fun setSelectTime(selectTime: String?) {
        // Stored here, but only `chooseTime` is read later.
        this.selectTime = selectTime
        initDatePicker(selectTime)
    }
}
