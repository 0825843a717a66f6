/*
 * Shows the single image of a moment. setData loads the media's getImageUrl() with Glide, applying
 * 6-pixel rounded corners, a default drawable as placeholder and on error, and full disk caching.
 * It also attaches a listener that resizes the ImageView once the result is known: by the image's
 * orientation, or to wrap content when loading fails. A tap on the image opens BigImagesActivity
 * for media.url through AppCompat.startActivity, passing the tapped view and the
 * transition_big_image name.
 */
package com.selvavo.app.ui.moment.helper

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.common.base.common.ui.BigImagesActivity
import com.ixteren.wang.common.adapter.BaseViewItemHolder
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.response.Media
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class MediaImageViewHolder(group: ViewGroup) :
    BaseViewItemHolder<Media>(group, R.layout.item_dynamic_one_image) {

    override fun setData(`object`: Media) {
        super.setData(`object`)
        val imageView = findViewById<ImageView>(R.id.iv_one_image)
        Glide.with(imageView).load(`object`.getImageUrl())
            .apply(RequestOptions.bitmapTransform(RoundedCorners(6)).placeholder(io.rong.imkit.R.drawable.load_image_default).error(io.rong.imkit.R.drawable.load_image_default).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(
                object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable?>, isFirstResource: Boolean,
                    ): Boolean {
                        // The cast requires the ImageView's layout params to be
                        // FrameLayout.LayoutParams, or it throws ClassCastException. Wrapping both
                        // sides lets the error drawable show at its own size.
                        val params = imageView.layoutParams as FrameLayout.LayoutParams
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        imageView.layoutParams = params
                        // Returning false lets Glide continue its normal failure handling and set
                        // the error drawable on the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any,
                        target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean,
                    ): Boolean {
                        // Wide or square images get a fixed 205 dp width and wrap the height, and
                        // tall ones get a fixed 205 dp height and wrap the width. For example,
                        // 800x600 takes the first branch and 600x800 the second, and equal sides
                        // count as wide.
                        if (resource.intrinsicWidth >= resource.intrinsicHeight) {
                            val params = imageView.layoutParams as FrameLayout.LayoutParams
                            params.width = context.dp2px(205f)
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            imageView.layoutParams = params
                        } else {
                            val params = imageView.layoutParams as FrameLayout.LayoutParams
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            params.height = context.dp2px(205f)
                            imageView.layoutParams = params
                        }
                        // Returning false lets Glide still deliver the drawable to the ImageView
                        // after the resize.
                        return false
                    }
                }
            ).into(imageView)
        imageView.setOnTapListener {
            openImage(this, imageView, `object`)
        }
    }

    companion object {
        /**
         * Passes media.url, not getImageUrl(), to BigImagesActivity. The tapped view and the
         * transition name go to AppCompat.startActivity alongside the intent.
         */
        fun openImage(o: MediaImageViewHolder, view: ImageView, media: Media) {
            AppCompat.startActivity(
                o.context, view, BigImagesActivity.newIntent(o.context, media.url),
                o.context.getString(io.rong.imkit.R.string.transition_big_image)
            )
        }
    }
}
