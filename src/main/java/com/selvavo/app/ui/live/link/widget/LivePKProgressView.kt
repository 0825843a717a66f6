/*
 * Draws a two-sided PK score bar. initView inflates the layout and wires its four child views into
 * a binding, and updateProgress sizes the left bar from the two scores and chooses which SVGA
 * animation view is visible. All binding access is null-safe, so calls made while binding is null
 * change nothing.
 */
package com.selvavo.app.ui.live.link.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.isAr
import com.selvavo.app.helper.width
import app.databinding.SvgaGiftBinding as ViewLivePkProgressBinding
import kotlin.math.min

class LivePKProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ViewLivePkProgressBinding? = null

    /**
     * Exactly one animation view is left visible: the centre one for a tie, otherwise the left
     * one, or the right one when isAr() is true.
     */
    private fun updateAnim(isSame: Boolean = true) {
        if (isSame) {
            binding?.ivSameAnim?.isVisible = true
            binding?.ivAnim?.isVisible = false
            binding?.ivAnimRight?.isVisible = false
        } else {
            binding?.ivSameAnim?.isVisible = false
            if (isAr()) {
                binding?.ivAnim?.isVisible = false
                binding?.ivAnimRight?.isVisible = true
            } else {
                binding?.ivAnim?.isVisible = true
                binding?.ivAnimRight?.isVisible = false
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_live_pk_progress, this, false)
        addView(rootView)
        // id of the first child that could not be found
        var missingId = R.id.iv_anim
        // Each lookup runs only after the previous view was found, and missingId is advanced
        // first, so the exception names the first child that is missing.
        val ivAnim = ViewBindings.findChildViewById<SVGAImageView>(rootView, R.id.iv_anim)
        if (ivAnim != null) {
            missingId = R.id.iv_anim_right
            val ivAnimRight = ViewBindings.findChildViewById<SVGAImageView>(rootView, R.id.iv_anim_right)
            if (ivAnimRight != null) {
                missingId = R.id.iv_same_anim
                val ivSameAnim = ViewBindings.findChildViewById<SVGAImageView>(rootView, R.id.iv_same_anim)
                if (ivSameAnim != null) {
                    missingId = R.id.leftProgress
                    val leftProgress = ViewBindings.findChildViewById<View>(rootView, R.id.leftProgress)
                    if (leftProgress != null) {
                        binding = ViewLivePkProgressBinding(
                            rootView as MaterialCardView,
                            ivAnim,
                            ivAnimRight,
                            ivSameAnim,
                            leftProgress
                        )
                        return
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * @param left 左
     * @param right 右
     * @param rightNun
     */
    fun updateProgress(left: Double, right: Double, rightNun: Int = 1) {
        // width is the bar's total width from context.width applied to rightNun.getRightPKWidth()
        // plus 39. max holds back 28 dp of it, so the left bar never fills the whole bar.
        val width = context.width(rightNun.getRightPKWidth() + 39f)
        val max = width - context.dp2px(28f)
        val w: Number
        // Equal scores take this branch, including both being zero, so the division below never
        // sees 0 / 0.
        if (left == right) {
            updateAnim()
            w = width / 2
        } else {
            updateAnim(false)
            // The left bar gets its share of width minus 20 dp, floored at 0. For example, with
            // width 400 px and 20 dp as 50 px, left 30 and right 10 give 400 * 0.75 - 50 = 250 px.
            w = Math.max(
                0.0,
                width * (left / (right + left)) - context.dp2px(20f)
            )
        }
        LogUtils.d("updateProgress pk w:${w} |${width} |${max}")
        // Changing layoutParams alone does not lay the view out again, hence the requestLayout
        // call that follows. The width is also capped at max.
        binding?.leftProgress?.layoutParams?.width = min(max, w.toInt())
        binding?.leftProgress?.requestLayout()
    }
}
