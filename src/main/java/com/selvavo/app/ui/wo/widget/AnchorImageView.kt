/*
 * Shows one media card bound to an AnchorMedia and switches its image, status label, re-upload
 * frame and card border by the media's state. setDada stores the data and a preview flag, then
 * redraws everything through updateUi. A tap on the image opens the stored image_url in
 * BigImagesActivity, or starts the chooser path. A tap on the frame always starts the chooser
 * path, which requests media read access and then runs onTapChooseImageCallback. Preview mode
 * hides the frame and turns the chooser path off. Every view access goes through the nullable
 * binding, so nothing changes on screen until initView has built it.
 */
package com.selvavo.app.ui.wo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.CardItemBinding
import com.common.base.common.ui.BigImagesActivity
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestReadMedia
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener

class AnchorImageView : BaseCustomView {

    /**
     * Last value passed to setDada; null is drawn the same way as an unknown state.
     */
    private var data: AnchorMedia? = null
    private var binding: CardItemBinding? = null

    /**
     * When true, the re-upload frame stays hidden in states 1 to 3 and startImageLauncher returns
     * at once.
     */
    private var isPreview = false
    /**
     * Runs only from inside the block given to requestReadMedia; if it is null, choosing does
     * nothing.
     */
    var onTapChooseImageCallback: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_image, this, false)
        addView(view)
        // Tracks the lookup being tried, so the exception names the first absent view; for
        // example, if bt_reUpload is found but cardView is not, the message names cardView.
        var missingId = R.id.bt_reUpload
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_reUpload)
        if (frame != null) {
            missingId = R.id.cardView
            val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardView)
            if (card != null) {
                missingId = io.rong.sight.R.id.iv_image
                val icon = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
                if (icon != null) {
                    missingId = R.id.tv_status
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_status)
                    if (label != null) {
                        // The cast throws ClassCastException if the inflated root is not a
                        // LinearLayout.
                        binding = CardItemBinding(view as LinearLayout, frame, card, icon, label)
                        return
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun updateUi() {
        // Each branch sets all four views, so a reused card keeps nothing from its previous state;
        // null data falls through to the else branch.
        when (data?.state) {
            1 -> {
                binding?.icon.loadImage(data?.image_url)
                binding?.label?.let {
                    it.text = context.getText(R.string.reviewing)
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.under_review_icon, 0, 0, 0)
                    it.setTextColor(ContextCompat.getColor(context, R.color.color_FFB300))
                    it.visibility = View.VISIBLE
                }
                binding?.frame?.visibility = if (isPreview) View.GONE else View.VISIBLE
                binding?.card?.strokeWidth = 0
            }

            2 -> {
                binding?.icon.loadImage(data?.image_url)
                binding?.label?.let {
                    it.text = context.getText(R.string.pass)
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.pass_icon,
                        0,
                        0,
                        0
                    )
                    it.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_green_02CF97))
                    it.visibility = View.VISIBLE
                }

                binding?.frame?.visibility = if (isPreview) View.GONE else View.VISIBLE
                binding?.card?.strokeWidth = 0
            }

            3 -> {
                binding?.icon.loadImage(data?.image_url)
                binding?.label?.let {
                    it.text = context.getText(R.string.re_upload)
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.rejected_icon,
                        0,
                        0,
                        0
                    )
                    it.setTextColor(ContextCompat.getColor(context, R.color.color_FF0060))
                    it.visibility = View.VISIBLE
                }
                binding?.frame?.visibility = if (isPreview) View.GONE else View.VISIBLE


                // Only state 3 draws a border, 2dp converted by dp2px; the other branches set the
                // width back to 0 so the border goes away when the state changes.
                binding?.card?.strokeColor =
                    ContextCompat.getColor(context, R.color.color_FF0060)
                binding?.card?.strokeWidth = dp2px(context, 2f)
            }

            else -> {
                // The default icon is shown even if image_url is set. The label stays in the
                // layout because it is INVISIBLE, not GONE.
                binding?.icon?.setImageResource(R.drawable.ic_apply_add_default)
                binding?.label?.let {
                    it.visibility = View.INVISIBLE
                }
                binding?.frame?.visibility = View.GONE
                binding?.card?.strokeWidth = 0
            }
        }
    }

    /**
     * isPreview defaults to false, so a call without it switches preview off again.
     */
    fun setDada(data: AnchorMedia?, isPreview: Boolean = false) {
        this.data = data
        this.isPreview = isPreview
        updateUi()
    }

    override fun initListener() {
        // An uploaded image opens full screen; otherwise a new one is chosen
        binding?.icon.setOnTapListener {
            when (data?.state) {
                1, 2, 3 -> {
                    // With a null or empty image_url in states 1 to 3 the tap does nothing and
                    // does not fall back to the chooser.
                    if (!data?.image_url.isNullOrEmpty()) {
                        AppCompat.startActivity(context, BigImagesActivity.newIntent(context, data?.image_url!!))
                    }
                }

                else -> startImageLauncher()
            }
        }
        // This path ignores the state and relies on startImageLauncher's preview check.
        binding?.frame.setOnTapListener {
            startImageLauncher()
        }
    }

    private fun startImageLauncher() {
        if (isPreview) {
            return
        }
        context.requestReadMedia() {
            onTapChooseImageCallback?.invoke()
        }
    }

}
