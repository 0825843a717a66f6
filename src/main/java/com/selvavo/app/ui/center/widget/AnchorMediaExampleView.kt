/*
 * Shows one sample image or video for an anchor. setData stores a Rule and a video flag, loads the
 * matching media into the first image and shows the second image only in video mode. A tap on the
 * first image then opens either the video player or the big-image viewer for the stored rule.
 */
package com.selvavo.app.ui.center.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintImagePairBinding
import com.common.base.common.ui.BigImagesActivity
import com.common.base.common.ui.VideoPlayActivity
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.Rule
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener

/**
 * 主播：视频/图片的样本
 */
class AnchorMediaExampleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Stays null until initView has found all three child views.
     */
    private var binding: ConstraintImagePairBinding? = null
    /**
     * Read by the tap listener at tap time, so the rule from the last setData call decides what
     * opens.
     */
    private var rule: Rule? = null
    /**
     * Chooses both the media that is loaded and the activity that a tap opens.
     */
    private var isVideo: Boolean = false

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_media_example, this, false)
        addView(view)
        // 逐个查找子视图，缺失时抛出异常
        var missingId = R.id.cv_image
        // The card is only checked for presence here; it is not kept in the binding.
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_image) != null) {
            missingId = io.rong.sight.R.id.iv_image
            val firstImageView = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
            if (firstImageView != null) {
                missingId = R.id.iv_video_play
                val secondImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_play)
                if (secondImageView != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws.
                    binding = ConstraintImagePairBinding(view as ConstraintLayout, firstImageView, secondImageView)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // 打开视频播放或大图预览
        binding?.firstImageView.setOnTapListener {
            // Does nothing until setData has been given a non-null rule.
            rule?.let {
                if (isVideo) {
                    AppCompat.startActivity(context, VideoPlayActivity.newIntent(context, it.video))
                } else {
                    AppCompat.startActivity(context, BigImagesActivity.newIntent(context, it.image))
                }
            }
        }
    }

    fun setData(rule: Rule?, isVideo: Boolean = false) {
        this.rule = rule
        this.isVideo = isVideo
        // For example, setData(rule, true) shows iv_video_play and loads rule.video, while
        // setData(rule) hides it and loads rule.image.
        binding?.secondImageView?.visibility = if (isVideo) View.VISIBLE else View.GONE
        binding?.firstImageView.loadImage(
            if (isVideo) {
                rule?.video
            } else {
                rule?.image
            }
        )
    }
}
