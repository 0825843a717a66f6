/*
 * Shows a family's member count and a ratio value. initView binds the two TextViews into a
 * TwoLineBinding and calls hide(). setFamilyInfo fills them from a FamilyInfo and calls show();
 * while binding is null, its setters do nothing.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.databinding.TwoLineBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyInfo
import com.umanch.andzdq.R

/**
 * Describe : 家族基础信息展示
 */
class FamilyInfoDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until both views are found; a failed lookup throws before it is assigned.
     */
    var binding: TwoLineBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_family_info_data, this, false)
        addView(view)
        // Bind the child views; the id of the first missing one is reported
        var id = R.id.tv_family_experience
        val tvFamilyExperience = ViewBindings.findChildViewById<TextView>(view, id)
        if (tvFamilyExperience != null) {
            id = R.id.tv_number
            val tvNumber = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvNumber != null) {
                binding = TwoLineBinding(view as LinearLayout, tvFamilyExperience, tvNumber)
                hide()
                return
            }
        }
        // id holds the view whose lookup failed, because it is updated before each lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * 设置家族信息
     */
    fun setFamilyInfo(info: FamilyInfo) {
        binding?.tvNumber?.text = "${info.member}"
        // toInt truncates rather than rounds, so a woman_ratio of 45.8 gives 45%.
        binding?.tvFamilyExperience?.text = "${info.woman_ratio.toInt()}%"
        // Hidden when woman_ratio is zero or negative, so a 0% value is set but never shown.
        binding?.tvFamilyExperience?.isVisible = info.woman_ratio > 0
        show()
    }
}
