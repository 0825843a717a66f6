/*
 * Custom view that shows one zoomable image loaded from a URL, with a progress bar that is hidden
 * once loading ends either way, and that finishes its hosting activity when the photo is tapped.
 * initView inflates the layout and builds the binding by hand, initListener wires the tap, and
 * setData starts the load. setData depends on initView having built the binding.
 */
package com.common.base.common.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.base.common.utils.GlideUtils
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView
import com.ixteren.wang.common.widget.BaseCustomView

import app.databinding.BigImageBinding

import io.rong.imkit.R

class BigImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Stays null until initView finds both child views.
     */
    private var binding: BigImageBinding? = null

    override fun initListener() {
        binding?.photoView?.setOnPhotoTapListener(OnPhotoTapListener { _: ImageView?, _: Float, _: Float ->
            val ctx = context
            var activity: Activity? = null
            // Only an Activity context can be finished; a wrapped context is not unwrapped, so in
            // that case the tap does nothing.
            if (ctx is Activity) {
                activity = ctx
            }
            if (activity != null) activity.finish()
        }
        )
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.b_fragment_big_image, this@BigImageView, false
        )
        addView(view)
        // missingId tracks which lookup failed, so the error names that view.
        var missingId = R.id.photoView
        val photoView = ViewBindings.findChildViewById<PhotoView>(view, R.id.photoView)
        if (photoView != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            if (progressBar != null) {
                // The root is cast to ConstraintLayout; any other root type would throw
                // ClassCastException.
                binding = BigImageBinding(view as ConstraintLayout, photoView, progressBar)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Fails fast when the layout lacks either view.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setData(url: String?) {
        // Both callbacks return false, so Glide still sets the drawable or handles the failure
        // itself after the progress bar is hidden.
        Glide.with(this).load(url).apply(GlideUtils.requestOptions)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding?.progressBar?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding?.progressBar?.visibility = View.GONE
                    return false
                }
            })
            .into(binding!!.photoView)
    }
}
