/*
 * Shows one sample image or video thumbnail in a card, with a play badge for videos, and opens it
 * full screen when tapped. initView inflates and attaches the layout and binds the image and
 * badge. setData stores url and isVideo, and openMedia reads them at tap time to pick
 * VideoPlayActivity or BigImagesActivity.
 */
package com.selvavo.app.ui.apply.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.IconPairBinding
import com.common.base.common.ui.BigImagesActivity
import com.common.base.common.ui.VideoPlayActivity
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener

class ApplyMediaExampleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    
    private var binding: IconPairBinding? = null

    private var url: String? = null
    private var isVideo: Boolean = false

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated without attaching and then added by hand, so view is the inflated
        // root itself, which the checks and the ConstraintLayout cast below use.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_apply_media_example, this, false).also {
                addView(it)
            }
        // Remember the id being looked up so a missing view can be reported by name
        var id = R.id.cv_image
        // The card only has to exist. It is not kept in the binding, which holds just the image
        // and the badge.
        if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
            id = io.rong.sight.R.id.iv_image
            val icon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (icon != null) {
                id = R.id.iv_video_play
                val badge = ViewBindings.findChildViewById<ImageView>(view, id)
                if (badge != null) {
                    binding = IconPairBinding(view as ConstraintLayout, icon, badge)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * @param url 图片地址 或者视频地址
     * @param isVideo 是否为视频地址
     */
    fun setData(url: String?, isVideo: Boolean = false) {
        // Calling setData again replaces both fields. The same url goes to loadImage whether it
        // points to a picture or a video, and isVideo only toggles the badge, for example GONE
        // when false.
        this.url = url
        this.isVideo = isVideo
        binding?.badge?.setVisibility(if (isVideo) View.VISIBLE else View.GONE)
       binding?.icon?.loadImage(url)
    }

    override fun initListener() {
        // The listener is attached once. It reads url and isVideo only when tapped, so the latest
        // setData values are the ones used.
        binding?.icon.setOnTapListener(true) {
            openMedia()
        }
    }

    private fun openMedia() {
        // A null or empty url makes a tap do nothing. Otherwise the url opens in the video player
        // when isVideo is true, or in the image viewer when it is false.
        if (!url.isNullOrEmpty()) {
            if (isVideo) {
                AppCompat.startActivity(
                    context, VideoPlayActivity.newIntent(context, url)
                )
            } else {
                AppCompat.startActivity(
                    context, BigImagesActivity.newIntent(context, url)
                )
            }
        }
    }
}
