/*
 * Shows a card with two video slots and two rule examples, built from view_anchor_video_show the
 * same way as the photo card. Data reaches the slots through setData or updateUi, routed by
 * position 0 or 1. Slot taps are reported through onTapChooseVideoCallback with this view's type
 * and its two time limits. Taps on the two texts open AnchorVideoRuleActivity for the matching
 * rule. Every binding access is null-safe, so calls made before initView builds the binding do
 * nothing.
 */
package com.selvavo.app.ui.wo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorData
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.center.widget.AnchorMediaExampleView
import com.selvavo.app.ui.wo.rule.AnchorVideoRuleActivity

import app.databinding.AnchorMediaCardBinding as ViewAnchorVideoShowBinding
class AnchorVideoShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ViewAnchorVideoShowBinding? = null

    private var data: AnchorData? = null
    /**
     * Fixed first argument of every onTapChooseVideoCallback call from this view.
     */
    private val type = 3
    /**
     * These limits are passed to the callback unchanged, and the callback takes maxTime before
     * minTime. Example: tapping videoSecond calls it with (3, 1, 8000, 5000).
     */
    private val minTime = 5000
    private val maxTime = 8000

    var onTapChooseVideoCallback: ((type: Int, pos: Int, maxTime: Int, minTime: Int) -> Unit)? =
        null

    private fun dispatchChooseVideo1() {
        onTapChooseVideoCallback?.invoke(type, 1, maxTime, minTime)
    }

    private fun dispatchChooseVideo0() {
        onTapChooseVideoCallback?.invoke(type, 0, maxTime, minTime)
    }

    /**
     * Wraps pos and url in an AnchorMedia with 1 as its third argument. Only pos 0 or 1 reaches a
     * slot, and any other pos is ignored.
     */
    fun updateUi(pos: Int, url: String?) {
        val media = AnchorMedia(pos, url, 1)
        when (pos) {
            0 -> updateVideoOne(media)
            1 -> updateVideoTwo(media)
        }
    }

    private fun updateVideoOne(data: AnchorMedia) {
        binding?.videoFirst?.setDada(data)
    }

    private fun updateVideoTwo(data: AnchorMedia) {
        binding?.videoSecond?.setDada(data)
    }


    /**
     * videoFirst maps to position 0 and videoSecond to 1, matching updateUi and setData.
     */
    override fun initListener() {
        binding?.textFirst.setOnTapListener { openVideoShowRule() }
        binding?.textSecond.setOnTapListener { openSexyVideoRule() }
        binding?.videoFirst?.onTapChooseVideoCallback = { dispatchChooseVideo0() }
        binding?.videoSecond?.onTapChooseVideoCallback = { dispatchChooseVideo1() }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_video_show, this, false)
        addView(view)
        // id of the child view looked up last, reported when it is missing
        var id = R.id.anchorVideoViewOne
        // A missing child leaves the block via return@run with id naming it, which leads to the
        // throw below. The plain return after hide() leaves initView, so hide() runs only once
        // every child is found and binding is assigned.
        run {
            val anchorVideoViewOne =
                ViewBindings.findChildViewById<AnchorVideoView>(view, id) ?: return@run
            id = R.id.anchorVideoViewTwo
            val anchorVideoViewTwo =
                ViewBindings.findChildViewById<AnchorVideoView>(view, id) ?: return@run
            id = R.id.mediaExampleViewOne
            val mediaExampleViewOne =
                ViewBindings.findChildViewById<AnchorMediaExampleView>(view, id) ?: return@run
            id = R.id.mediaExampleViewTwo
            val mediaExampleViewTwo =
                ViewBindings.findChildViewById<AnchorMediaExampleView>(view, id) ?: return@run
            id = R.id.tv_video_show_one
            val tvVideoShowOne = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_video_show_two
            val tvVideoShowTwo = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            binding = ViewAnchorVideoShowBinding(
                view as MaterialCardView,
                anchorVideoViewOne,
                anchorVideoViewTwo,
                mediaExampleViewOne,
                mediaExampleViewTwo,
                tvVideoShowOne,
                tvVideoShowTwo
            )
            hide()
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sends each non-null video show to slot 0 or 1 by its pos and skips other positions. Both
     * example views get their rule with true as the second argument, even when data is null.
     */
    fun setData(data: AnchorData?) {
        this.data = data
        data?.videoshows?.let {
            for (i in it.filterNotNull()) {
                when (i.pos) {
                    0 -> updateVideoOne(i)
                    1 -> updateVideoTwo(i)
                }
            }
        }
        binding?.mediaFirst?.setData(data?.video_show_rule, true)
        binding?.mediaSecond?.setData(data?.sexy_video_show_rule, true)
    }

    /**
     * Opens only when data and video_show_rule are non-null. The rule passed on is read again from
     * this view's data field.
     */
    private fun openVideoShowRule() {
        data?.run {
            video_show_rule?.let {
                AppCompat.startActivity(
                    context,
                    AnchorVideoRuleActivity.newIntent(
                        context,
                        context.getString(R.string.anchor_video_show_title_one),
                        this@AnchorVideoShowView.data?.video_show_rule
                    )
                )
            }
        }
    }

    /**
     * Works like openVideoShowRule, using sexy_video_show_rule and the anchor_video_show_title_two
     * title.
     */
    private fun openSexyVideoRule() {
        data?.run {
            sexy_video_show_rule?.let {
                AppCompat.startActivity(
                    context,
                    AnchorVideoRuleActivity.newIntent(
                        context,
                        context.getString(R.string.anchor_video_show_title_two),
                        this@AnchorVideoShowView.data?.sexy_video_show_rule
                    )
                )
            }
        }
    }

}
