/*
 * Shows a family's wealth card. initView inflates the layout, binds its six child views into a
 * FamilySilverWealthBinding and calls hide(). setFamilyInfo later fills every bound view from one
 * FamilyInfo and calls show(). The binding is the only shared state, and each setter reaches it
 * through a safe call, so setFamilyInfo has effect only after initView has bound the views.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FamilySilverWealthBinding
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyInfo
import com.fennonia.net.response.toWealthProgress
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.getFamilyLevel
import com.selvavo.app.helper.getFamilyLevelName

/**
 * Describe : 家族财富信息
 */
class FamilyDetailsSilverWealthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until initView finds all six child views. It is never assigned if a lookup fails,
     * because initView throws first.
     */
    private var binding: FamilySilverWealthBinding? = null

    override fun initView(attrs: AttributeSet?) {
        // With attachToRoot false, inflate returns the layout's own root rather than this view,
        // which the ConstraintLayout cast below relies on.
        val view = LayoutInflater.from(context).inflate(R.layout.view_family_silver_wealth, this, false)
        addView(view)
        val root = view as ConstraintLayout
        // Bind the child views; the id of the first missing one is reported
        var id = R.id.iv_family_level
        val ivFamilyLevel = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivFamilyLevel != null) {
            id = R.id.pb_number
            val pbNumber = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (pbNumber != null) {
                id = R.id.tv_family_level
                val tvFamilyLevel = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvFamilyLevel != null) {
                    id = R.id.tv_family_number
                    val tvFamilyNumber = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvFamilyNumber != null) {
                        id = R.id.tv_silver_data
                        val tvSilverData = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvSilverData != null) {
                            id = R.id.tv_wealth_value
                            val tvWealthValue = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvWealthValue != null) {
                                binding = FamilySilverWealthBinding(
                                    root, ivFamilyLevel, pbNumber, tvFamilyLevel,
                                    tvFamilyNumber, tvSilverData, tvWealthValue
                                )
                                // Stays hidden until setFamilyInfo supplies data and calls show().
                                hide()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Because id was set just before each lookup, it
        // still names the missing view; a missing pb_number, for example, reports its own resource
        // name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * 设置家族数据
     */
    fun setFamilyInfo(data: FamilyInfo) {
        binding?.tvSilverData?.setText(data.level.getFamilyLevelName())
        // The count is built from two styled pieces: now_wealth in a dark colour, and next_wealth
        // prefixed with a slash in grey. Both pass through formatDouble(0), so it reads as current
        // wealth over the next threshold.
        binding?.tvFamilyNumber?.text = StringUtil.getString2Value(
            context, arrayListOf(
                StringUtil.TextString(data.now_wealth.formatDouble(0), "#1C1919"),
                StringUtil.TextString("/${data.next_wealth.formatDouble(0)}", "#7D7C80")
            )
        )
        binding?.ivFamilyLevel?.setImageResource(data.level.getFamilyLevel())
        // Level 3, for example, gives Lv.3 next to the image chosen for the same level above.
        binding?.tvFamilyLevel?.text = "Lv.${data.level}"
        binding?.tvWealthValue?.text = data.now_wealth.formatDouble(0)
        binding?.pbNumber?.progress = data.toWealthProgress()
        show()
    }
}
