/*
 * Shows an introduction text that collapses to three lines, with an arrow and a tappable divider
 * when the text is longer. initView inflates the layout, binds three children and hides the view,
 * which show() makes visible once setIntroInfo receives non-empty text. Arrow visibility doubles
 * as shared state: setIntroInfo resets it to GONE with unlimited lines, and the pre-draw listener
 * measures only while it is GONE, collapsing long text to three lines and revealing the arrow.
 * Tapping the divider then switches between three and unlimited lines and swaps the arrow icon.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ImageTextViewBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class UserIntroView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Public so the top-level helpers below can reach the views; null until initView binds every
     * child.
     */
    var binding: ImageTextViewBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_intro, this, false)
        addView(view)
        // Tracks the child view being looked up so a missing one can be reported by name
        var missingId = R.id.iv_introduction_open_start
        val ivOpenStart = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_introduction_open_start)
        if (ivOpenStart != null) {
            missingId = R.id.tv_intro
            val tvIntro = ViewBindings.findChildViewById<TextView>(view, R.id.tv_intro)
            if (tvIntro != null) {
                missingId = R.id.view_open_array
                val viewOpenArray = ViewBindings.findChildViewById<View>(view, R.id.view_open_array)
                if (viewOpenArray != null) {
                    binding = ImageTextViewBinding(view as ConstraintLayout, ivOpenStart, tvIntro, viewOpenArray)
                    hide()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        super.initListener()
        // Taps on the divider, not on the text or the icon, toggle expansion.
        binding?.dividerView.setOnTapListener {
            toggleIntroExpand(this)
        }
        // Runs before every draw of the text, which is when lineCount holds the laid-out number of
        // rows.
        binding?.labelText?.viewTreeObserver?.addOnPreDrawListener {
            updateArrowVisibility(this)
        }
    }

    fun setIntroInfo(intro: String?) {
        // Null or empty text leaves both the content and the visibility unchanged.
        if (!intro.isNullOrEmpty()) {
            LogUtils.d(" intro lineCount setFamilyInfo:$intro")
            // Setting the same text again is skipped, so the current expanded or collapsed state
            // survives repeated calls.
            if (binding?.labelText?.text.toString() != intro) {
                // Unlimited lines and a GONE arrow let the next pre-draw measure the full row
                // count of the new text.
                binding?.labelText?.maxLines = Integer.MAX_VALUE
                binding?.iconImage?.visibility = View.GONE
                binding?.iconImage?.setImageResource(R.drawable.ic_user_details_introduction_array_down)
                binding?.labelText?.text = intro
            }
            show()
        }
    }
}

private fun toggleIntroExpand(view: UserIntroView) {
    // maxLines of 3 means collapsed, so a tap expands to unlimited lines with the up arrow; any
    // other value collapses back to 3.
    if (view.binding?.labelText?.maxLines == 3) {
        view.binding?.labelText?.maxLines = Integer.MAX_VALUE
        view.binding?.iconImage?.setImageResource(R.drawable.ic_user_details_introduction_array_up)
    } else {
        view.binding?.labelText?.maxLines = 3
        view.binding?.iconImage?.setImageResource(R.drawable.ic_user_details_introduction_array_down)
    }
}

private fun updateArrowVisibility(view: UserIntroView): Boolean {
    // Once the arrow is visible, later passes skip measuring, so toggling to unlimited lines is
    // not collapsed again.
    if (view.binding?.iconImage?.visibility == View.GONE) {
        // For example, 5 rows collapse to 3 and show the arrow and divider, while 2 rows keep both
        // hidden.
        val rows = view.binding?.labelText?.lineCount ?: 0
        if (rows <= 3) {
            view.binding?.iconImage?.visibility = View.GONE
            view.binding?.dividerView?.visibility = View.GONE
        } else {
            view.binding?.iconImage?.visibility = View.VISIBLE
            view.binding?.dividerView?.visibility = View.VISIBLE
            view.binding?.labelText?.maxLines = 3
        }
    }
    // Returning true lets the pending draw go ahead.
    return true
}
