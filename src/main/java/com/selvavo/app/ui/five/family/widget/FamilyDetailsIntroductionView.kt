/*
 * Shows a family's introduction, which collapses to two lines behind an arrow when it runs longer.
 * setFamilyInfo loads new text without a line cap and hides the arrow icon. A pre-draw listener
 * then measures the laid-out text and, while the icon is gone, decides whether to show the arrow
 * and divider and collapse the text. Tapping the divider switches between two lines and no limit.
 * The listeners are attached through binding, so initListener has no effect if initView has not
 * built it yet.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.viewbinding.ViewBindings
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyInfo
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.IconTextBinding3

class FamilyDetailsIntroductionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: IconTextBinding3? = null
    override fun initView(attrs: AttributeSet?) {
        val root = LayoutInflater.from(getContext())
            .inflate(R.layout.view_family_details_introduction, this, false)
        addView(root)
        // Every required child must exist; the first missing one aborts with its resource name
        val icon = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_introduction_open_start)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_introduction_open_start)
            )
        val label = ViewBindings.findChildViewById<TextView>(root, R.id.tv_family_introduction)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_family_introduction)
            )
        // Checked for presence only; this view is not stored in the binding.
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_family_introduction_tag)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_family_introduction_tag)
            )
        val divider = ViewBindings.findChildViewById<View>(root, R.id.view_open_array)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.view_open_array)
            )
        // The cast requires the layout root to be a LinearLayout.
        binding = IconTextBinding3(root as LinearLayout, icon, label, divider)
        hide()
    }

    override fun initListener() {
        super.initListener()
        // A value of exactly 2 counts as collapsed and expands to Int.MAX_VALUE with the up arrow.
        // Any other value, including the uncapped state, collapses back to 2 with the down arrow.
        binding?.divider.setOnTapListener {
            if (binding?.label?.maxLines == 2) {
                binding?.label?.maxLines = Int.MAX_VALUE
                binding?.icon?.setImageResource(R.drawable.ic_family_introduction_array_up)
            } else {
                binding?.label?.maxLines = 2
                binding?.icon?.setImageResource(R.drawable.ic_family_introduction_array_down)
            }
        }
        // Runs before every draw but acts only while the icon is GONE. Example: text that measures
        // 5 lines shows the icon and divider and is capped at 2. Text of 2 lines keeps both gone,
        // so the check repeats on later draws. Returning true lets each draw go ahead.
        binding?.label?.viewTreeObserver?.addOnPreDrawListener {
            if (binding?.icon?.isGone == true) {
                // A null label counts as 0 lines, so it takes the short-text branch.
                if ((binding?.label?.lineCount ?: 0) <= 2) {
                    binding?.icon?.visibility = View.GONE
                    binding?.divider?.visibility = View.GONE
                } else {
                    binding?.icon?.visibility = View.VISIBLE
                    binding?.divider?.visibility = View.VISIBLE
                    binding?.label?.maxLines = 2
                }
            }
            true
        }
    }

    fun setFamilyInfo(data: FamilyInfo) {
        LogUtils.d(" intro lineCount setFamilyInfo:$data")
        // Identical text keeps the current expanded or collapsed state instead of resetting it.
        if (binding?.label?.text.toString() != data.intro) {
            // Lifting the cap and hiding the icon re-arm the pre-draw check, so the new text is
            // measured in full. The down arrow matches the two-line state that the check may then
            // apply.
            binding?.label?.maxLines = Int.MAX_VALUE
            binding?.icon?.visibility = View.GONE
            binding?.icon?.setImageResource(R.drawable.ic_family_introduction_array_down)
            binding?.label?.text = data.intro
        }
        show()
    }
}
