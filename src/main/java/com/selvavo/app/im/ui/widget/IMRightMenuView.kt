/*
 * A two-icon menu bar that inflates its own layout into itself and forwards taps on the mask and
 * more icons to callbacks that the host sets. updateMask switches the mask icon between its on and
 * off images, and hideMask removes that icon from the layout.
 */
package com.selvavo.app.im.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings

import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

import app.databinding.LinearImagePairBinding

class IMRightMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: LinearImagePairBinding? = null

    /**
     * These are handlers the host supplies; a tap while one is null does nothing.
     */
    var onClickMaskCallback: (() -> Unit)? = null
    var onClickMoreCallback: (() -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.im_right_menu_view, this, false)
        addView(view)
        // Tracks the id currently being looked up, so a failure names the first missing view.
        var missingId = R.id.iv_mask
        run {
            val maskView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_mask) ?: return@run
            missingId = R.id.iv_more
            val moreView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_more) ?: return@run
            // The mask icon becomes firstImageView and the more icon becomes secondImageView,
            // which the listeners and updateMask rely on.
            binding = LinearImagePairBinding(view as LinearLayout, maskView, moreView)
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.secondImageView.setOnTapListener(bloc = ::invokeMoreCallback)
        binding?.firstImageView.setOnTapListener(bloc = ::invokeMaskCallback)
    }

    private fun invokeMaskCallback() {
        onClickMaskCallback?.invoke()
    }

    private fun invokeMoreCallback() {
        onClickMoreCallback?.invoke()
    }

    fun updateMask(mask: Boolean?) {
        // Only an explicit true shows the on image; false and null both show the off image.
        binding?.firstImageView?.setImageResource(
            if (mask == true) R.drawable.im_mask_on else R.drawable.im_mask_off
        )
    }

    fun hideMask() {
        binding?.firstImageView?.visibility = View.GONE
    }
}
