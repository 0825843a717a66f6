/*
 * Shows a reward line with a countdown to the reward's expiry. setData stores the reward, builds
 * two-colour text and starts updateTime. updateTime posts itself again on the main thread every
 * second while time remains, and calls hide() once time runs out or no reward is set. Tapping the
 * delete icon calls clear, which nulls imReward so the next tick hides the view and stops
 * rescheduling. initView resolves the three child views by hand and throws if any is missing.
 */
package com.selvavo.app.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ImageTextBinding5
import com.common.base.common.utils.TimeUtils
import com.ixteren.wang.common.helper.ExecutorHelper
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.ImReward
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble

class RewardTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until initView has found all three children, and each binding?.run block does nothing
     * while it is null.
     */
    private var binding: ImageTextBinding5? = null

    private var imReward: ImReward? = null

    override fun initListener() {
        binding?.run {
            imageView.setOnClickListener {
                clear()
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.im_view_reward_time, this, false)
        addView(view)
        // Tracks which child view is being looked up, for the error message
        var missingId = R.id.iv_delete
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_delete)
        if (imageView != null) {
            missingId = R.id.tv_left_msg
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_left_msg)
            if (firstTextView != null) {
                missingId = R.id.tv_time
                val secondTextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                if (secondTextView != null) {
                    binding = ImageTextBinding5(view as LinearLayout, imageView, firstTextView, secondTextView)
                    hide()
                    return
                }
            }
        }
        // Reached only when a lookup failed, and missingId then holds the first ID that was not
        // found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setData(reward: ImReward?) {
        imReward = reward
        val textStringS = mutableListOf<StringUtil.TextString>()
        // The second segment fills diamonds_s with the formatted money, or with a null argument
        // when reward or money is null.
        textStringS.add(StringUtil.TextString(context.getString(R.string.im_replaying_message), "#313131"))
        textStringS.add(
            StringUtil.TextString(
                String.format(context.getString(R.string.diamonds_s), reward?.money?.formatDouble()),
                "#02CF97"
            )
        )
        binding?.run {
            firstTextView.text = StringUtil.getString2Value(context, textStringS)
        }
        updateTime()
    }

    private fun updateTime() {
        imReward?.run {
            // expiredTime is treated as seconds and scaled to milliseconds. Example: an expiry
            // 90,500 ms after now gives 90500, so the text is set and a tick about one second
            // later sees roughly 89500.
            val time = expiredTime * 1000 - System.currentTimeMillis()
            if (time>0){
                binding?.run {
                    secondTextView.text = TimeUtils.formatLong2String(time, TimeUtils.TYPE_MM_SS)
                }
                // Rescheduling happens only on this positive branch, so the chain ends by itself
                // once time is not above zero or imReward is null.
                ExecutorHelper.getInstance().mainThread().postDelayed({
                    updateTime()
                }, 1000)
                show()
            }else{
                hide()
            }
        }?: kotlin.run {
            hide()
        }
    }

    fun clear() {
        // A pending tick still runs once, finds imReward null and hides without posting again.
        imReward = null
        hide()
    }
}
