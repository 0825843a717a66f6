/*
 * Lets the user pick a birthday and saves it through the edit-info API. The starting value arrives
 * as an intent extra from newIntent, and initBindingView stores it in birthday. initDatePicker
 * then shows it in a date picker that cannot go past the date 18 years ago. Each pick rewrites
 * birthday through formatData. The confirm button posts that value, and the screen closes only on
 * success.
 */
package com.selvavo.app.ui.personal.edit

import android.content.Context
import android.content.Intent
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.TimeUtils
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.login.widget.ButtonView
import app.databinding.DatePickerBinding
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditBirthdayActivity : BaseCompatActivity() {

    private var binding: DatePickerBinding? = null

    /**
     * Holds the formatted date that is sent to the server; formatData overwrites it on every
     * picker change.
     */
    internal var birthday: String? = null


    /**
     * The picker's month is zero-based, so it is shifted by one before formatting: year 2000,
     * month 0, day 5 becomes "2000/1/5".
     */
    private fun formatData(year: Int, month: Int, dayOfMonth: Int) {
        LogUtils.d("$year/$month/$dayOfMonth")
        val currentDate =   "$year/${(month.toInt() + 1)}/$dayOfMonth"
        birthday = TimeUtils.formatString2String(currentDate)
    }

    private fun initDateMaxTime(year: Int, month: Int, day: Int) {

        val currentDate = "$year/${(month.toInt() + 1)}/$day"
        binding?.datePicker?.maxDate = TimeUtils.formatString2Login(currentDate)
    }

    /**
     * This needs binding to be set first; if binding is null, the picker calls are skipped without
     * any error.
     */
    private fun initDatePicker(birthday: String?) {
        this.birthday = birthday
        val currentDate = Calendar.getInstance()
        // The maximum date uses today's month and day with the year lowered by 18.
        val maxDateYear =
            currentDate[Calendar.YEAR] - 18 //在当前时间上减18年，就是规定的18岁
        val maximumMonth =
            currentDate[Calendar.MONTH]
        val maximumDay = currentDate[Calendar.DAY_OF_MONTH]
        initDateMaxTime(maxDateYear, maximumMonth, maximumDay)
        // The same Calendar is reused, so the max date must be read before its time is replaced by
        // the parsed birthday.
        currentDate.time = TimeUtils.formatString2Date(birthday, TimeUtils.TYPE_YYYY_MM_DD)
        val currentYear = currentDate[Calendar.YEAR]
        val currentMonth = currentDate[Calendar.MONTH]
        val currentDay = currentDate[Calendar.DAY_OF_MONTH]
        formatData(currentYear, currentMonth, currentDay)
        binding?.datePicker?.init(
            currentYear, currentMonth, currentDay
        ) { view, newYear, newMonth, newDay -> formatData(newYear, newMonth, newDay) }
    }



    private fun postEditBirthday() {
        lifecycleScope.launch(Dispatchers.Main){
            ApiEngine.request(activity) { api->
                api.postEditInfo(EditBody("birthday",birthday))
            }?.let {
                // A null response or a failed one leaves the screen open with no message.
                if(it.isSuccess){
                    finish()
                }
            }
        }
    }
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_edit_birthday, null, false)
        // id always holds the last ID looked up, so the exception names the first missing view.
        var id = R.id.buttonView
        val confirmButton = ViewBindings.findChildViewById<ButtonView>(view, id)
        if (confirmButton != null) {
            id = R.id.content_view
            val pickerContainer = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (pickerContainer != null) {
                id = R.id.datePicker
                val datePicker = ViewBindings.findChildViewById<DatePicker>(view, id)
                if (datePicker != null) {
                    val root = view as ConstraintLayout
                    id = io.rong.imkit.R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // The root is passed twice and also serves as footer, so a tap on the
                        // background closes the screen.
                        binding = DatePickerBinding(root, confirmButton, pickerContainer, datePicker, root)
                        setContentView(root)

                        birthday  = intent.getStringExtra("intent_data_key")
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {

        binding?.confirmButton?.setOnConfirmClickListener {
            postEditBirthday()
        }

        binding?.footer?.setOnClickListener {
            finish()
        }

        // The empty listener makes the container clickable, so taps inside it are not passed to
        // the root's finish handler.
        binding?.pickerContainer?.setOnClickListener { }

        binding?.confirmButton?.setChecked(true)
    }

    override fun initView() {
        initDatePicker(birthday)
    }

    companion object {
        fun newIntent(context: Context?, birthday: String?): Intent {
            return Intent(
                context,
                EditBirthdayActivity::class.java
            ).putExtra("intent_data_key", birthday)
        }
    }
}
