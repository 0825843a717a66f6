/*
 * Pairs a progress bar with a "current/max" label; initView must find both children before setData
 * can update them.
 */
package com.selvavo.app.ui.lv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R

import app.databinding.ProgressLoadingBinding

class LvProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ProgressLoadingBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_lv_progress, this, false)
        addView(view)

        // Each required child is checked in turn, and missingId names the one that failed in the
        // thrown exception.
        var missingId = R.id.pb_lv_exp
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_lv_exp)
        if (progressBar != null) {
            missingId = R.id.tv_lv_exp
            val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_lv_exp)
            if (messageText != null) {
                binding = ProgressLoadingBinding(view as ConstraintLayout, progressBar, messageText)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * min 当前进度
     * max 最大值
     */
    fun setData(min: Int, max: Int) {
        // max is set before progress because ProgressBar clamps progress to its current max: with
        // the default max of 100, a progress of 150 set first would be cut to 100 before max
        // became 200.
        binding?.progressBar?.max = max
        binding?.progressBar?.progress = min
        binding?.messageText?.text = "$min/$max"
    }

}
