/*
 * Shows an anchor ban screen with the reason and a live countdown, and closes itself once the ban
 * no longer holds. Each onResume asks AnchorViewModel for ban info, and its LiveData observer
 * either renders the reason and starts the timer or finishes when is_prohibit is false. Every
 * timer tick recomputes the remaining milliseconds, and formatUnblockTime splits them into day,
 * hour, minute and second fields, clearing the User ban flag and finishing when nothing remains.
 * The timer is stopped in onPause and onDestroy.
 */
package com.selvavo.app.ui.anchor

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.BanUnblockBinding
import com.common.base.common.base.BaseAppActivity
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.ixteren.wang.common.utils.StringUtil
import com.common.base.common.utils.WaitTimerTaskImpl
import com.fennonia.net.response.AnchorBan
import com.umanch.andzdq.R
import com.selvavo.app.helper.backDispatcher
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import java.util.Locale

class BanUnBlockActivity : BaseAppActivity() {

    companion object {
        /**
         * 天
         */
        const val UNIT_DAY = 1000 * 60 * 60 * 24L

        const val UNIT_HOUR = 1000 * 60 * 60L

        /**
         * 分鐘
         */
        const val UNIT_MIN = 1000 * 60L

        fun newIntent(context: Context?): Intent {
            return Intent(context, BanUnBlockActivity::class.java)
        }
    }

    private var binding: BanUnblockBinding? = null
    private var viewModel: AnchorViewModel? = null

    private var timeTask: WaitTimerTaskImpl? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_ban_unblock, null, false)
        // Bind each view by hand; a missing one is reported by its resource name
        var missingId = R.id.tv_ban_reason
        val banReasonView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ban_reason)
        if (banReasonView != null) {
            missingId = R.id.tv_customer_customer
            val customerView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_customer_customer)
            if (customerView != null) {
                missingId = R.id.tv_days
                val daysView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_days)
                if (daysView != null) {
                    missingId = R.id.tv_hrs
                    val hoursView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_hrs)
                    if (hoursView != null) {
                        missingId = R.id.tv_min
                        val minutesView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_min)
                        if (minutesView != null) {
                            missingId = R.id.tv_secs
                            val secondsView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_secs)
                            if (secondsView != null) {
                                // The root is cast to ConstraintLayout, so a layout with another
                                // root type throws ClassCastException here.
                                val layout = view as ConstraintLayout
                                binding = BanUnblockBinding(
                                    layout, banReasonView, customerView, daysView,
                                    hoursView, minutesView, secondsView
                                )
                                setContentView(layout)
                                TalkRoomCompat.leveQuitRoom("\u4e3b\u64ad\u88ab\u5c01\u7981")
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds the ID set just before
        // that lookup, so the message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // Tapping the customer text opens a conversation through ImCompat with the fixed argument
        // "1".
        binding?.customerView.setOnTapListener {
            ImCompat.startConversationActivity(activity, "1")
        }
    }

    override fun initView() {
        timeTask = WaitTimerTaskImpl()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AnchorViewModel::class.java]
        // The observer is registered once, and it fires again for each reload from onResume, so a
        // lifted ban finishes the screen when the user returns.
        viewModel?.anchorBanLiveData?.observe(this) {
            if (it.is_prohibit) {
                updateUi(it)
            } else {
                finish()
            }
        }
    }

    private fun updateUi(data: AnchorBan) {
        val values: MutableList<StringUtil.TextString> = ArrayList()
        // The fixed message line in black comes first and the reason in a second color follows,
        // and StringUtil joins the parts in list order.
        values.add(StringUtil.TextString("${getString(R.string.anchor_ban_msg)}\n", "#000000"))
        values.add(StringUtil.TextString(data.prohibit_reason, "#FF0060"))

        binding?.banReasonView?.text = StringUtil.getString2Value(this, values)

        // Each reload from onResume calls updateUi again and so calls start again on the same
        // timeTask, while onPause calls stop.
        timeTask?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                runOnUiThread {
                    // Remaining time is prohibit_duration times 1000 less nowTime, and
                    // formatUnblockTime reads it as milliseconds; once nowTime reaches that
                    // product the result is zero or negative and the screen closes.
                    val max = data.prohibit_duration * 1000
                    formatUnblockTime(max - nowTime)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel?.loadAnchorBanInfo()
    }

    override fun onPause() {
        super.onPause()
        timeTask?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        timeTask?.stop()
    }

    fun formatUnblockTime(time: Long) {
        // A countdown at or below zero means the ban has run out, so the local flag is cleared and
        // no fields are written.
        if (time <= 0) {
            User.setAnchorBan(false)
            finish()
            return
        }

        // Units are taken out largest first, so each later field holds only the remainder;
        // 90,061,000 ms gives 1 day leaving 3,661,000, then 1 hour leaving 61,000, then 1 minute
        // leaving 1,000, then 1 second, shown as 01 01 01 01.
        var value = time

        // 毫秒转换成天
        val d = (value / UNIT_DAY).toInt()
        value -= d * UNIT_DAY

        // 毫秒转换成小时
        val h = (value / UNIT_HOUR).toInt()
        value -= h * UNIT_HOUR

        // 毫秒转换成分钟
        val m = (value / UNIT_MIN).toInt()
        value -= m * UNIT_MIN

        // 毫秒转换成秒
        val s = (value / 1000).toInt()

        // %02d pads to two digits but does not cap, so 100 or more days shows three digits.
        binding?.daysView?.text = String.format(Locale.getDefault(), "%02d", d)
        binding?.hoursView?.text = String.format(Locale.getDefault(), "%02d", h)
        binding?.minutesView?.text = String.format(Locale.getDefault(), "%02d", m)
        binding?.secondsView?.text = String.format(Locale.getDefault(), "%02d", s)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)

        if (event.type == "anchor_2004") {
            finish()
            return
        }
    }

    override fun onBackDispatcher(): Boolean {
        return backDispatcher(this)
    }

}
