/*
 * Shows elapsed call time against a limit as a circular ring, with the remaining time as MM:SS and
 * the price as text. setMaxTime and setInPrice must both receive positive values before
 * setCallTime does anything. Each setCallTime call fills the ring to the elapsed time and shows
 * the view, and it hides the view once the elapsed time passes the limit.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.CircularProgressBinding
import com.common.base.common.utils.TimeUtils
import com.common.base.common.widget.CircularProgressView
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R

class IncomeCountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    BaseCustomView(context, attrs, defStyleAttr) {
    private var binding:CircularProgressBinding?=null
    private var maxTime:Int = 0
    private var inPrice:Int = 0
    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_income_countdown, this, false)
        addView(rootView)
        // missingId holds the ID being looked up next, so the exception names the first view not
        // found; the ring's ID comes from io.rong.imkit's R.
        var missingId = io.rong.imkit.R.id.progressView
        val progress = ViewBindings.findChildViewById<CircularProgressView>(rootView, io.rong.imkit.R.id.progressView)
        if (progress != null) {
            missingId = R.id.tv_in_countdown
            val percentText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_in_countdown)
            if (percentText != null) {
                missingId = R.id.tv_in_diamond
                val hintText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_in_diamond)
                if (hintText != null) {
                    binding = CircularProgressBinding(rootView as FrameLayout, progress, percentText, hintText)
                    progress.setNormalColor(ContextCompat.getColor(context, R.color.black_30))
                    binding?.progress?.setSecondColor(ContextCompat.getColor(context,R.color.color_FFD500))
                    binding?.progress?.setStroke(2.0f)
                    // Stays hidden until the first setCallTime that is within the limit.
                    super.hide()
                    return
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setInPrice(price: Int) {
        this.inPrice = price
        binding?.hintText?.text = "${price}"
    }

    fun setMaxTime(maxTime: Int) {
        this.maxTime = maxTime
        binding?.progress?.setTotal(maxTime)
    }

    fun setCallTime(time: Long) {
        // With either value at zero or below, which are the defaults, every update is ignored.
        if (maxTime<=0||inPrice<=0)return
        val ft = maxTime-time
        // Once time passes the limit, the ring is full, the label reads "00:00" and the view
        // hides.
        if (ft<0){
            binding?.progress?.setProcess(maxTime)
            binding?.percentText?.text = "00:00"
            hide()
            return
        }
        // Example: with maxTime 60 and time 45, ft is 15, the ring is set to 45 of 60 and the
        // label is formatted from 15000 ms.
        val lt = if (time>maxTime) maxTime else time
        binding?.progress?.setProcess(lt.toInt())
        val showTime = TimeUtils.formatLong2String(ft * 1000,TimeUtils.TYPE_MM_SS)
        binding?.percentText?.text = showTime
        show()
        // nudge the progress half a step forward shortly after the update
        postDelayed({
            // With the example values, the ring moves to 45.5 after 500 ms, half a unit past lt.
            binding?.progress?.setProcess((lt.toFloat()+0.5).toFloat())
        },500)
    }
}
