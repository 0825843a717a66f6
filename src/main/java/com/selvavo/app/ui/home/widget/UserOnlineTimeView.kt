/*
 * Shows today's and this month's online durations in two text views: initView inflates
 * view_user_online_time, adds it as a child and binds both required texts, and setData later fills
 * them from an AnchorWork.
 */
package com.selvavo.app.ui.home.widget

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.databinding.TwoTextLayoutBinding

import com.common.base.common.utils.TimeUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorWork
import com.umanch.andzdq.R

class UserOnlineTimeView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until initView binds both children, so setData does nothing before then.
     */
    private var binding: TwoTextLayoutBinding? = null

    override fun initView(attrs: android.util.AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_online_time, this, false)
        addView(view)
        // Tracks the child being looked up so a missing one can be reported by name
        var id = R.id.tv_month_time
        val monthTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_month_time)
        if (monthTime != null) {
            id = R.id.tv_today_time
            val todayTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_today_time)
            if (todayTime != null) {
                binding = TwoTextLayoutBinding(view as LinearLayout, monthTime, todayTime)
                return
            }
        }
        // Reached when a lookup fails, with id naming the missing child: for example tv_today_time
        // once tv_month_time has been found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setData(data: AnchorWork?) {
        // A null data or duration is formatted as 0L; today's value goes to subtitleText and the
        // month's to titleText.
        binding?.subtitleText?.text = TimeUtils.formatLong2String(data?.today_online_duration ?: 0L, true)
        binding?.titleText?.text = TimeUtils.formatLong2String(data?.month_online_duration ?: 0L, true)
    }
}
