/*
 * Shows two cover-video slots, each with a sample, and passes slot taps on to the host. initView
 * binds two AnchorVideoView slots, two AnchorMediaExampleView samples and two title texts.
 * initListener links the title taps to rule screens, and links each slot's choose callback to this
 * view's own onTapChooseVideoCallback with slot index 0 or 1. setData routes existing cover videos
 * to slots by pos and fills both samples in video mode. updateUi puts a newly chosen URL into a
 * slot using the same index.
 */
package com.selvavo.app.ui.center.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.AnchorVideoBinding
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorData
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.wo.rule.AnchorVideoRuleActivity
import com.selvavo.app.ui.wo.widget.AnchorVideoView

class AnchorVideoCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: AnchorVideoBinding? = null
    private var data: AnchorData? = null
    /**
     * type, maxTime and minTime are passed unchanged in both choose callbacks.
     */
    private val type = 5
    private val maxTime = 18000
    private val minTime = 10000

    /**
     * Set by the host and read at tap time, so it may be assigned after initListener has run. The
     * arguments are type (always 5), the slot index 0 or 1, then maxTime 18000 and minTime 10000.
     */
    var onTapChooseVideoCallback: ((type: Int, pos: Int, maxTime: Int, minTime: Int) -> Unit)? =
        null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_wo_anchor_cover_video, this, false)
        addView(view)
        // 逐个查找子视图，缺失时抛出异常
        var missingId = R.id.anchorVideoViewOne
        val mainVideo = ViewBindings.findChildViewById<AnchorVideoView>(view, R.id.anchorVideoViewOne)
        if (mainVideo != null) {
            missingId = R.id.anchorVideoViewTwo
            val subVideo = ViewBindings.findChildViewById<AnchorVideoView>(view, R.id.anchorVideoViewTwo)
            if (subVideo != null) {
                missingId = R.id.mediaExampleViewOne
                val mainExample = ViewBindings.findChildViewById<AnchorMediaExampleView>(view, R.id.mediaExampleViewOne)
                if (mainExample != null) {
                    missingId = R.id.mediaExampleViewTwo
                    val subExample = ViewBindings.findChildViewById<AnchorMediaExampleView>(view, R.id.mediaExampleViewTwo)
                    if (subExample != null) {
                        missingId = R.id.tv_cover_video_msg_one
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cover_video_msg_one)
                        if (titleText != null) {
                            missingId = R.id.tv_cover_video_msg_two
                            val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cover_video_msg_two)
                            if (subtitleText != null) {
                                // The inflated root must be a MaterialCardView, or this cast
                                // throws.
                                binding = AnchorVideoBinding(
                                    view as MaterialCardView,
                                    mainVideo,
                                    subVideo,
                                    mainExample,
                                    subExample,
                                    titleText,
                                    subtitleText
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.titleText.setOnTapListener {
            // The rule is checked from the last setData call at tap time. Without a
            // video_show_rule, the tap does nothing.
            if (data?.video_show_rule != null) {
                AppCompat.startActivity(
                    context,
                    AnchorVideoRuleActivity.newIntent(
                        context,
                        context.getString(R.string.anchor_video_show_title_one),
                        data?.video_show_rule
                    )
                )
            }
        }
        // Works like the first text, but uses sexy_video_show_rule and the second title string.
        binding?.subtitleText.setOnTapListener {
            if (data?.sexy_video_show_rule != null) {
                AppCompat.startActivity(
                    context,
                    AnchorVideoRuleActivity.newIntent(
                        context,
                        context.getString(R.string.anchor_video_show_title_two),
                        data?.sexy_video_show_rule
                    )
                )
            }
        }
        // 选择视频1
        binding?.mainVideo?.onTapChooseVideoCallback = {
            onTapChooseVideoCallback?.invoke(type, 0, maxTime, minTime)
        }
        // 选择视频2
        binding?.subVideo?.onTapChooseVideoCallback = {
            onTapChooseVideoCallback?.invoke(type, 1, maxTime, minTime)
        }
    }

    fun setData(data: AnchorData?) {
        this.data = data
        // Null entries are dropped, and the rest are routed by pos. For example, [null, pos 1, pos
        // 0] fills subVideo and then mainVideo. Any other pos is ignored, and a repeated pos is
        // handed to the same slot again after the first entry.
        data?.cover_video?.filterNotNull()?.forEach {
            when (it.pos) {
                0 -> updateVideoOne(it)
                1 -> updateVideoTwo(it)
            }
        }
        // Both samples always use video mode, so each one shows the video indicator and opens its
        // rule's video when tapped.
        binding?.mainExample?.setData(data?.cover_video_rule, isVideo = true)
        binding?.subExample?.setData(data?.sexy_cover_video_rule, isVideo = true)
    }

    private fun updateVideoOne(data: AnchorMedia) {
        binding?.mainVideo?.setDada(data)
    }

    private fun updateVideoTwo(data: AnchorMedia) {
        binding?.subVideo?.setDada(data)
    }

    /**
     * For example, updateUi(1, url) builds AnchorMedia(1, url, 1) and hands it to subVideo, while
     * a pos other than 0 or 1 changes nothing. The stored data is not updated, so its cover_video
     * list keeps the old entries.
     */
    fun updateUi(pos: Int, url: String?) {
        val data = AnchorMedia(pos, url, 1)
        when (pos) {
            0 -> updateVideoOne(data)
            1 -> updateVideoTwo(data)
        }
    }
}
