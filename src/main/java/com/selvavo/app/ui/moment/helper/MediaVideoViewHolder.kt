/*
 * Shows the cover of a single video in a moment. setData loads videoCoverUrl with Glide using the
 * shared GlideUtils.requestOptions and a listener that resizes the ImageView by the cover's shape
 * once loading ends. On failure the listener falls back to a fixed portrait size. setData then
 * shows or hides the duration badge and sets its text from duration. A tap on the cover starts
 * VideoPlayActivity for media.url.
 */
package com.selvavo.app.ui.moment.helper

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.base.common.ui.VideoPlayActivity
import com.common.base.common.utils.GlideUtils
import com.common.base.common.utils.TimeUtils
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.adapter.BaseViewItemHolder
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.response.Media
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width

class MediaVideoViewHolder(group: ViewGroup) :
    BaseViewItemHolder<Media>(group, R.layout.item_media_video_view) {
    override fun setData(`object`: Media) {
        super.setData(`object`)
        val imageView = findViewById<ImageView>(io.rong.sight.R.id.iv_image)
        val timeCard = findViewById<MaterialCardView>(R.id.cv_video_time_view)
        val timeText = findViewById<TextView>(io.rong.imkit.R.id.tv_video_time)
        Glide.with(imageView)
            .load(`object`.videoCoverUrl)
            .apply(GlideUtils.requestOptions)
            .listener(
                object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable?>, isFirstResource: Boolean,
                    ): Boolean {
                        // On failure the view gets the same 205x260 dp box as a portrait cover, so
                        // a broken cover still takes up space. The cast requires the ImageView's
                        // layout params to be FrameLayout.LayoutParams.
                        val params = imageView.layoutParams as FrameLayout.LayoutParams
                        params.width = context.dp2px(205f)
                        params.height = context.dp2px(260f)
                        LogUtils.debug("girl load video res fail:${params.width} |${params.height}")
                        imageView.layoutParams = params
                        // Returning false lets Glide continue its normal failure handling with the
                        // shared request options.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any,
                        target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean,
                    ): Boolean {
                        val width = resource.intrinsicWidth
                        val height = resource.intrinsicHeight
                        LogUtils.debug("girl load video res end:$width |$height")
                        // Only strictly wider covers take the landscape size: a width from
                        // context.width(24f) and a height of 186 dp. A 1280x720 cover goes there,
                        // while 720x1280 and square 720x720 covers both get 205x260 dp.
                        if (width > height) {
                            val params = imageView.layoutParams as FrameLayout.LayoutParams
                            params.width = context.width(24f)
                            params.height = context.dp2px(186f)
                            imageView.layoutParams = params
                        } else {
                            val params = imageView.layoutParams as FrameLayout.LayoutParams
                            params.width = context.dp2px(205f)
                            params.height = context.dp2px(260f)
                            imageView.layoutParams = params
                        }
                        // Returning false lets Glide still put the cover into the ImageView after
                        // the resize.
                        return false
                    }
                }
            ).into(imageView)
        // A duration of exactly 0 hides the badge, but the text below is still formatted and set
        // either way.
        timeCard.visibility = if (`object`.duration == 0L) View.GONE else View.VISIBLE
        timeText.text = TimeUtils.formatLong2String(`object`.duration)
        imageView.setOnTapListener {
            openVideo(this, `object`)
        }
    }

    companion object {
        /**
         * Unlike the image holders, this call passes no shared view or transition name, only the
         * context and the intent.
         */
        fun openVideo(o: MediaVideoViewHolder, media: Media) {
            AppCompat.startActivity(
                o.context,
                VideoPlayActivity.newIntent(
                    o.context,
                    media.url
                )
            )
        }
    }
}
